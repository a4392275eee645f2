/* Stand-in for GuideView (com.binioter.guideview, not served): a view that a guide shows beside its
   target. The anchor says on which side (1 left, 2 top, 3 right, 4 bottom), the fit position how it
   lines up along that side (16 start, 32 end, 48 centre), and the offsets move it, in dp. */
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

interface Component {
    fun getView(inflater: LayoutInflater): View

    fun getAnchor(): Int

    fun getFitPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int
}
