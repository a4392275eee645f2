package com.garrilix.walk.home.presenter

import android.app.Activity
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.LoginResultCallback
import unnamed.UserManager

/**
 * Signs in with WeChat. [login] asks WeChat for an auth code (SendAuth); WeChat answers through
 * wxapi.WXEntryActivity, which posts BindWXEvent with the code and the request's position. The
 * page then calls [bindWxCode], which sends the code to the server (Users/bindwx), saves the user
 * the server answers with, and reports to [callback] on the main thread.
 */
class WechatLoginPresenter(private val activity: Activity, private val callback: LoginResultCallback) {

    private val api: IWXAPI by lazy { createApi(activity) }

    /** Sends WeChat a sign-in request for [position]; says so when WeChat is not installed. */
    fun login(position: String) {
        if (!api.isWXAppInstalled) {
            ToastUtils.showToast(NOT_INSTALLED)
            return
        }
        api.registerApp(WX_APP_ID)
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // WeChat hands state back with the code; WXEntryActivity reads the position from it.
            state = STATE_PREFIX + position
        }
        api.sendReq(req)
    }

    /** Sends WeChat's auth [code] to the server, which binds the account and answers with its user. */
    fun bindWxCode(code: String?) {
        enqueue(ApiClient.service.bindWechat(header(), params("code" to code.orEmpty())), object : ApiClient.RequestCallback<WechatAuthBean?> {
            override fun onSuccess(data: WechatAuthBean?, code: Int, message: String?) {
                val uid = data?.user_id
                val token = data?.token
                if (!uid.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    UserManager.getInstance().save(uid, token)
                }
                callback.onWechatLoginSuccess(data?.let {
                    WechatBean(openid = it.openid.orEmpty(), nickname = it.nickName.orEmpty(), headimgurl = it.avatarUrl.orEmpty())
                })
            }

            override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                callback.onWechatLoginFail(message)
            }
        })
    }

    companion object {
        /** The app's WeChat app id: the one AnswerHomeViewModel registers too. */
        const val WX_APP_ID = "your_wechat_app_id"

        /** The state of a sign-in request: this prefix, then the position it was sent for. */
        const val STATE_PREFIX = "wechat_sdk_bind_"

        const val NOT_INSTALLED = "您还未安装微信客户端"

        /** The WeChat API for [activity], without checking WeChat's signature. */
        @JvmStatic
        fun createApi(activity: Activity): IWXAPI = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false)
    }
}
