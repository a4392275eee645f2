package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * Empty overrides let subclasses implement only the callbacks they need.
 */
open class GuideListenerAdapter : GuideBuilder.u1e5f {
    override fun ᢟ() {

    }

    override fun onShown() {

    }

    override fun თ() {

    }
}
