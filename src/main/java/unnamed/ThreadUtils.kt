package unnamed

import android.os.Handler
import android.os.Looper

/** Work run later on the main thread. */
object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    fun postDelayed(callback: ActionCallback, delayMillis: Long) {
        main.postDelayed(callback, delayMillis)
    }
}

/** One piece of work for [ThreadUtils]. */
abstract class ActionCallback : Runnable
