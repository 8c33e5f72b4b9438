/*
 * Starts Koin with appModule at application creation, so later injections can resolve.
 */
package com.symeza.eom

import android.app.Application
import com.symeza.eom.di.appModule
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin { modules(appModule) }
    }
}
