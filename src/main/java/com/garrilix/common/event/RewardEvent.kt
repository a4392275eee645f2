package com.garrilix.common.event

/** Posted when a rewarded video has paid out and closed: the caller's [type] and [position]. */
class RewardEvent(var type: Int, var position: Int)
