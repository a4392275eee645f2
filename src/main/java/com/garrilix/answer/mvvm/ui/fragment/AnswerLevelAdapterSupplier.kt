/*
 * Each invoke builds a new AnswerLevelAdapter; this singleton object holds and caches nothing.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import unnamed.ResultSupplier

internal object AnswerLevelAdapterSupplier : ResultSupplier<AnswerLevelAdapter> {
    override fun invoke(): AnswerLevelAdapter = AnswerLevelAdapter()
}
