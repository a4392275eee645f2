package com.garrilix.common.utils

import unnamed.SpHelper
import java.time.LocalDate

object DateUtils {
    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = LocalDate.now().toString()

    /** Whether the life interstitial (its date saved under KEY_CP_AD_LIFE) was shown within [days] days. */
    @JvmStatic
    fun isWithinDays(days: Int): Boolean {
        val shown = SpHelper.getString("KEY_CP_AD_LIFE", "").ifEmpty { return false }
        return !LocalDate.parse(shown).plusDays(days.toLong()).isBefore(LocalDate.now().plusDays(1))
    }
}
