package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.host.AdFormat
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.FullVideoCloseEvent
import org.greenrobot.eventbus.EventBus

/**
 * Rewarded and full-screen videos started by an ad config or position. A rewarded video that paid
 * out posts ContinueEvent with its ad config once it closes; a full-screen video posts
 * FullVideoCloseEvent with its position when it closes.
 */
class RewardVideoAdPresenter private constructor() {

    fun setRewardAd(activity: Activity, adConfig: Int) {
        playRewardVideo(activity, null) {
            EventBus.getDefault().post(ContinueEvent(adConfig = adConfig))
        }
    }

    fun showVideo(activity: Activity?, positionId: Int) {
        playAd(activity, AdSlots.FULL_SCREEN_VIDEO, AdFormat.FULL_SCREEN_VIDEO, { null }) {
            EventBus.getDefault().post(FullVideoCloseEvent(positionId))
        }
    }

    companion object {
        private val instance = RewardVideoAdPresenter()

        @JvmStatic
        fun get(activity: Activity?): RewardVideoAdPresenter = instance
    }
}
