package com.garrilix.common.event

/** The walk home's EventBus events of the shared module. */
class ALiAccessTokenEvent(val token: String, val openId: String, val appId: String)
class CalendarRemindEvent(val isAddSuccess: Boolean)
class CalendarRemindSubsidyEvent
class TaskListGuideEvent(private val showing: Boolean) {
    fun isShowing() = showing
}

class WithdrawResultEvent {
    var isSuccess = false
    var result: com.garrilix.common.bean.walk.MoneyWithdrawResult? = null
    var errorMsg = ""
}

class YiDunVerifyEvent(private val success: Boolean) {
    fun isSuccess() = success
}

class YiDunPhoneVerifyEvent(private val success: Boolean) {
    var code = 0
    var msg = ""
    fun isSuccess() = success
}

/** Lets the home guides show again after disableGuidesAndRegister. */
class GuideEnableEvent(private val enable: Boolean = true) {
    fun isEnable() = enable
}
