package com.garrilix.common.event

/**
 * Posted when a rewarded ad has paid out and closed, so the screen that started it goes on.
 * [position] and [rewardType] name what the reward is for, [type] is the type that the caller gave
 * the ad, [adConfig] the ad config of a reward started with one.
 */
class ContinueEvent(
    var position: Int = 0,
    var type: Int = 0,
    var rewardType: Int = 0,
    var adConfig: Int = 0,
)
