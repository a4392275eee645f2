package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.garrilix.common.app.App
import com.garrilix.common.app.AppManager
import unnamed.SpHelper
import unnamed.UserManager

/**
 * What the home may do now: popups, videos and ads show only once the home has started
 * ([initState]) and while a screen of the app is in front.
 */
object AppStateUtils {
    private var started = false

    @JvmStatic
    fun initState() {
        started = true
    }

    private fun inFront() = started && AppManager.getInstance().currentActivity() != null

    @JvmStatic fun canShowGold() = inFront()
    @JvmStatic fun canShowCountDown() = inFront()
    @JvmStatic fun canShowMoney() = inFront()
    @JvmStatic fun canShowVideo() = inFront()
    @JvmStatic fun canShowTxGuide() = inFront()
    @JvmStatic fun canShowSign() = inFront()
    @JvmStatic fun canShowSignTips() = inFront()
    @JvmStatic fun canShowRedPack() = inFront()
    @JvmStatic fun canShowVisibleAds() = inFront()
    @JvmStatic fun isShowAd() = inFront()

    /** Signed in, or past the login page (skipped). */
    @JvmStatic
    fun isLoggedIn() = UserManager.getInstance().uid.isNotEmpty() || SpHelper.getBoolean("KEY_IS_JUMP_LOGIN_PAGE")

    fun isLoggedInStrict(): Boolean = isLoggedIn()

    fun isLoggedInAllowed(): Boolean = isLoggedIn()

    private val lastClicks = HashMap<String, Long>()

    /** True when the click may go on: no click under [key] in the last [ms] milliseconds. */
    fun isFastClick(key: String = "", ms: Int = 500): Boolean {
        val now = android.os.SystemClock.uptimeMillis()
        val last = lastClicks[key]
        if (last != null && now - last < ms) return false
        lastClicks[key] = now
        return true
    }

    fun isClickable(): Boolean = isFastClick("clickable")

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
