/*
 * Supplies a guide layer and keeps its inflated root in view so callers can reach it after the
 * guide has built it.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk6 : Component {
    /**
     * Null until getView runs; only this class assigns it.
     */
    var view: View? = null
        private set

    override fun getFitPosition() = 16

    override fun getYOffset() = 15

    override fun getView(inflater: LayoutInflater): View {
        // Each call inflates a fresh root and replaces the one stored before.
        view = inflater.inflate(R.layout.layer_main_walk_6, null)
        return view as View
    }

    override fun getAnchor() = 1

    override fun getXOffset() = 20
}
