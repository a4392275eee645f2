/*
 * Clears the luck-pack running flag, then makes the idiom adapter rebind all rows.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal fun endLuckPackAnimAndNotify(fragment: AnswerIdiomThousandFragment) {
    fragment.setLuckPackAnimRunning(false)
    fragment.idiomAdapter.notifyDataSetChanged()
}
