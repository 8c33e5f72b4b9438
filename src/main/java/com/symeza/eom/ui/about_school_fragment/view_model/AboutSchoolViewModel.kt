/*
 * Fetches about-school data through ApiService and exposes the result, an error text and a loading
 * flag as LiveData; each outcome clears the flag.
 */
package com.symeza.eom.ui.about_school_fragment.view_model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.symeza.eom.R
import com.symeza.eom.di.ApiService
import com.symeza.eom.data.model.ModelAboutSchool
import rx.schedulers.Schedulers

class AboutSchoolViewModel(private val api: ApiService) : ViewModel() {

    private val aboutSchool = MutableLiveData<ModelAboutSchool>()
    private val message = MutableLiveData<String>()
    private val progress = MutableLiveData<Boolean>()

    fun getLiveDataAboutSchool() = aboutSchool

    fun getMessageLiveData() = message

    fun getProgressLiveData() = progress

    fun getAboutSchool(activity: Activity) {
        // Read before subscribing, so the error path needs no Activity access.
        val error = activity.getString(R.string.about_school_error)
        // Direct value assignment requires the main thread; the callbacks below run on the IO
        // scheduler, hence postValue.
        progress.value = true
        api.getAboutSchool().subscribeOn(Schedulers.io()).subscribe({
            aboutSchool.postValue(it)
            progress.postValue(false)
        }, {
            message.postValue(error)
            progress.postValue(false)
        })
    }
}
