package com.garrilix.common.utils

/** Checks of what the user types. */
object ValidatorUtils {
    /** A mainland mobile number: 11 digits from 13 to 19. */
    fun isMobile(text: String): Boolean = Regex("1[3-9]\\d{9}").matches(text)
}
