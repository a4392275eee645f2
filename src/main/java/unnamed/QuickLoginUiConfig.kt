package unnamed

import android.content.Context
import android.view.View
import com.netease.nis.quicklogin.UnifyUiConfig

/** The one-pass login page's look; [onClick] hears a tap on its own views. */
object QuickLoginUiConfig {
    fun getUiConfig(context: Context, onClick: (Context, View) -> Unit) = UnifyUiConfig()
}
