package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object ThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(callback: ActionCallback, delayMs: Long) {
        handler.postDelayed({ callback.run() }, delayMs)
    }

    /** Like postDelayed, but a callback still waiting is not queued a second time. */
    @JvmStatic
    fun postDelayedOnce(callback: ActionCallback, delayMs: Long) {
        handler.removeCallbacksAndMessages(callback)
        handler.postAtTime({ callback.run() }, callback, android.os.SystemClock.uptimeMillis() + delayMs)
    }
}
