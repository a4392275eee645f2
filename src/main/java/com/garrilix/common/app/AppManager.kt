package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import unnamed.AppConfigHolder
import unnamed.SpHelper

/** The app's own state across screens, and the screen in front. */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private var resumed: Activity? = null

    /** The activity in front, for what must show over a screen, as popups must. */
    fun currentActivity(): Activity? = resumed

    /** Whether popups hold their close control back a while: the server's wrong-click switch. */
    fun isCloseDelayEnabled(): Boolean = AppConfigHolder.config.xxlWrongClickSwitch == 1

    /** Closes the app: every open screen finishes. */
    fun exitApp(activity: Activity? = null) {
        activity?.finishAffinity()
        resumed?.finishAffinity()
    }

    /** Puts the app back as newly installed: every saved setting is dropped. */
    fun reset() = SpHelper.clear()

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val manager = AppManager()

        /** Whether the login page is in the middle of a sign-in. */
        var loginActive = false
            private set

        @JvmStatic
        fun getInstance() = manager

        @JvmStatic
        fun setLoginActive(active: Boolean) {
            loginActive = active
        }

        /** Whether a sign-in needs the agreement box ticked: the server's switch. */
        @JvmStatic
        fun isProtocolRequired(): Boolean = AppConfigHolder.config.isIs_check_protocol
    }
}
