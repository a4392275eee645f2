package com.garrilix.common.app

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events: the answer of an Alipay authorisation, for the page that asked for it. */
class AppEvents private constructor() {
    private val authEvent = EventLiveData<AuthResult>()

    fun event(): EventLiveData<AuthResult> = authEvent

    /** Alipay's answer for the app's user [userId]: the account's open id and the auth code. */
    class AuthResult(val userId: String, val alipayOpenId: String, val authCode: String)

    companion object {
        private val instance = AppEvents()

        fun get(): AppEvents = instance
    }
}
