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
