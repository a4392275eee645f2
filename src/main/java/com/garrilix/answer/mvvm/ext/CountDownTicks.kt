/*
 * Emits a countdown to a flow collector, one value per second.
 */
package com.garrilix.answer.mvvm.ext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.countDownTicks(total: Int) {
    var remaining = total
    // A total of 3 emits 3, 2, 1, 0, each followed by a one-second delay; a negative total emits
    // nothing.
    while (remaining >= 0) {
        emit(remaining--)
        delay(1000)
    }
}
