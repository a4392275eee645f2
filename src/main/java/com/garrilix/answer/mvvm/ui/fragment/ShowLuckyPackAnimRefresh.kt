/*
 * Suspending callback that asks the fragment to refresh its progress.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal class ShowLuckyPackAnimRefresh(
    private val fragment: AnswerIdiomThousandFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        fragment.refreshProgress()
    }
}
