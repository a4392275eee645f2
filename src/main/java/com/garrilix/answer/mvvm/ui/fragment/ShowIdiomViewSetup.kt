/*
 * Suspending callback that hands the fragment's grid list to its idiom adapter so the grid cells
 * are shown.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal class ShowIdiomViewSetup(
    private val fragment: AnswerIdiomThousandFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        fragment.idiomAdapter.setData(fragment.gridList)
    }
}
