/*
 * Makes the fragment's idiom adapter rebind every row through notifyDataSetChanged.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal fun notifyIdiomAdapterChanged(fragment: AnswerIdiomThousandFragment) {
    fragment.idiomAdapter.notifyDataSetChanged()
}
