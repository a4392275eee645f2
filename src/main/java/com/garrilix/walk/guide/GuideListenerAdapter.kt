/*
 * Gives no-op guide visibility callbacks so subclasses override only those they need.
 */
package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

open class GuideListenerAdapter : GuideBuilder.OnVisibilityChangedListener {
    override fun onMaskClick() {

    }

    override fun onShown() {

    }

    override fun onTargetClick() {

    }
}
