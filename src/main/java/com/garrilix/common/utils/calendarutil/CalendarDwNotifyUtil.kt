package com.garrilix.common.utils.calendarutil

import android.app.Activity
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import com.garrilix.common.utils.calendarutil.addCalender as addCalenderNow
import com.garrilix.common.utils.calendarutil.closeCalender as closeCalenderNow

/**
 * The water reminder at one time of day, [notifyTime] as "HH:mm": its events in the system calendar.
 * The work itself is the suspend extensions in CalendarDwNotifyUtilAddCalender.kt and
 * CalendarDwNotifyUtilCloseCalender.kt; the members here start it from code outside any coroutine and
 * return at once. All of it runs in call order on one background thread, so a close queued after an
 * add removes what that add made.
 */
class CalendarDwNotifyUtil(val activity: Activity, private val notifyTime: String) {

    fun getNotifyTime(): String = notifyTime

    /** Puts this time's reminder on each of the next 30 days, replacing any already there. */
    fun addCalender(showTips: Boolean) {
        GlobalScope.launch(worker) { addCalenderNow(showTips) }
    }

    /** Takes this time's reminders out of the calendar. */
    fun closeCalender(showTips: Boolean) {
        GlobalScope.launch(worker) { closeCalenderNow(showTips) }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "calendar-notify").apply { isDaemon = true }
        }.asCoroutineDispatcher()

        /** The title of the reminder's events. */
        fun getNotifyMessage(util: CalendarDwNotifyUtil): String = "喝水提醒：该喝水啦，记得补充水分哦~"
    }
}
