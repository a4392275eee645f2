package com.garrilix.common.event

/** The positions that the login page sends WeChat sign-in requests for (see BindWXEvent.position). */
object LoginPosition {
    const val WECHAT = 100
}
