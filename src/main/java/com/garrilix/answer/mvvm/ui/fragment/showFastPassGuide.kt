/*
 * Hands off directly to the fragment's showFastPassGuideStatic, with no checks or state of its
 * own.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal fun showFastPassGuide(fragment: AnswerIdiomThousandFragment) {
    fragment.showFastPassGuideStatic()
}
