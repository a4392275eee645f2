/*
 * Each invoke builds a new AnswerIdiomAdapter; this singleton object holds and caches nothing.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import unnamed.ResultSupplier

internal object AnswerIdiomAdapterSupplier : ResultSupplier<AnswerIdiomAdapter> {
    override fun invoke(): AnswerIdiomAdapter = AnswerIdiomAdapter()
}
