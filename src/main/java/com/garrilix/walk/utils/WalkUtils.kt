package com.garrilix.walk.utils

import android.content.Context
import android.widget.Toast
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.utils.AppLauncher
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import org.greenrobot.eventbus.EventBus
import unnamed.DateFormatUtil
import unnamed.SpHelper

object TimeFormatUtils {
    @JvmStatic
    fun isToday(timeMs: Long): Boolean = DateFormatUtil.isToday(timeMs)

    /** mm:ss, or hh:mm:ss from an hour on. */
    @JvmStatic
    fun formatTime(timeMs: Long): String = DateFormatUtil.formatSeconds(timeMs / 1000)

    @JvmStatic
    fun formatTime(timeMs: Int) = formatTime(timeMs.toLong())
}

/**
 * The daily sign-in reminder switch. Turning it on or off posts CalendarRemindEvent; turning it
 * on also grants the reminder's gold subsidy (CalendarRemindSubsidyEvent).
 */
class ReminderSettings {
    fun isEnabled(context: Context) = SpHelper.getBoolean(KEY, false)

    fun set(requestCode: Int, context: Context, enabled: Boolean) {
        SpHelper.putBoolean(KEY, enabled)
        EventBus.getDefault().post(CalendarRemindEvent(enabled))
        if (enabled) EventBus.getDefault().post(CalendarRemindSubsidyEvent())
    }

    companion object {
        private const val KEY = "KEY_SIGN_REMINDER"

        @JvmField
        val instance = ReminderSettings()

        fun isEnabled(context: Context) = instance.isEnabled(context)
    }
}

class ShortToastHelper {
    fun show(context: Context, text: String) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmField
        val helper = ShortToastHelper()

        fun show(context: Context, text: String) = helper.show(context, text)
    }
}

object SignHotUtils {
    /** The sign-in heat as the header shows it: its text, empty when none came. */
    @JvmStatic
    fun format(signHot: String?): String = signHot?.trim().orEmpty()
}

object PackageUtils {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean = AppLauncher.isAppInstalled(context, packageName.orEmpty())
}

/** The walk part's own settings file. */
class WalkPrefs private constructor(context: Context) {
    private val sp = context.getSharedPreferences("walk_prefs", Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = WalkPrefs(context)
    }
}
