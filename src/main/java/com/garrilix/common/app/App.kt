package com.garrilix.common.app

import android.app.Application
import android.content.Context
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

    /** Whether the app's debug switches are on. */
    val isDebug = false

    /** Whether a captcha or an account page of the walk home is up; nothing here reads it. */
    fun setCaptchaShowing(showing: Boolean) {}

    /** The scene that the next rewarded video is for; nothing here reads it. */
    fun setVideoScene(scene: Int) {}

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        val context: Context get() = instance

        @JvmStatic
        val application: App get() = instance

        /** Steps that the home adds to the step counter's count. */
        @JvmStatic
        var stepOffset = 0

        /** The home's step count before the counter has reported today. */
        const val XXL_STEP = 0
        const val HOME_PAGE = "homepage"
        const val EVENT_CATEGORY = "walk"

        /** The analytics category of the quiz's page events. */
        const val EVENT_PAGE = "event_page"

        val wechatLogin = WechatLoginState()

        /** A VIP sees no ads. No VIP is sold here, so no user is one. */
        @JvmStatic
        fun isVip(): Boolean = false
    }
}

/** A WeChat authorisation that the app asked for; nothing here reads whether it is pending. */
class WechatLoginState {
    fun setWechatLoginPending(pending: Boolean) {}
}
