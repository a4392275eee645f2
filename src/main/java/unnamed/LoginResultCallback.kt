package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** What a WeChat sign-in (WechatLoginPresenter.bindWxCode) reports back. */
interface LoginResultCallback {
    fun onWechatLoginSuccess(wechatBean: WechatBean?)
    fun onWechatLoginFail(msg: String?)
}
