/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo.splashAD

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.xunmeng.amiibo.CloseType
import com.xunmeng.amiibo.StandInServer

/**
 * A splash ad. [თ] loads it into the given frame: the frame gets the ad's title and a skip
 * button. Once the frame is on screen the splash is presented and exposed; a tap on it is a
 * click, skip closes it, and so does its countdown, [COUNTDOWN_MS] after it was presented.
 */
class u1e5f(private val request: com.xunmeng.amiibo.u1e5f, private val listener: u10d7) {
    private var closed = false

    fun თ(frame: FrameLayout?) {
        StandInServer.record("splash load($request)")
        if (frame == null) {
            listener.თ(IllegalArgumentException("no view to load the splash into"))
            return
        }
        val data = StandInServer.answer(request)
        val context = frame.context
        frame.addView(TextView(context).apply {
            text = data.ᙵ()
            gravity = Gravity.CENTER
            setBackgroundColor(Color.rgb(0xE0, 0x2E, 0x24))
            setTextColor(Color.WHITE)
            setOnClickListener {
                StandInServer.record("splash clicked")
                listener.onADClicked()
            }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        frame.addView(TextView(context).apply {
            text = "跳过"
            setTextColor(Color.WHITE)
            setPadding(24, 12, 24, 12)
            setOnClickListener { close(1) }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                frame.removeOnAttachStateChangeListener(this)
                StandInServer.record("splash presented")
                listener.onADPresent()
                listener.onADExposure()
                Handler(Looper.getMainLooper()).postDelayed({ close(2) }, COUNTDOWN_MS)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
        if (StandInServer.bidding) listener.ᙵ(data.ecpm.toInt()) else listener.ḧ()
    }

    /** The price that won the bidding, for the SDK's records. */
    fun ṟ(price: Int) {
        StandInServer.record("splash win price $price")
    }

    private fun close(type: Int) {
        if (closed) return
        closed = true
        StandInServer.record("splash closed (type $type)")
        listener.ౡ(CloseType(type))
    }

    companion object {
        const val COUNTDOWN_MS = 3000L
    }
}
