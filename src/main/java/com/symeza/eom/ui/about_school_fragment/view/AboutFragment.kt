/*
 * Shows the school's about page from view-model data. Once the activity is created, the fragment
 * asks the view model to load and observes three LiveData streams. The data stream loads the image
 * through initGlide and renders the HTML text. The message stream shows a snackbar, and the
 * progress stream swaps the loading layout and the data layout. Every observer is tied to
 * viewLifecycleOwner, so the observers stop when the view is destroyed.
 */
package com.symeza.eom.ui.about_school_fragment.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer

import com.symeza.eom.R
import com.symeza.eom.base.BaseFragment
import com.symeza.eom.data.model.ModelAboutSchool
import com.symeza.eom.ui.about_school_fragment.view_model.AboutSchoolViewModel
import com.makeramen.roundedimageview.RoundedImageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutFragment : BaseFragment() {

    companion object {
        fun newInstance() = AboutFragment()
    }

    /**
     * Resolved through Koin's viewModel delegate on first access.
     */
    private val viewModel: AboutSchoolViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observation starts here because by now the view is inflated and viewLifecycleOwner is
        // available.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These changes apply to the host activity's window, not to this fragment's view.
            requireActivity().window.statusBarColor = requireActivity().resources.getColor(R.color.colorPrimaryAboutSchool)
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        return inflater.inflate(R.layout.about_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun observeViewModel() {
        // The load is requested before the observers attach, and LiveData hands the latest value
        // to a new observer, so an early result still arrives.
        viewModel.getAboutSchool(requireActivity())
        viewModel.getLiveDataAboutSchool().observe(viewLifecycleOwner, Observer<ModelAboutSchool> { aboutSchool ->
            initGlide()
                .load("https://school-portal.example/uploads/frontend/"+aboutSchool.getAboutUsImage())
                .into(requireView().findViewById<RoundedImageView>(R.id.ivItem))

            // FROM_HTML_MODE_COMPACT needs API 24, so older versions use the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requireView().findViewById<TextView>(R.id.tvDetails).setText(Html.fromHtml(aboutSchool.getAboutUs(), Html.FROM_HTML_MODE_COMPACT))
            } else {
                requireView().findViewById<TextView>(R.id.tvDetails).setText(Html.fromHtml(aboutSchool.getAboutUs()))
            }

        })

        viewModel.getMessageLiveData().observe(viewLifecycleOwner, Observer<String> { message ->
            showSnackBar(message)
        })
        // When true, the loading layout shows and the data layout is hidden; when false, the
        // reverse.
        viewModel.getProgressLiveData().observe(viewLifecycleOwner, { inProgress ->
            if (inProgress) {
                requireView().findViewById<LinearLayout>(R.id.loadingProgressLY).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.dataLY).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.loadingProgressLY).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLY).visibility = View.VISIBLE
            }

        })


    }

}
