package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.AppEvents
import com.garrilix.common.utils.ToastUtils
import kotlin.concurrent.thread

/**
 * Alipay's authorisation: hands the server's auth string to Alipay (off the main thread, as Alipay
 * blocks) and posts a granted answer on AppEvents' event, for the page that binds the account to
 * this app's user.
 */
class AlipayAuthHelper private constructor() {
    private val main = Handler(Looper.getMainLooper())

    fun startAuth(authStr: String, activity: Activity) {
        thread(name = "alipay-auth") {
            val answer = AuthTask(activity).authV2(authStr, true)
            main.post {
                if (answer["resultStatus"] != "9000") {
                    ToastUtils.show(answer["memo"] ?: "支付宝授权失败")
                    return@post
                }
                val result = Uri.parse("?" + answer["result"].orEmpty())
                AppEvents.get().event().value = AppEvents.AuthResult(
                    UserManager.getInstance().uid,
                    result.getQueryParameter("alipay_open_id").orEmpty(),
                    result.getQueryParameter("auth_code").orEmpty()
                )
            }
        }
    }

    companion object {
        private val instance = AlipayAuthHelper()

        fun instance() = instance
    }
}
