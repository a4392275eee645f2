package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1e5f
import com.garrilix.walk.R

class GuideMainWalk5 : u1e5f {
    override fun ᢟ() = 32

    override fun ౡ() = 0

    /**
     * Inflated without a parent; this layer sets no click handling of its own.
     */
    override fun ṟ(inflater: LayoutInflater): View = inflater.inflate(R.layout.layer_main_walk_5, null)

    override fun თ() = 2

    override fun ៗ() = 0
}
