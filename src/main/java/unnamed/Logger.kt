package unnamed

import android.util.Log

/** The app's log: each call writes one line under the tag. */
object Logger {
    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = d(tag, msg)
}
