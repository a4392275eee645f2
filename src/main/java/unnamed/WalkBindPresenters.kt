package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.walk.home.presenter.WechatLoginPresenter

/** Binds the user's WeChat for the walk home's withdrawal, as the login page signs in with it. */
class WxBindPresenter(activity: Activity, private val callback: WalkCallback) : LoginResultCallback {
    private val wechat = WechatLoginPresenter(activity, this)

    fun requestWxAuth(position: String) = wechat.login(position)

    fun bindWx(code: String?) = wechat.bindWxCode(code)

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) = callback.onWxBound(wechatBean)

    override fun onWechatLoginFail(msg: String?) = callback.onBindFailed(msg.orEmpty())
}

/** Binds the user's Alipay for the walk home's withdrawal, as the login page signs in with it. */
class AliPresenter(activity: Activity, private val callback: WalkCallback) : AlipayAuthListener {
    private val alipay = AlipayLoginPresenter(activity, this)

    fun requestAliAuth() = alipay.login()

    /** An authorisation that came back as a token: it is bound as a granted one. */
    fun onAccessToken(token: String, openId: String, appId: String) =
        alipay.handleAuthResult(mapOf("resultStatus" to "9000", "result" to "result_code=200&alipay_open_id=$openId&auth_code=$token"))

    override fun onAlipayBound() = callback.onAliBound()

    override fun onAlipayAuthFailed(errorMessage: String) = callback.onBindError(errorMessage)
}
