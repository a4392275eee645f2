package com.garrilix.walk.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.walk.home.presenter.WechatLoginPresenter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * The entry WeChat answers through (the SDK requires <package>.wxapi.WXEntryActivity). It hands
 * WeChat's intent to the SDK; a granted sign-in (SendAuth.Resp with a code) becomes a posted
 * BindWXEvent with the position that the request's state carries. It shows nothing and finishes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WechatLoginPresenter.createApi(this)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // An intent that is not WeChat's is dropped.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
            val position = resp.state.orEmpty().removePrefix(WechatLoginPresenter.STATE_PREFIX)
            EventBus.getDefault().post(BindWXEvent(resp.code, position))
        }
        finish()
    }
}
