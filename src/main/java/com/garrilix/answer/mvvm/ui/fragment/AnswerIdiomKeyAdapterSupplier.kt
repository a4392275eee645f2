/*
 * Each invoke builds a new AnswerIdiomKeyAdapter; the singleton object keeps no state and caches
 * nothing.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import unnamed.ResultSupplier

internal object AnswerIdiomKeyAdapterSupplier : ResultSupplier<AnswerIdiomKeyAdapter> {
    override fun invoke(): AnswerIdiomKeyAdapter = AnswerIdiomKeyAdapter()
}
