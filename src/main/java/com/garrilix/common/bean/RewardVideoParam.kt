package com.garrilix.common.bean

/** What a dialog's rewarded video is for: the reward [type], its task and the home [position]. */
class RewardVideoParam {
    var type = 0
    var taskId: String? = null
    var position = 0
    var did: String? = null
}
