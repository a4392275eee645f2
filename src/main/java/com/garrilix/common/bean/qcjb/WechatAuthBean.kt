package com.garrilix.common.bean.qcjb

/**
 * Answer of Users/bindwx: the WeChat account bound, and the user it is bound to (user_id and
 * token), which a sign-in saves.
 */
class WechatAuthBean(
    var openid: String? = null,
    var nickName: String? = null,
    var avatarUrl: String? = null,
    var user_id: String? = null,
    var token: String? = null
)
