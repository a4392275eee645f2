/*
 * Suspending callback that refreshes a single idiom-grid item, using the grid bean's id as the
 * adapter position.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.bean.ccy.IdiomCharsBean

internal class ShowKeyViewNotifyIdiom(
    private val fragment: AnswerIdiomThousandFragment,
    private val gridsBean: IdiomCharsBean.GridsBean,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        fragment.idiomAdapter.notifyItemChanged(gridsBean.id)
    }
}
