/* Stand-in for the WeChat app (com.tencent.mm), a sign-in host that is not to be had: a plain stand-in, not the app. */
package com.tencent.mm.plugin.base.stub

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import wechatapi.WechatApi

/**
 * WeChat's entry, which the WeChat SDK's sendReq starts (MMessageActV2.MM_MSG_ENTRY_CLASS_NAME)
 * with the request in the SDK's bundle form. A sign-in request (SendAuth.Req) is answered at once,
 * as if the user agreed: a SendAuth.Resp with errCode OK, the request's state handed back and an
 * auth code made from the request and the moment of the answer (WeChat's codes are good once; its
 * open API's stand-in, stubs/wechatapi, takes each that is issued),
 * sent through the SDK's own channel to the asking app's wxapi.WXEntryActivity, where
 * api.handleIntent hands it to onResp. It shows nothing and finishes. [calls] keeps each request
 * and answer.
 */
class WXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent.extras ?: Bundle()
        val app = request.getString(ConstantsAPI.APP_PACKAGE).orEmpty()
        val appId = request.getString(ConstantsAPI.CONTENT).orEmpty().substringAfter("appid=")
        if (request.getInt(COMMAND_TYPE) == ConstantsAPI.COMMAND_SENDAUTH) {
            val req = SendAuth.Req(request)
            calls += "request from $app: SendAuth appid=$appId scope=${req.scope} state=${req.state}"
            val resp = SendAuth.Resp().apply {
                errCode = BaseResp.ErrCode.ERR_OK
                transaction = req.transaction
                state = req.state
                code = "wx" + Integer.toHexString("$appId ${req.scope} ${req.state} ${System.nanoTime()}".hashCode())
            }
            WechatApi.issue(resp.code, appId)
            MMessageActV2.send(this, MMessageActV2.Args().apply {
                targetPkgName = app
                content = "weixin://sendresp?appid=$appId"
                bundle = Bundle().apply {
                    resp.toBundle(this)
                    putString(TOKEN_KEY, TOKEN)
                }
            })
            calls += "answer to $app: SendAuth.Resp errCode=${resp.errCode} state=${resp.state} code=${resp.code}"
        }
        finish()
    }

    companion object {
        /** The requests taken and the answers sent, in order. */
        val calls = mutableListOf<String>()

        /** The bundle key of a request's command (ConstantsAPI.COMMAND_*). */
        private const val COMMAND_TYPE = "_wxapi_command_type"

        /** What marks an intent as WeChat's, which api.handleIntent checks. */
        private const val TOKEN_KEY = "wx_token_key"
        private const val TOKEN = "com.tencent.mm.openapi.token"
    }
}
