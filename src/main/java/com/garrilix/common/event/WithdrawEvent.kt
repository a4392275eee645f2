package com.garrilix.common.event

/** Posted when a rewarded video for the reward at [position] has paid out. */
class WithdrawEvent(var position: Int)
