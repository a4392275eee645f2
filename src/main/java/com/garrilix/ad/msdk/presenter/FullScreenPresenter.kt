package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.host.AdFormat
import unnamed.AdCallback

/** Full-screen videos shown at a position; [showAd]'s listener hears show and close, or skip. */
class FullScreenPresenter private constructor() {

    fun showAd(position: Int, listener: AdCallback?, activity: Activity) {
        // Each position of the app has its own ad unit.
        playAd(activity, "${AdSlots.FULL_SCREEN_VIDEO}_$position", AdFormat.FULL_SCREEN_VIDEO, { listener })
    }

    companion object {
        private val instance = FullScreenPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): FullScreenPresenter = instance
    }
}
