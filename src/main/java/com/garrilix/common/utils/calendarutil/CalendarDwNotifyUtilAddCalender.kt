/*
 * Rebuilds the reminder's calendar events. It deletes events matching the notify message and time,
 * then adds one event per day, from today through the next 29 days, at the notify time. If
 * showTips is true and a matching event is then found, it shows a success toast on the main
 * thread.
 */
package com.garrilix.common.utils.calendarutil

import com.garrilix.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DateFormatUtil
import java.util.Calendar

/**非当前时间，前30天添加到日历*/
suspend fun CalendarDwNotifyUtil.addCalender(showTips: Boolean) {
    //删除所有已添加的日程
    CalendarHelper.deleteEvent(activity, CalendarDwNotifyUtil.getNotifyMessage(this), getNotifyTime())
    val range = (0 until 30) //从今天起共30天
    val list = range.map {
        // Whole calendar days, so month and year ends roll over: 20240131 plus 1 gives 20240201.
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it) }
        // Each date is formatted as yyyyMMdd and split apart again below; for example, 20240305
        // gives year 2024, month index 2 and day 5.
        DateFormatUtil.formatDate(date.timeInMillis, "yyyyMMdd")
    }
    list.forEach { str ->
        val year = str.substring(0, 4).toInt()
        val month = str.substring(4, 6).toInt() - 1//月份从0开始所以要-1
        val day = str.substring(6, 8).toInt()
        val hour = getNotifyTime().substring(0, 2).toInt()
        // The notify time is read as a two-digit hour and minute on either side of index 2; for
        // example, 08:30 gives 8 and 30.
        val minute = getNotifyTime().substring(3, 5).toInt()
        val timeMillis = buildTimeMillis(year, month, day, hour, minute)
        CalendarHelper.addEvent(
            activity,
            CalendarDwNotifyUtil.getNotifyMessage(this),
            getNotifyTime(),
            timeMillis,
            0
        )
    }
    if (CalendarHelper.hasEvent(
            activity.applicationContext,
            CalendarDwNotifyUtil.getNotifyMessage(this),
            getNotifyTime()
        ) && showTips
    ) {
        //检查日程有没有获取到
        withContext(Dispatchers.Main) {
            ToastUtils.showToast("喝水提醒设置成功！")
        }
    }
}
