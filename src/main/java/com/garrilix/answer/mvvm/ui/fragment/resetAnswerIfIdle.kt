/*
 * With no luck-pack animation running, leaves special mode and submits answer 0; otherwise does
 * nothing.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal fun resetAnswerIfIdle(fragment: AnswerIdiomThousandFragment) {
    if (!fragment.isLuckPackAnimRunning()) {
        fragment.setSpecialMode(false)
        fragment.submitAnswer(0)
    }
}
