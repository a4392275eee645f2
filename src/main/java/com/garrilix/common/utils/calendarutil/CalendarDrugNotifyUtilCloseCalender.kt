/*
 * Deletes the reminder event that matches the message and time. It then shows a toast on the main
 * thread only when tips are requested, permission is held and the event is gone.
 */
package com.garrilix.common.utils.calendarutil

import com.garrilix.common.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删去日历提示
 */
internal suspend fun CalendarDrugNotifyUtil.closeCalender(showTips: Boolean) {
    CalendarHelper.removeEvent(activity, notifyMessage, notifyTime)
    if (CalendarHelper.hasPermission(activity.applicationContext) && !CalendarHelper.hasEvent(
            activity.applicationContext,
            notifyMessage,
            notifyTime
        )
        && showTips
    ) {
        withContext(Dispatchers.Main) {
            ToastUtils.showToast("提醒删除成功！")
        }
    }
}
