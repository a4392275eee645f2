/*
 * Sets the given image view to GONE only while no luck-pack animation runs; otherwise its
 * visibility is untouched.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import android.widget.ImageView

internal fun hideLuckPackIfIdle(fragment: AnswerIdiomThousandFragment, view: ImageView) {
    if (!fragment.isLuckPackAnimRunning()) {
        view.visibility = View.GONE
    }
}
