package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.host.AdFormat
import unnamed.AdCallback

/** Interstitial ads. The listener hears show and close, or skip when none could be shown. */
class InterstitialAdPresenter private constructor() {
    private var listener: AdCallback? = null

    fun setAdListener(listener: AdCallback?) {
        this.listener = listener
    }

    fun show(activity: Activity?, position: Int) {
        playAd(activity, AdSlots.INTERSTITIAL, AdFormat.INTERSTITIAL, { listener })
    }

    companion object {
        private val instance = InterstitialAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): InterstitialAdPresenter = instance
    }
}
