package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.host.AdFormat
import com.bytedance.msdk.host.AdRequest
import com.bytedance.msdk.host.Mediation
import com.bytedance.msdk.host.MediationAd
import com.bytedance.msdk.host.MediationAdListener
import unnamed.AdCallback

/** The app's ad units in the mediation. */
internal object AdSlots {
    const val REWARD_VIDEO = "reward_video"
    const val INTERSTITIAL = "interstitial"
    const val FULL_SCREEN_VIDEO = "full_screen_video"
    const val FEED = "feed"
}

/**
 * Loads and plays a rewarded video. [listener] hears the reward and the close; [onRewardedClose]
 * runs once a video that paid out has closed, which is when the caller's next step may go on.
 */
internal fun playRewardVideo(activity: Activity?, listener: RewardAdListener?, onRewardedClose: () -> Unit) {
    Mediation.load(activity!!, AdRequest(AdSlots.REWARD_VIDEO, AdFormat.REWARD_VIDEO), object : MediationAdListener {
        override fun onLoaded(ad: MediationAd) {
            var rewarded = false
            ad.show(activity, object : MediationAdListener {
                override fun onReward() {
                    rewarded = true
                    listener?.onReward()
                }

                override fun onClose() {
                    listener?.onAdClose()
                    if (rewarded) onRewardedClose()
                }
            })
        }

        override fun onLoadFail(message: String) {
            listener?.onAdClose()
        }
    })
}

/**
 * Loads and plays an ad that pays nothing (interstitial, full-screen video). [listener] is read
 * when each event comes, so one set just after the call still hears it. With no ad, the ad is
 * skipped.
 */
internal fun playAd(activity: Activity?, slot: String, format: AdFormat, listener: () -> AdCallback?, onClose: () -> Unit = {}) {
    Mediation.load(activity!!, AdRequest(slot, format), object : MediationAdListener {
        override fun onLoaded(ad: MediationAd) {
            ad.show(activity, object : MediationAdListener {
                override fun onShow() {
                    listener()?.onAdShow()
                }

                override fun onClose() {
                    listener()?.onAdClose()
                    onClose()
                }
            })
        }

        override fun onLoadFail(message: String) {
            listener()?.onAdSkip()
        }
    })
}

/** Loads a feed ad into [container]. */
internal fun showFeedAd(activity: Activity?, container: ViewGroup, slot: String = AdSlots.FEED) {
    Mediation.load(activity!!, AdRequest(slot, AdFormat.FEED), object : MediationAdListener {
        override fun onLoaded(ad: MediationAd) {
            ad.showIn(container, null)
        }
    })
}
