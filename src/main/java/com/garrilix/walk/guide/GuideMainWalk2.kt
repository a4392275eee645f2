/*
 * Supplies a guide layer that just inflates its layout and returns fixed anchor, fit and offset
 * values, without click handling.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk2 : Component {
    override fun getFitPosition() = 32

    override fun getYOffset() = 2

    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layer_main_walk_2, null)

    override fun getAnchor() = 4

    override fun getXOffset() = 16
}
