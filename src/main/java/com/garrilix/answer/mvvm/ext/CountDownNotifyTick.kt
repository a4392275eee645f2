/*
 * Hands one countdown value straight to onTick on the caller's coroutine.
 */
package com.garrilix.answer.mvvm.ext

internal suspend fun notifyTick(
    onTick: (Int) -> Unit,
    value: Int
) {
    onTick.invoke(value)
}
