/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo.feedsAD.template.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.xunmeng.amiibo.AdvertData
import com.xunmeng.amiibo.StandInServer
import unnamed.ExpressLoadListener

/**
 * A template feed ad: a view that draws itself ([ṟ] renders it), reports its exposure once it is
 * on screen and its clicks, through the listener of the load that made it.
 */
class FeedsBaseADView(
    context: Context,
    val feedsAdvertData: AdvertData,
    private val listener: ExpressLoadListener,
) : FrameLayout(context) {
    private var exposed = false

    init {
        setOnClickListener {
            StandInServer.record("template ad clicked")
            listener.onAdClicked(this)
        }
    }

    /** Renders the ad's template into this view. */
    fun ṟ() {
        StandInServer.record("template render ${feedsAdvertData.თ()}")
        removeAllViews()
        addView(TextView(context).apply {
            text = feedsAdvertData.ᙵ() + "\n" + feedsAdvertData.ៗ()
            setBackgroundColor(Color.rgb(0xFF, 0xF0, 0xE8))
            setPadding(16, 16, 16, 16)
        })
        listener.onRenderSuccess(this)
    }

    /** The price that won the bidding, for the SDK's records. */
    fun ᢟ(price: Int) {
        StandInServer.record("template win price $price")
    }

    /** Destroys the ad. */
    fun თ() {
        StandInServer.record("template destroy ${feedsAdvertData.თ()}")
        removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!exposed && childCount > 0) {
            exposed = true
            StandInServer.record("template exposure ${feedsAdvertData.თ()}")
            listener.onAdExposure(this)
        }
    }
}
