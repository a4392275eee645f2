/*
 * One shared instance shows the interstitial ad unit. getInstance ignores its activity argument.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.host.AdFormat

/** Interstitial ads shown at a position, with no one listening. */
class InterFullSinglePresenter private constructor() {

    fun showAd(position: Int, activity: Activity) {
        // Every call loads the single INTERSTITIAL slot, and the listener lambda returns null, so
        // show, close and skip reach no one.
        playAd(activity, AdSlots.INTERSTITIAL, AdFormat.INTERSTITIAL, { null })
    }

    companion object {
        private val instance = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity): InterFullSinglePresenter = instance
    }
}
