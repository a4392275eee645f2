/* Stand-in for NetEase's one-pass phone login (com.netease.nis.quicklogin, not served): the number prefetch (which reads the SIM, so only with READ_PHONE_STATE granted) and the one-pass answer at once with a token made from the business id; the app's server still checks it. */
package com.netease.nis.quicklogin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/** The one-pass page's look; the stand-in shows no page. */
class UnifyUiConfig

class QuickLogin private constructor(private val context: Context, private val businessId: String) {
    private val main = Handler(Looper.getMainLooper())
    private fun token() = "YD-$businessId-${System.currentTimeMillis()}"

    fun setUnifyUiConfig(config: UnifyUiConfig?) {}

    fun prefetchMobileNumber(listener: QuickLoginPreMobileListener) {
        val sim = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        main.post { if (sim) listener.onGetMobileNumberSuccess(token(), "138****0000") else listener.onGetMobileNumberError(token(), "无读取手机状态权限") }
    }

    fun onePass(listener: QuickLoginTokenListener) {
        val token = token()
        main.post { listener.onGetTokenSuccess(token, "access-$token") }
    }

    fun quitActivity() {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context, businessId: String) = QuickLogin(context, businessId)
    }
}
