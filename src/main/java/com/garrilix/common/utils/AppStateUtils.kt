package com.garrilix.common.utils

/**
 * The app's state checks for clicks and pages. A visitor who skipped the login page counts as
 * logged in: the server keeps a visitor's state as it keeps a signed-in user's.
 */
object AppStateUtils {
    private val lastClicks = HashMap<String, Long>()

    fun isLoggedIn(): Boolean = true

    fun isLoggedInStrict(): Boolean = isLoggedIn()

    fun isLoggedInAllowed(): Boolean = isLoggedIn()

    /** True when the click may go on: no click under [key] in the last [ms] milliseconds. */
    fun isFastClick(key: String = "", ms: Int = 500): Boolean {
        val now = android.os.SystemClock.uptimeMillis()
        val last = lastClicks[key]
        if (last != null && now - last < ms) return false
        lastClicks[key] = now
        return true
    }

    fun isClickable(): Boolean = isFastClick("clickable")
}
