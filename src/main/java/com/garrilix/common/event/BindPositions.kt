package com.garrilix.common.event

/**
 * A reward, bind or ad result posted on the EventBus for the screen at [position], and the
 * positions themselves. The WeChat sign-in page sends its WeChat request for [WECHAT].
 */
class BindPositions(
    var isSuccess: Boolean = false,
    var type: String = "",
    var position: Int = 0,
    var extraId: String? = ""
) {
    var did: String? = null
    var taskId: String = ""
    var pkgName: String = ""

    companion object {
        const val DEFAULT = 0
        const val WECHAT = 1
        const val WX = 2
        const val wechatBind = WX
        const val WALLET = 3
        const val FORCE_WITHDRAW_CONDITION = 4
        const val PROGRESS_NODE = 5
        const val LMK_RED_PACKET_SPEEDUP = 6
        const val WITHDRAW_REWARD = 7
        const val UNLIMITED_GET_REDPACK = 8
        const val CONTINUE_TASK = 9
        const val HOME_TASK = 10
        /** The header's lucky red packet: a reward claimed in the gold dialog, as a progress node's is. */
        const val FORM_HOME_FLOW_TOP = PROGRESS_NODE
        const val ENERGY = 12
        const val LOTTERY_DOUBLE_REWARD = 13
    }
}
