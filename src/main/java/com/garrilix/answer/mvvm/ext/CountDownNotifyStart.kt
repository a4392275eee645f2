/*
 * Invokes onStart when it is non-null, without emitting anything to the collector.
 */
package com.garrilix.answer.mvvm.ext

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.notifyStart(onStart: (() -> Unit)?) {
    onStart?.invoke()
}
