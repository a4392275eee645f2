/*
 * Suspending callback for the lucky pack. Unless the pack is already shown, it logs the event,
 * shakes the lucky-pack image view and starts the shared lucky-pack controller.
 */
package com.garrilix.answer.mvvm.ui.fragment

import unnamed.Logger
import unnamed.LuckyPackController

internal class ShowLuckyPackAnimStart(
    private val fragment: AnswerIdiomThousandFragment,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        if (fragment.isLuckyPackShown()) return
        Logger.log("AnswerIdiomView", "---showLuckyPackAnim---")
        val view = fragment.mDatabind.luckyPackIv
        fragment.shakeView(view)
        LuckyPackController.instance.start()
    }
}
