/*
 * Shows AboutFragment filling the activity's content view.
 */
package com.symeza.eom

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.symeza.eom.ui.about_school_fragment.view.AboutFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, AboutFragment.newInstance()).commit()
        }
    }
}
