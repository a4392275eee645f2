package com.garrilix.common.bean.walk

/** The home's header row (list type 1): the user's totals and switches, steps and header tasks. */
class NewHomeMainUserInfo {
    var data: NewHomeMainUserInfoDataBean? = null
    var stepSum = 0
    var taskBeanList: List<MainHeaderTaskBean>? = null

    class NewHomeMainUserInfoDataBean {
        var gold = 0L
        var xjhb_money = 0.0
        var yundong_red_time = 0
        var sqhb_residuetime = 0
        var residuetime = 0
        var nickname: String? = null
        var pfhb_icon: String? = null
        var sign_hot: String? = null
        var sign_day_text: String? = null
        var sign_reward_text: String? = null
        var task_reward_text: String? = null
        var sign_max_reward: String? = null
        var isOldUser = false
        var isBaiyuan_is_join = false
        var isBaiyuan_is_finish = false
        var isBaiyuan_guide = false
        var isSjtx_switch = false
        var isFirst_tx_switch = false
        var isSign_tips = false
        var isSign_pop_switch = false
    }
}

/** A floating header task: its cooldown in seconds ([times], claimable at 1 or less). */
class MainHeaderTaskBean {
    var task_id = 0
    var name: String? = null
    var type: String? = null
    var times = 0
}

class MainBatteryHeaderTaskBeanList {
    private var list: List<MainHeaderTaskBean>? = null
    fun getList() = list
}

/** The withdraw dialog's data: balance, times left and the checks that the withdrawal needs. */
class HomeWithdrawMoneyInfo {
    var hongbao = 0.0
    var money = 0.0
    var tips: String? = null
    var flow_num = 0
    var captcha_id: String? = null
    var verify_mode: String? = null
    var isBind_wx = false
    var isBind_ali = false
    var isIs_verify_phone = false
    var isIs_verify_captcha = false
    var txType = 0
}

class MoneyWithdrawResult {
    var risk = 0
    var riskTips: String? = null
    var contact_tips = 0
    var wechat_account: String? = null
}

class BaiYuanListBean {
    var totalNum: Int? = null
    var rollData: List<RollData>? = null

    class RollData {
        var touxiang: String? = null
        var text: String? = null
    }
}

open class SignRewardBean(var gold: String = "")

/** A flow reward answers in the sign reward's shape. */
class FlowRewardBean : SignRewardBean()
class RewardVideoBean
class HomeMainSignBean
class HomeSignTask
