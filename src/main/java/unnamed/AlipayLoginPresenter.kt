package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import kotlin.concurrent.thread

/**
 * Signs in with Alipay: asks the server for the string that starts Alipay's authorisation
 * (AliPay/authStr), lets Alipay authorise it (AuthTask, off the main thread, as Alipay blocks),
 * then sends the auth code and account to the server (AliPay/userAuth), which binds the account.
 * Reports to [listener] on the main thread.
 */
class AlipayLoginPresenter(private val activity: Activity, private val listener: AlipayAuthListener) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun login() {
        enqueue(ApiClient.service.getAlipayAuth(header(), params()), object : ApiClient.RequestCallback<AlipayAuthBean.Result?> {
            override fun onSuccess(data: AlipayAuthBean.Result?, code: Int, message: String?) {
                val authInfo = data?.auth_str
                if (authInfo.isNullOrEmpty()) {
                    listener.onAlipayLoginFail(AUTH_FAILED)
                    return
                }
                thread(name = "alipay-auth") {
                    val result = AuthTask(activity).authV2(authInfo, true)
                    mainHandler.post { handleAuthResult(result) }
                }
            }

            override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                listener.onAlipayLoginFail(message)
            }
        })
    }

    /**
     * Goes on from Alipay's answer (resultStatus, memo, result): a granted one is sent to the
     * server, any other fails.
     */
    fun handleAuthResult(result: Map<String, String>) {
        val status = result["resultStatus"]
        if (status != "9000") {
            listener.onAlipayLoginFail(if (status == "6001") "支付宝授权已取消" else result["memo"] ?: AUTH_FAILED)
            return
        }
        val fields = result["result"].orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        if (fields["result_code"] != "200") {
            listener.onAlipayLoginFail(AUTH_FAILED)
            return
        }
        val openId = fields["alipay_open_id"].orEmpty().ifEmpty { fields["user_id"].orEmpty() }
        val call = ApiClient.service.alipayUserAuth(header(), params("alipay_open_id" to openId, "auth_code" to fields["auth_code"].orEmpty()))
        enqueue(call, object : ApiClient.RequestCallback<BaseRequestModel?> {
            override fun onSuccess(data: BaseRequestModel?, code: Int, message: String?) {
                listener.onAlipayLoginSuccess()
            }

            override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                listener.onAlipayLoginFail(message)
            }
        })
    }

    private companion object {
        const val AUTH_FAILED = "支付宝授权失败"
    }
}
