/* Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which is not to be had: a plain stand-in, not the SDK. */
package com.alipay.sdk.app

import android.app.Activity

/**
 * Alipay's authorisation. The real one hands [authV2]'s request to the Alipay app and blocks until
 * the user answers; this one answers at once, as if the user agreed, with an auth code and an
 * account id made from the request.
 *
 * The answer has Alipay's shape: resultStatus ("9000" done, "6001" cancelled, "4000" failed),
 * memo, and result, a query string with success, result_code, auth_code, alipay_open_id, user_id.
 */
class AuthTask(private val activity: Activity) {

    @Synchronized
    fun authV2(authInfo: String?, isShowLoading: Boolean): Map<String, String> {
        val digest = Integer.toHexString(authInfo.hashCode()).padStart(8, '0')
        val result = listOf(
            "success" to "true",
            "result_code" to "200",
            "auth_code" to "auth$digest",
            "alipay_open_id" to "open$digest",
            "user_id" to "user$digest"
        ).joinToString("&") { (k, v) -> "$k=$v" }
        return mapOf("resultStatus" to "9000", "memo" to "处理成功", "result" to result)
    }
}
