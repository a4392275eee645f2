package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardVideoEvent
import org.greenrobot.eventbus.EventBus

/**
 * A rewarded video for one reward. Once the video has paid out and closed, the reward goes to the
 * screen that asked: the listener hears it, and ContinueEvent and RewardVideoEvent are posted with
 * the type given to [showRewardAd] and the reward type given to [setRewardInfo].
 */
class RewardAdLoader private constructor() {
    private var rewardType = 0
    private var taskId = ""
    private var did = ""
    private var listener: RewardAdListener? = null

    /** What the reward is for: [type] (a position), and the task and did it belongs to. */
    fun setRewardInfo(type: Int, taskId: String, did: String) {
        rewardType = type
        this.taskId = taskId
        this.did = did
    }

    fun setRewardListener(listener: RewardAdListener?) {
        this.listener = listener
    }

    fun showRewardAd(type: Int, activity: Activity?) {
        val reward = rewardType
        playRewardVideo(activity, listener) {
            EventBus.getDefault().post(ContinueEvent(position = reward, type = type, rewardType = reward))
            EventBus.getDefault().post(RewardVideoEvent(type, reward))
        }
    }

    companion object {
        /** A loader for one reward; null when the activity is gone. */
        @JvmStatic
        fun getInstance(activity: Activity?): RewardAdLoader? =
            if (activity == null || activity.isFinishing) null else RewardAdLoader()
    }
}
