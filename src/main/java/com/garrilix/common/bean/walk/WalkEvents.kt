/*
 * Event objects for the walk home. Most carry only the position, type or flag that tells receivers
 * which screen or task they concern. Several carry nothing, so the class alone is the message.
 * Position constants sit in companion objects beside the events that use them.
 */
package com.garrilix.common.bean.walk

/** The walk home's EventBus events. */
class BaiYuanTKEvent(val data: BaiYuanListBean?)
class GoldCloseEvent(val type: String, val result: Boolean)
class GoldUpdateEvent
class GetTaskListEvent
class HomeUpdateFloatViewEvent
class TabConfigEvent
class MoneyWithDrawEvent
class UserVerityEvent(val isSuccess: Boolean = true)
class WithdrawSuccessEvent
class GuideTouchEvent(val position: Int)
/**
 * A null argument becomes an empty string, so did is never null here.
 */
class LmkHongBaoDoubleEvent(did: String?) {
    val did = did.orEmpty()
}
class MainGuideEvent(val position: Int, val name: String)

class HomeGuideEvent @JvmOverloads constructor(val position: Int, val status: Status, val isNext: Boolean = true) {
    enum class Status { START, END }
}

class HomeRewardVideoTaskEvent(val position: Int, val type: Int, val task: String?) {
    companion object {
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}

class RefreshHomeEvent(val isRefresh: Boolean, val position: Int) {
    companion object {
        const val POSITION_HOME_MAIN = 1
        const val POSITION_HOME_SIGN = 2
    }
}

class ShowCountDownDialogEvent(val isShow: Boolean, val residueTime: Long, val type: String)

/** A tap on a step or task red packet: [isShowVideo] once its dialog's video has paid out. */
class YunDongEvent(val taskId: String, val isShowVideo: Boolean, val position: Int) {
    var ecpm: String? = null

    companion object {
        const val POSITION_RED = 1
        const val POSITION_STEP = 2
        const val POSITION_MONEY_RED = 3
    }
}
