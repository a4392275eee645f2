package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.RewardEvent
import org.greenrobot.eventbus.EventBus

/**
 * A rewarded video for one reward. Once it has paid out and closed, the listener hears it and a
 * RewardEvent is posted with the type given to [showRewardVideo] and the position given to
 * [setRewardParams].
 */
class RewardVideoPresenter private constructor() {
    private var position = 0
    private var taskId = ""
    private var did = ""
    private var listener: RewardAdListener? = null

    fun setRewardParams(position: Int, taskId: String, did: String) {
        this.position = position
        this.taskId = taskId
        this.did = did
    }

    fun setRewardListener(listener: RewardAdListener?) {
        this.listener = listener
    }

    fun showRewardVideo(type: Int, activity: Activity?) {
        val position = position
        playRewardVideo(activity, listener) {
            EventBus.getDefault().post(RewardEvent(type, position))
        }
    }

    companion object {
        /** A presenter for one reward; null when the activity is gone. */
        @JvmStatic
        fun getInstance(activity: Activity?): RewardVideoPresenter? =
            if (activity == null || activity.isFinishing) null else RewardVideoPresenter()
    }
}
