/* Stand-in for CountdownView (cn.iwgang, not served): a text view that counts down hh:mm:ss, with the listeners its callers use. */
package cn.iwgang.countdownview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Unlike the library's CountdownView, a View that draws its digits in a format set by attributes,
 * this stub is a TextView that always shows hh:mm:ss.
 */
class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun interface OnCountdownIntervalListener {
        fun onInterval(cv: CountdownView, remainTime: Long)
    }

    fun interface OnCountdownEndListener {
        fun onEnd(cv: CountdownView)
    }

    private var endAt = 0L
    private var interval = 0L
    private var intervalListener: OnCountdownIntervalListener? = null
    private var endListener: OnCountdownEndListener? = null
    private val tick = object : Runnable {
        override fun run() {
            val left = remainTime
            show(left)
            if (left <= 0) {
                endListener?.onEnd(this@CountdownView)
                return
            }
            intervalListener?.onInterval(this@CountdownView, left)
            postDelayed(this, minOf(if (interval > 0) interval else 1000L, left))
        }
    }

    /** What is left of the countdown, in ms. */
    val remainTime: Long get() = maxOf(0L, endAt - SystemClock.uptimeMillis())

    fun setOnCountdownIntervalListener(interval: Long, listener: OnCountdownIntervalListener?) {
        this.interval = interval
        intervalListener = listener
    }

    fun setOnCountdownEndListener(listener: OnCountdownEndListener?) {
        endListener = listener
    }

    fun start(millisecond: Long) {
        removeCallbacks(tick)
        endAt = SystemClock.uptimeMillis() + millisecond
        tick.run()
    }

    private fun show(ms: Long) {
        val s = (ms + 999) / 1000
        text = String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
