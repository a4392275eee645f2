package com.garrilix.common.event

/** What a rewarded video in the idiom round pays for (ContinueEvent.rewardType). */
object AdRewardType {
    const val ADD_LIFE = 5001
    const val RED_PACK = 5002
    const val SKIP_LEVEL = 5003
}
