package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.host.AdFormat
import com.bytedance.msdk.host.AdRequest
import com.bytedance.msdk.host.Mediation
import com.bytedance.msdk.host.MediationAd
import com.bytedance.msdk.host.MediationAdListener

/** Keeps one rewarded video loaded ahead, so a screen can ask whether one is ready. */
class RewardSingleNewPresenter private constructor() {
    private var ad: MediationAd? = null
    private var loading = false

    fun isAdReady(): Boolean = ad?.shown == false

    private fun preload(activity: Activity) {
        if (loading || isAdReady()) return
        loading = true
        Mediation.load(activity, AdRequest(AdSlots.REWARD_VIDEO, AdFormat.REWARD_VIDEO), object : MediationAdListener {
            override fun onLoaded(ad: MediationAd) {
                this@RewardSingleNewPresenter.ad = ad
                loading = false
            }

            override fun onLoadFail(message: String) {
                loading = false
            }
        })
    }

    companion object {
        private val instance = RewardSingleNewPresenter()

        /** The presenter; it starts loading a video if none is ready. */
        @JvmStatic
        fun get(activity: Activity): RewardSingleNewPresenter = instance.also { it.preload(activity) }
    }
}
