/*
 * Formats epoch milliseconds and durations as text, and tests whether a moment is today, using the
 * device's default locale and time zone for dates.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtil {
    const val DATE_FORMAT = "yyyy-MM-dd"
    const val TIME_FORMAT = "HH:mm"

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads.
     */
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun formatDate(millis: Long, pattern: String): String = format(millis, pattern)

    /** Seconds as mm:ss, or HH:mm:ss from an hour up. */
    fun formatSeconds(seconds: Long): String = if (seconds >= 3600)
        /**
         * For example, 3725 gives 01:02:05 and 125 gives 02:05; below an hour, 3599 gives 59:59.
         * Locale.US keeps the digits ASCII.
         */
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** Whether [millis] falls on today's local calendar day. */
    fun isToday(millis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        // Year and day-of-year are both compared, so the same date in another year does not match.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
