/*
 * Running it passes STATE_CANCEL to the given timer's stateListener.
 */
package com.garrilix.common.utils

internal class CountDownTimerCancelNotice (
    private val timer: CountDownTimer
) {
  public suspend fun run() {
    timer.stateListener(CountDownTimer.STATE_CANCEL)
  }
}
