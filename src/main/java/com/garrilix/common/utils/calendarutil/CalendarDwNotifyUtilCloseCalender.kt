/*
 * Deletes the reminder's calendar events that match the notify message and time. If showTips is
 * set, it then shows a success toast on the main thread.
 */
package com.garrilix.common.utils.calendarutil

import com.garrilix.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**将日历给删除*/
suspend fun CalendarDwNotifyUtil.closeCalender(showTips: Boolean) {
    //删除时，直接将全部的日程都删除
    CalendarHelper.deleteEvent(activity, CalendarDwNotifyUtil.getNotifyMessage(this), getNotifyTime())
    // The toast appears only when calendar permission is granted and no matching event remains
    // afterwards.
    if (CalendarHelper.hasCalendarPermission(activity.applicationContext) && !CalendarHelper.hasEvent(
            activity.applicationContext,
            CalendarDwNotifyUtil.getNotifyMessage(this),
            getNotifyTime()
        ) && showTips
    ) {
        withContext(Dispatchers.Main) {
            ToastUtils.showToast("提醒删除成功！")
        }
    }

}
