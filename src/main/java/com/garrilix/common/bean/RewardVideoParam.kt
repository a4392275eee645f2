package com.garrilix.common.bean

/** What a rewarded video pays for: the reward [position], its task and did, and the ad [type]. */
class RewardVideoParam {
    var taskId: String = ""
    var did: String = ""
    var position: Int = 0
    var type: Int = 0
}
