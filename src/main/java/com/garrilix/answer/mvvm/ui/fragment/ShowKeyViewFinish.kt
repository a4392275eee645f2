/*
 * Suspending callback run after a key's character is placed in a cell. It refreshes that key's row
 * in the key adapter, syncs the filled cell into the fragment, and then asks the fragment to check
 * whether the idiom is complete.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.common.bean.ccy.IdiomCharsBean

internal class ShowKeyViewFinish(
    private val keyAdapter: AnswerIdiomKeyAdapter,
    private val position: Int,
    private val fragment: AnswerIdiomThousandFragment,
    private val gridsBean: IdiomCharsBean.GridsBean,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        keyAdapter.notifyItemChanged(position)
        fragment.syncGrid(gridsBean)
        fragment.checkIdiomComplete()
    }
}
