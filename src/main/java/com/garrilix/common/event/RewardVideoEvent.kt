package com.garrilix.common.event

/** Posted when a rewarded video has paid out and closed: the caller's [type] and [position]. */
class RewardVideoEvent(var type: Int, var position: Int)
