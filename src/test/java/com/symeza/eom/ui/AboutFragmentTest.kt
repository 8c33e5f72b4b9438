/*
 * Drives MainActivity under Robolectric against a MockWebServer, checking the about screen for a
 * successful and a failing portal reply. open() queues one response, registers a Retrofit aimed at
 * the server, starts the activity and waits for loading to end; tearDown stops Koin and the server
 * after each test.
 */
package com.symeza.eom.ui

import android.view.View
import android.widget.TextView
import com.symeza.eom.MainActivity
import com.symeza.eom.R
import com.symeza.eom.di.createRetrofit
import com.symeza.eom.di.gson
import com.symeza.eom.di.okHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun open(response: MockResponse): MainActivity {
        server.enqueue(response)
        // Retrofit uses the mock server's root URL with the project's client and Gson.
        loadKoinModules(module { single { createRetrofit(server.url("/").toString(), okHttpClient(), gson()) } })
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        val loading = activity.findViewById<View>(R.id.loadingProgressLY)
        // Up to 100 rounds: while loading is visible, sleep 50 ms so the IO thread can answer,
        // then drain the main looper to apply posted LiveData values.
        repeat(100) {
            if (loading.visibility == View.VISIBLE) Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // Fails if loading still shows after about five seconds of polling.
        assertEquals(View.GONE, loading.visibility)
        return activity
    }

    @Test
    fun showsAboutSchool() {
        val activity = open(MockResponse().setBody("""{"about_us":"<p>Founded <b>1990</b></p><p>Open</p>","about_us_image":"a.png"}"""))
        // Expects the HTML shown as plain text, with paragraphs split by a newline.
        assertEquals("Founded 1990\nOpen", activity.findViewById<TextView>(R.id.tvDetails).text.toString().trim())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.dataLY).visibility)
        assertEquals(activity.getColor(R.color.colorPrimaryAboutSchool), activity.window.statusBarColor)
        val request = server.takeRequest()
        assertEquals(listOf("/api/about_school", "application/json", "application/json,*/*"),
            listOf(request.path, request.getHeader("Content-Type"), request.getHeader("Accept")))
    }

    @Test
    fun showsMessageWhenThePortalFails() {
        val activity = open(MockResponse().setResponseCode(500))
        val message = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.about_school_error), message.text.toString())
    }
}
