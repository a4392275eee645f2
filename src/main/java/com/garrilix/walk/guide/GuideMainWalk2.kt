package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1e5f
import com.garrilix.walk.R
import unnamed.DensityUtils

class GuideMainWalk2 : u1e5f {
    override fun ᢟ() = 32

    override fun ౡ() = DensityUtils.dp2px(2f)

    override fun ṟ(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_2, null)
        return view
    }

    override fun თ() = 4

    override fun ៗ() = DensityUtils.dp2px(16f)
}
