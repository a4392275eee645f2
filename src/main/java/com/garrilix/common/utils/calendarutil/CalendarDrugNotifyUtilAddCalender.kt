package com.garrilix.common.utils.calendarutil

import com.garrilix.common.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.DateFormatUtil
import java.util.Calendar

/**
 * 设置日历提示
 */
internal suspend fun CalendarDrugNotifyUtil.addCalender(keepDay: Int, showTips: Boolean) {
    // 先移除，再增加
    CalendarHelper.removeEvent(activity, notifyMessage, notifyTime)

    // A keepDay of zero or less adds no events.
    val now = System.currentTimeMillis()
    // Parsed by fixed offsets: year 0-4, month 4-6, day 6-8. notifyTime needs the hour at 0-2 and
    // the minute at 3-5.
    // 循环添加指定天数的提醒事件: whole calendar days, so month and year ends roll over (20240131
    // plus 1 gives 20240201)
    (0 until keepDay).map {
        val date = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.DAY_OF_MONTH, it) }
        DateFormatUtil.format(date.timeInMillis, "yyyyMMdd")
    }.forEach {

        // 提醒时间毫秒数
        val milliseconds = buildTimeMillis(
            it.substring(0, 4).toInt(),
            it.substring(4, 6).toInt() - 1,
            it.substring(6, 8).toInt(),
            notifyTime.substring(0, 2).toInt(),
            notifyTime.substring(3, 5).toInt()
        )
        CalendarHelper.addEvent(activity, notifyMessage, notifyTime, milliseconds, 0)
    }

    if (CalendarHelper.hasEvent(activity.applicationContext, notifyMessage, notifyTime) && showTips)
        // Toasts must be shown on the main thread.
        withContext(Dispatchers.Main) {
            ToastUtils.showToast("用药提醒设置成功！")
        }
}
