/*
 * Builds the app's networking and Koin wiring. createNetworkClient builds an OkHttp client with
 * logging, 30-second timeouts and JSON headers, then passes it with a lenient Gson to
 * createRetrofit. Koin keeps that Retrofit as a single instance and creates ApiService from it
 * once. ApiService calls return RxJava Observables through the call adapter.
 */
package com.symeza.eom.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symeza.eom.data.model.ModelAboutSchool
import com.symeza.eom.ui.about_school_fragment.view_model.AboutSchoolViewModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import rx.Observable
import java.util.concurrent.TimeUnit

interface ApiService {
    @GET("api/about_school")
    fun getAboutSchool(): Observable<ModelAboutSchool>
}

val appModule = module {
    single { createNetworkClient() }
    // This Retrofit is resolved from the singleton above, so the service and the client are built
    // only once.
    single { get<Retrofit>().create(ApiService::class.java) }
    viewModel { AboutSchoolViewModel(get()) }
}

/**
 * With Level.NONE the logging interceptor logs nothing, and every client built by okHttpClient
 * uses this level.
 */
val loggingLevel = Level.NONE

fun loggingInterceptor(): HttpLoggingInterceptor {
    val logging = HttpLoggingInterceptor()
    logging.level = loggingLevel
    return logging
}

/**
 * setLenient lets Gson accept loosely formed JSON that strict parsing would reject.
 */
fun gson(): Gson {
    return GsonBuilder()
        .setLenient()
        .create()
}

fun okHttpClient(withHeaders: Boolean= true): OkHttpClient {
    return OkHttpClient.Builder()
        .apply {
            // Interceptors run in the order they are added, so the logger sees each request before
            // the header interceptor changes it.
            addInterceptor(loggingInterceptor())
            applyTimeouts(this)
            addInterceptor(headersInterceptor(withHeaders))
        }
        .build()
}

fun createNetworkClient(): Retrofit {
    return createRetrofit(
        baseUrl = "https://school-portal.example/",
        client = okHttpClient(true),
        gson = gson()
    )
}

fun createRetrofit(
    baseUrl: String,
    client: OkHttpClient,
    gson: Gson
): Retrofit {
    // The call adapter lets ApiService methods return Observable, and the Gson converter turns
    // response bodies into model objects.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}

fun applyTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder {

    return builder.apply {
        // Connect, read and write each get 30 seconds, applied to the same builder that is
        // returned.
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
    }
}

fun headersInterceptor(withHeaders: Boolean): Interceptor {
    // Each request is rebuilt with these headers; addHeader appends, so any header of the same
    // name already on the request stays as well.
    return Interceptor { chain ->
        val newRequest = chain.request().newBuilder().apply {
            addHeader("Content-Type", "application/json")
            addHeader("Accept", "application/json,*/*")
        }
        chain.proceed(newRequest.build())
    }
}
