package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.msdk.host.AdFormat
import com.bytedance.msdk.host.AdRequest
import com.bytedance.msdk.host.Mediation
import com.bytedance.msdk.host.MediationAd
import com.bytedance.msdk.host.MediationAdListener

/**
 * Feed ads laid into a screen's container. [Companion.loadAd] loads one ahead; the next container
 * gets that one, or a new one when none is waiting.
 */
class AdPresenter private constructor() {
    private var ready: MediationAd? = null

    fun loadAd(activity: Activity, container: FrameLayout) {
        val ad = ready?.takeIf { !it.shown }
        ready = null
        if (ad != null) ad.showIn(container, null) else showFeedAd(activity, container)
    }

    private fun preload(activity: Activity) {
        if (ready?.shown == false) return
        Mediation.load(activity, AdRequest(AdSlots.FEED, AdFormat.FEED), object : MediationAdListener {
            override fun onLoaded(ad: MediationAd) {
                ready = ad
            }
        })
    }

    companion object {
        private val instance = AdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): AdPresenter = instance

        @JvmStatic
        fun loadAd(activity: Activity) = instance.preload(activity)
    }
}
