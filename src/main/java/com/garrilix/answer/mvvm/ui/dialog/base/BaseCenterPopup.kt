package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.ad.msdk.presenter.RewardAdLoader
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.WithdrawEvent
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

/** A centred popup that can pay its reward through a rewarded video. */
abstract class BaseCenterPopup(private val activity: Activity) : CenterPopupView(activity) {

    /** Plays a rewarded video; once it has paid out, WithdrawEvent tells [param]'s position. */
    fun showRewardVideo(param: RewardVideoParam) {
        val loader = RewardAdLoader.getInstance(activity) ?: return
        loader.setRewardInfo(param.position, param.taskId.orEmpty(), param.did.orEmpty())
        loader.setRewardListener(object : RewardAdListener {
            override fun onReward() {
                EventBus.getDefault().post(WithdrawEvent(param.position))
            }

            override fun onAdClose() {}
        })
        loader.showRewardAd(param.type, activity)
    }
}
