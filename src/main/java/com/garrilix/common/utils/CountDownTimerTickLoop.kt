/*
 * Steps a shared count by interval, posting progress to the main thread. Afterwards it clears
 * isRunning and posts STATE_FINISH, even after a cancel.
 */
package com.garrilix.common.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CountDownTimerTickLoop (
    private val count: Ref.LongRef,
    private val timer: CountDownTimer
) {
  public suspend fun run() {
    // Reports progress every interval until the duration is reached or the timer is cancelled
    while (count.element <= timer.duration && !timer.isCancelled) {
        // Starting at 0, with duration 1000 and interval 300, the loop reports 0, 300, 600 and
        // 900. It stops at 1200, so 1000 is never reported.
        GlobalScope.launch(Dispatchers.Main) {
            timer.updateListener(count.element, timer.duration)
        }
        delay(timer.interval)
        count.element += timer.interval
    }

    timer.isRunning = false
    GlobalScope.launch(Dispatchers.Main) {
        timer.stateListener(CountDownTimer.STATE_FINISH)
    }
  }
}
