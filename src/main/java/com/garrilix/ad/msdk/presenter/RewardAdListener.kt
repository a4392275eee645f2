package com.garrilix.ad.msdk.presenter

/** Hears a rewarded video: the reward, then the close. */
interface RewardAdListener {
    fun onReward()
    fun onAdClose()
}
