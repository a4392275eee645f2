package unnamed

import com.garrilix.common.app.App
import com.garrilix.common.utils.DeviceUtil

/** Density-independent pixels to pixels on the app's screen. */
object DpUtils {
    fun dp(value: Int): Int = DeviceUtil.dp2px(App.instance, value.toFloat())

    fun dp2px(value: Int): Int = dp(value)
}

val Int.dp: Int get() = DpUtils.dp(this)
