package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1e5f
import com.garrilix.walk.R

class GuideMainWalk6 : u1e5f {
    /**
     * Null until ṟ runs; only this class assigns it.
     */
    var view: View? = null
        private set

    override fun ᢟ() = 16

    override fun ౡ() = 15

    override fun ṟ(inflater: LayoutInflater): View {
        view = inflater.inflate(R.layout.layer_main_walk_6, null)
        // A cast is needed because a mutable property cannot be smart-cast to non-null.
        return view as View
    }

    override fun თ() = 1

    override fun ៗ() = 20
}
