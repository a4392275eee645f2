/* Stand-in for ShapeView (com.hjq.shape, not served): the builder that sets a shape view's
   background, a solid or gradient fill, when its caller asks. */
package com.hjq.shape.builder

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var colors = intArrayOf(0, 0)

    fun setSolidColor(color: Int): ShapeDrawableBuilder = apply { colors = intArrayOf(color, color) }

    fun setSolidGradientColors(startColor: Int, endColor: Int): ShapeDrawableBuilder =
        apply { colors = intArrayOf(startColor, endColor) }

    /** Gives the view the fill set so far, from left to right. */
    fun intoBackground() {
        view.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
    }
}
