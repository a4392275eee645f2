/*
 * Suspending callback that fills the key adapter from the fragment's key list, then queues the
 * answer guide.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal class ShowKeyViewPostGuide(
    private val fragment: AnswerIdiomThousandFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        fragment.keyAdapter.setData(fragment.keyList)
        // The guide runs later from the view's message queue, not immediately after setData.
        fragment.mDatabind.answerEnergyRv.post {
            fragment.showAnswerGuide()
        }
    }
}
