/*
 * Supplies a plain guide layer: it inflates its layout and returns constant placement values, with
 * no listeners or stored state.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk5 : Component {
    override fun getFitPosition() = 32

    override fun getYOffset() = 0

    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layer_main_walk_5, null)

    override fun getAnchor() = 2

    override fun getXOffset() = 0
}
