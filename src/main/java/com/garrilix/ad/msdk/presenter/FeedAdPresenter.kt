package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup

/** A feed ad for one place on a screen: [setPosition] names it, [loadAd] lays it into a container. */
class FeedAdPresenter(private val activity: Activity) {
    private var position = 0
    private var name = ""

    fun setPosition(position: Int, name: String) {
        this.position = position
        this.name = name
    }

    fun loadAd(container: ViewGroup, activity: Activity) {
        showFeedAd(activity, container)
    }
}
