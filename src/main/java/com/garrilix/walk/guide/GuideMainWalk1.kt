/*
 * Supplies the first guide layer with fixed placement values; tapping its gold button runs
 * callback.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk1 : Component {
    /**
     * The click listener reads this when the button is tapped, so it can be replaced after getView
     * runs; by default it does nothing.
     */
    var callback = {}

    override fun getFitPosition() = 16

    override fun getYOffset() = -5

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_1, null)
        val button = view.findViewById<View>(R.id.clickGetGoldBtn)
        button.setOnClickListener { callback() }
        return view
    }

    override fun getAnchor() = 3

    override fun getXOffset() = 0

}
