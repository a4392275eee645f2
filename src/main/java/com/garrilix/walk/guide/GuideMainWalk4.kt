package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1e5f
import com.garrilix.walk.R
import unnamed.DensityUtils

/**
 * Values here go through DensityUtils.dp2px, unlike the plain numbers in GuideMainWalk1.
 */
class GuideMainWalk4 : u1e5f {
    override fun ᢟ() = 32

    override fun ౡ() = DensityUtils.dp2px(-10f)

    override fun ṟ(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_4, null)
        return view
    }

    override fun თ() = 4

    override fun ៗ() = DensityUtils.dp2px(5f)
}
