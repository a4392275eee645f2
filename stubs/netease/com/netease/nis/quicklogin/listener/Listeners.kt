/* Stand-in for NetEase's one-pass login listeners (com.netease.nis.quicklogin, not served). */
package com.netease.nis.quicklogin.listener

interface QuickLoginPreMobileListener {
    fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String)
    fun onGetMobileNumberError(YDToken: String, msg: String)
}

interface QuickLoginTokenListener {
    fun onGetTokenSuccess(YDToken: String, accessCode: String)
    fun onGetTokenError(YDToken: String, msg: String)
    fun onCancelGetToken()
}
