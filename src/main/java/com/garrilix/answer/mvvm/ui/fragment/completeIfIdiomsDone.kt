/*
 * Runs the fragment's completion animation only when getCompletedIds is non-empty.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal fun completeIfIdiomsDone(fragment: AnswerIdiomThousandFragment) {
    if (fragment.getCompletedIds().isNotEmpty()) {
        fragment.completeAnim()
    }
}
