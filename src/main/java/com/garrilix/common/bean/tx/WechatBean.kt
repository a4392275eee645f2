package com.garrilix.common.bean.tx

/** The WeChat user that a sign-in bound: WeChat's own user-info field names. */
data class WechatBean(
    var openid: String = "",
    var unionid: String = "",
    var nickname: String = "",
    var headimgurl: String = "",
    var sex: Int = 0,
    var province: String = "",
    var city: String = ""
)
