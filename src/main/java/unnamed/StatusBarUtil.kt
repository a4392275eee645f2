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
}
