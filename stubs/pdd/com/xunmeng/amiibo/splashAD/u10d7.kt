/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo.splashAD

import com.xunmeng.amiibo.CloseType

/** A splash ad's listener. */
interface u10d7 {
    fun onADPresent()
    fun onADExposure()
    fun onADClicked()
    /** The splash closed. */
    fun ౡ(closeType: CloseType)
    /** The landing page opened from the splash closed. */
    fun ᢟ()
    /** No ad. */
    fun თ(error: Exception)
    /** Loaded (not bidding). */
    fun ḧ()
    /** The splash could not be drawn. */
    fun ៗ()
    /** Loaded in a bidding load, at this ecpm. */
    fun ᙵ(ecpm: Int)
}
