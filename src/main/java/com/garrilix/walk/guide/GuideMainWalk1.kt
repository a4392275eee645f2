package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1e5f
import com.garrilix.walk.R

class GuideMainWalk1 : u1e5f {
    /**
     * No-op by default, so a click before a callback is assigned does nothing.
     */
    var callback = {}

    override fun ᢟ() = 16

    override fun ౡ() = -5

    /**
     * Inflated without a parent, so the root's layout attributes are not applied here.
     */
    override fun ṟ(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_1, null)
        val button = view.findViewById<View>(R.id.clickGetGoldBtn)
        button.setOnClickListener { callback() }
        return view
    }

    override fun თ() = 3

    override fun ៗ() = 0

}
