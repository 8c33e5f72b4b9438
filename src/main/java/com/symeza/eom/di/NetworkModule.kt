package com.symeza.eom.di

import f.i.c.f_2
import f.i.c.g_2
import k.a0
import k.j0.a
import k.j0.a.a_2
import k.x
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Shared level for every client built here; loggingInterceptor reads it on each call.
 */
val loggingLevel = a_2.NONE

fun loggingInterceptor(): a {
    val logging = a()
    logging.b(loggingLevel)
    return logging
}

fun gson(): f_2 {
    return g_2()
        .c()
        .b()
}

fun okHttpClient(withHeaders: Boolean= true): a0 {
    return a0.a()
        .apply {
            a(loggingInterceptor())
            applyTimeouts(this)
            a(headersInterceptor(withHeaders))
        }
        .b()
}

/**
 * All requests go to this one base URL and are parsed with the converter built by gson().
 */
fun createNetworkClient(): Retrofit {
    return createRetrofit(
        baseUrl = "https://school-portal.example/",
        client = okHttpClient(true),
        gson = gson()
    )
}

fun createRetrofit(
    baseUrl: String,
    client: a0,
    gson: f_2
): Retrofit {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}

/**
 * Gives all three settings the same 30-second value and returns the builder it was given, so it
 * can be chained.
 */
fun applyTimeouts(builder: a0.a): a0.a {

    return builder.apply {
        J(30, TimeUnit.SECONDS)
        e(30, TimeUnit.SECONDS)
        K(30, TimeUnit.SECONDS)
    }
}

fun headersInterceptor(withHeaders: Boolean): x {
    // Every request is rebuilt with the two JSON headers before it is passed on.
    return x { chain ->
        val newRequest = chain.request().i().apply {
            a("Content-Type", "application/json")
            a("Accept", "application/json,*/*")
        }
        chain.a(newRequest.b())
    }
}
