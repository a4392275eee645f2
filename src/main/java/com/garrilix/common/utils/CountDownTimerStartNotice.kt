/*
 * Running it passes STATE_START to the given timer's stateListener.
 */
package com.garrilix.common.utils

internal class CountDownTimerStartNotice (
    private val timer: CountDownTimer
) {
  public suspend fun run() {
    timer.stateListener(CountDownTimer.STATE_START)
  }
}
