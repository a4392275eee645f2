package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtil {
    /** Lays the page out under a transparent status bar with dark icons. */
    fun initStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun setTranslucentStatus(activity: Activity) = initStatusBar(activity)

    /** Sets the status bar up again, for a page that another page may have changed it for. */
    fun refreshStatusBar(activity: Activity?) {
        activity?.let { initStatusBar(it) }
    }

    /** Gives [view] a top padding of the status bar's [height], so it starts below the bar. */
    fun setStatusBarPadding(view: View, height: Int) {
        view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }

    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
