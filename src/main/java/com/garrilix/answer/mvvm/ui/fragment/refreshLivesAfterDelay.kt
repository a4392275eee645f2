/*
 * Waits 200 ms, then refreshes lives; it must be called from a coroutine.
 */
package com.garrilix.answer.mvvm.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun refreshLivesAfterDelay(fragment: AnswerIdiomThousandFragment) {
    delay(200L)
    fragment.refreshLives()
}
