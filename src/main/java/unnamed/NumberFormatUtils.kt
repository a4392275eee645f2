package unnamed

import java.util.Locale

object NumberFormatUtils {
    /** One decimal place, with a dot, so the result reads back with toFloat(). */
    fun formatFloat(value: Float): String = String.format(Locale.US, "%.1f", value)
}
