/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo

import android.app.Application

/** The SDK's entry: init. */
object u189f {
    @JvmStatic
    fun თ(application: Application, appId: String?, appKey: String?, debug: Boolean) {
        StandInServer.record("init(appId=$appId, appKey=$appKey, debug=$debug)")
    }
}
