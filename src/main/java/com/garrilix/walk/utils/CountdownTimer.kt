package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread after [delayMs], then every [periodMs] until cancelled.
 * Scheduling again replaces the run in progress, so one timer never ticks twice as fast.
 */
class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun schedule(delayMs: Long, periodMs: Long, block: () -> Unit) {
        cancel()
        val run = object : Runnable {
            override fun run() {
                block()
                if (tick === this) handler.postDelayed(this, periodMs)
            }
        }
        tick = run
        handler.postDelayed(run, delayMs)
    }

    fun cancel() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
