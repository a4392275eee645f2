/*
 * Invokes onFinish when it is non-null; the throwable is ignored and nothing is emitted.
 */
package com.garrilix.answer.mvvm.ext

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.notifyFinish(_t: Throwable?, onFinish: (() -> Unit)?) {
    onFinish?.invoke()
}
