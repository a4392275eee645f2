package com.garrilix.walk.guide

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** The names under which the walk home calls GuideMainUtils. */
private var guideShowingLater = false

fun GuideMainUtils.isGuiding() = isShowGuidePending()

/** Whether a guide waits to be shown again once the home is in sight. */
fun GuideMainUtils.isGuideShowing() = guideShowingLater

fun GuideMainUtils.setGuideShowing(showing: Boolean) {
    guideShowingLater = showing
}

fun GuideMainUtils.isGuideWalkActive() = guideWalkActive

fun GuideMainUtils.setGuideWalkActive(active: Boolean) {
    guideWalkActive = active
}

fun GuideMainUtils.guideOrder() = guideOrder

fun GuideMainUtils.showGuide(root: ViewGroup, activity: FragmentActivity?) = showGuide6(root, activity)

fun GuideMainUtils.showStep(root: ViewGroup, activity: FragmentActivity?) = showGuide3(root, activity)

fun GuideMainUtils.showGold(root: ViewGroup, activity: FragmentActivity?) = showGuide1(root, activity)

fun GuideMainUtils.showWithdraw(root: ViewGroup, activity: FragmentActivity?) = showGuide2(root, activity)

fun GuideMainUtils.showGuides(root: ViewGroup, activity: FragmentActivity, views: List<View>) = showGuide5(root, activity, views)

fun GuideMainWalk1.setCallback(block: () -> Unit) {
    callback = block
}

fun GuideMainWalk3.setCallback(block: () -> Unit) {
    callback = block
}
