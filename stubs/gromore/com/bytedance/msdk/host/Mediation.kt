/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.host

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/** The kinds of ad the app asks the mediation for. */
enum class AdFormat { REWARD_VIDEO, INTERSTITIAL, FULL_SCREEN_VIDEO, FEED, SPLASH }

/** The app's request: its ad unit and the kind of ad. */
class AdRequest(val slotId: String, val format: AdFormat) {
    override fun toString() = "$format $slotId"
}

/** Hears one ad: loaded or failed, then shown, clicked, rewarded, closed. Each runs on the main thread. */
interface MediationAdListener {
    fun onLoaded(ad: MediationAd) {}
    fun onLoadFail(message: String) {}
    fun onShow() {}
    fun onClick() {}
    fun onReward() {}
    fun onClose() {}
}

/**
 * One loaded ad, made from its request. [show] plays it: it reports shown, then rewarded (a
 * rewarded video), then closed. [showIn] lays a feed ad into a container and reports it shown.
 */
class MediationAd internal constructor(val request: AdRequest, val title: String) {
    private val main = Handler(Looper.getMainLooper())

    /** Whether [show] has played it; an ad plays once. */
    var shown = false
        private set

    fun show(activity: Activity, listener: MediationAdListener?) {
        if (shown) return
        shown = true
        Mediation.record("show $request")
        main.post {
            listener?.onShow()
            if (request.format == AdFormat.REWARD_VIDEO) {
                Mediation.record("reward $request")
                listener?.onReward()
            }
            Mediation.record("close $request")
            listener?.onClose()
        }
    }

    fun showIn(container: ViewGroup, listener: MediationAdListener?) {
        shown = true
        Mediation.record("show $request")
        container.removeAllViews()
        container.addView(TextView(container.context).apply {
            text = title
            gravity = Gravity.CENTER
            setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2))
            setOnClickListener {
                Mediation.record("click $request")
                listener?.onClick()
            }
        })
        main.post { listener?.onShow() }
    }
}

/**
 * The mediation as the app calls it. A load answers, on the main thread, with one plain ad made
 * from the request. [calls] keeps what was asked and played.
 */
object Mediation {
    val calls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    internal fun record(call: String) {
        calls.add(call)
    }

    fun load(context: Context, request: AdRequest, listener: MediationAdListener) {
        record("load $request")
        Handler(Looper.getMainLooper()).post {
            listener.onLoaded(MediationAd(request, "广告 · ${request.slotId}"))
        }
    }
}
