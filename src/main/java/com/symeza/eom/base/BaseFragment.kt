/*
 * Gives fragments a Glide request manager bound to the fragment and a long snackbar, which
 * requires the fragment's view to exist.
 */
package com.symeza.eom.base

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar

open class BaseFragment : Fragment() {

    fun initGlide(): RequestManager = Glide.with(this)

    fun showSnackBar(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }
}
