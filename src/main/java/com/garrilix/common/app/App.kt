package com.garrilix.common.app

import android.app.Application
import unnamed.AppConfigHolder

/**
 * The Application. [instance] is the running app, for code that has no context of its own.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
        AppConfigHolder.load()
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
    }
}
