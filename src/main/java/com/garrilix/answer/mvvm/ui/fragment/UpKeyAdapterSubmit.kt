/*
 * Suspending helper that passes the fragment's key list to its key adapter's submit.
 */
package com.garrilix.answer.mvvm.ui.fragment

suspend fun upKeyAdapterSubmit(answerIdiomThousandFragment: AnswerIdiomThousandFragment) {
    answerIdiomThousandFragment.getKeyAdapterOf().submit(answerIdiomThousandFragment.getKeyList())
}
