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

    /** Whether a captcha or an account page of the walk home is up (ads wait meanwhile). */
    private var captchaShowing = false

    /** The scene that the next rewarded video is for. */
    private var videoScene = 0

    fun setCaptchaShowing(showing: Boolean) {
        captchaShowing = showing
    }

    fun setVideoScene(scene: Int) {
        videoScene = scene
    }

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

        /** Whether a WeChat authorisation that the app asked for is still to answer. */
        val wechatLogin = WechatLoginState()

        /** A VIP sees no ads. No VIP is sold here, so no user is one. */
        @JvmStatic
        fun isVip(): Boolean = false
    }
}

class WechatLoginState {
    var pending = false

    fun setWechatLoginPending(pending: Boolean) {
        this.pending = pending
    }
}
