/*
 * Initializes the ad network SDK for the mediation layer and reports fixed adapter and network
 * version strings. Initialization runs in a GlobalScope coroutine, so initializeADN returns before
 * the u189f call finishes; callInitSuccess is reported only after that call returns, and the app
 * id is logged last.
 */
package com.garrilix.ad.pdd

import android.app.Application
import android.content.Context
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration
import com.xunmeng.amiibo.u189f
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.Logger

class PddCustomerConfig:GMCustomAdapterConfiguration() {
    val tag = "TMediationSDK_JL_${PddCustomerConfig::class.java.simpleName}"
    override fun initializeADN(
        context: Context?,
        initConfig: GMCustomInitConfig?,
        extras: Map<String, Any>?
    ) {
        // Missing input, or an empty app id or key below, ends initialization silently, with
        // neither success nor failure reported.
        if (context == null || initConfig == null) {
            return
        }
        if (initConfig.appId.isNullOrEmpty() || initConfig.appKey.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch {
            u189f.თ(context as Application,initConfig.appId, initConfig.appKey,false)
            callInitSuccess()
            Logger.info(tag,"ULinkSdk.init ... app id = ${initConfig.appId}")
        }
    }
    override fun getAdapterSdkVersion(): String {
        return "1.0.0"
    }
    override fun getNetworkSdkVersion(): String {
        return "3.3.1"
    }

}
