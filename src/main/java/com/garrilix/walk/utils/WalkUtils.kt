package com.garrilix.walk.utils

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.CalendarRemindEvent2
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

object TimeFormatUtils {
    @JvmStatic
    fun isToday(timeMs: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = timeMs }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatTime(timeMs: Long): String {
        val seconds = timeMs / 1000
        val h = seconds / 3600
        return if (h > 0) String.format(Locale.CHINA, "%d:%02d:%02d", h, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }

    @JvmStatic
    fun formatTime(timeMs: Int) = formatTime(timeMs.toLong())
}

/**
 * The daily sign-in reminder switch. Turning it on or off posts CalendarRemindEvent; turning it
 * on also grants the reminder's gold subsidy (CalendarRemindEvent2).
 */
class ReminderSettings {
    fun isEnabled(context: Context) = SpHelper.getBoolean(KEY, false)

    fun set(requestCode: Int, context: Context, enabled: Boolean) {
        SpHelper.putBoolean(KEY, enabled)
        EventBus.getDefault().post(CalendarRemindEvent(enabled))
        if (enabled) EventBus.getDefault().post(CalendarRemindEvent2())
    }

    companion object {
        private const val KEY = "KEY_SIGN_REMINDER"

        @JvmField
        val instance = ReminderSettings()

        fun isEnabled(context: Context) = instance.isEnabled(context)
    }
}

class ToastHelper2 {
    fun show(context: Context, text: String) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmField
        val helper = ToastHelper2()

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
    fun isInstalled(context: Context, packageName: String?): Boolean = try {
        context.packageManager.getPackageInfo(packageName.orEmpty(), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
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
