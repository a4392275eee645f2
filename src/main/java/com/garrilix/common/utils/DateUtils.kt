package com.garrilix.common.utils

import unnamed.SpHelper
import java.time.LocalDate
import java.util.Locale

object DateUtils {
    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = LocalDate.now().toString()

    /**
     * Once-a-day marks: whether mark [id] was already set today. The mark is set by the call, so
     * the first call of a day answers false and the later ones true.
     */
    @JvmStatic
    fun checkDayLimit(id: Int): Boolean {
        val key = "KEY_DAY_LIMIT_$id"
        val today = getCurrentDate()
        if (SpHelper.getString(key, "") == today) return true
        SpHelper.putString(key, today)
        return false
    }

    @JvmStatic
    fun checkValid(id: Int) = checkDayLimit(id)

    /** Whether the life interstitial (its date saved under KEY_CP_AD_LIFE) was shown within [days] days. */
    @JvmStatic
    fun isWithinDays(days: Int): Boolean {
        val shown = SpHelper.getString("KEY_CP_AD_LIFE", "").ifEmpty { return false }
        return !LocalDate.parse(shown).plusDays(days.toLong()).isBefore(LocalDate.now().plusDays(1))
    }
}

object MoneyUtils {
    @JvmStatic
    fun format(money: Double): String = String.format(Locale.CHINA, "%.2f", money)
}
