package com.garrilix.common.utils

/** Checks of what the user types. */
object ValidatorUtils {
    /** A mainland mobile number: 11 digits from 13 to 19. */
    fun isMobile(text: String): Boolean = Regex("1[3-9]\\d{9}").matches(text)

    /** An 18-character resident ID: 17 digits, then a digit or X. */
    fun isIdCard(text: String): Boolean = Regex("\\d{17}[\\dXx]").matches(text)
}
