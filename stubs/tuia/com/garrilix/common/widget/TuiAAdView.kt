/* Stand-in for the TuiA banner ad view (its SDK is not served): loadAd shows one plain ad through the ad mediation stand-in. */
package com.garrilix.common.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.showFeedAd

class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun loadAd(adId: String) {
        var c = context
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        showFeedAd(c as? Activity, this)
    }
}
