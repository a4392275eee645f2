/*
 * Suspending callback that tells the key adapter its entire data set has changed, so every key row
 * is rebound.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter

internal class ShowKeyViewNotifyAdapter(
    private val keyAdapter: AnswerIdiomKeyAdapter,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        keyAdapter.notifyDataSetChanged()
    }
}
