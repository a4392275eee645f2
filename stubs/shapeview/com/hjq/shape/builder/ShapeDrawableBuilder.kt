/* Stand-in for ShapeView (com.hjq.shape, not served): the builder that turns a shape view's shape_*
   attributes (stubs/shapeview/res/values/attrs.xml) into its background, a GradientDrawable. */
package com.hjq.shape.builder

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.R

class ShapeDrawableBuilder(private val view: View, attrs: AttributeSet?, styleable: IntArray) {
    private var shape = GradientDrawable.RECTANGLE
    private var width = -1
    private var height = -1
    private val radii = FloatArray(4) // top left, top right, bottom right, bottom left
    private var solidColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var dashWidth = 0f
    private var dashGap = 0f
    private val solidStates = arrayOfNulls<Int>(4) // disabled, pressed, focused, selected
    private val strokeStates = arrayOfNulls<Int>(4)
    private var gradientColors: IntArray? = null
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var angle = 0f
    private var centerX = 0.5f
    private var centerY = 0.5f
    private var gradientRadius = 0f
    private var useLevel = false
    private var innerRadius = -1
    private var innerRadiusRatio = 3f
    private var thickness = -1
    private var thicknessRatio = 9f
    private var shadowColor = 0x33000000
    private var shadowSize = 0
    private var shadowOffsetX = 0
    private var shadowOffsetY = 0

    init {
        val a = view.context.obtainStyledAttributes(attrs, styleable)
        fun at(attr: Int) = styleable.indexOf(attr)
        fun color(attr: Int) = if (a.hasValue(at(attr))) a.getColor(at(attr), 0) else null
        fun size(attr: Int, default: Int) = a.getDimensionPixelSize(at(attr), default)
        shape = a.getInt(at(R.attr.shape), shape)
        width = size(R.attr.shape_width, width)
        height = size(R.attr.shape_height, height)
        radii.fill(a.getDimension(at(R.attr.shape_radius), 0f))
        val corners = listOf(R.attr.shape_topLeftRadius, R.attr.shape_topRightRadius,
            R.attr.shape_bottomRightRadius, R.attr.shape_bottomLeftRadius)
        corners.forEachIndexed { i, attr -> radii[i] = a.getDimension(at(attr), radii[i]) }
        solidColor = color(R.attr.shape_solidColor) ?: 0
        strokeColor = color(R.attr.shape_strokeColor) ?: 0
        val solids = listOf(R.attr.shape_solidDisabledColor, R.attr.shape_solidPressedColor,
            R.attr.shape_solidFocusedColor, R.attr.shape_solidSelectedColor)
        solids.forEachIndexed { i, attr -> solidStates[i] = color(attr) }
        val strokes = listOf(R.attr.shape_strokeDisabledColor, R.attr.shape_strokePressedColor,
            R.attr.shape_strokeFocusedColor, R.attr.shape_strokeSelectedColor)
        strokes.forEachIndexed { i, attr -> strokeStates[i] = color(attr) }
        strokeWidth = size(R.attr.shape_strokeWidth, 0)
        dashWidth = a.getDimension(at(R.attr.shape_dashWidth), 0f)
        dashGap = a.getDimension(at(R.attr.shape_dashGap), 0f)
        val start = color(R.attr.shape_startColor)
        val center = color(R.attr.shape_centerColor)
        val end = color(R.attr.shape_endColor)
        if (start != null || end != null) {
            gradientColors = listOfNotNull(start ?: solidColor, center, end ?: solidColor)
                .toIntArray()
        }
        gradientType = a.getInt(at(R.attr.shape_gradientType), gradientType)
        angle = a.getFloat(at(R.attr.shape_angle), angle)
        centerX = a.getFloat(at(R.attr.shape_centerX), centerX)
        centerY = a.getFloat(at(R.attr.shape_centerY), centerY)
        gradientRadius = a.getDimension(at(R.attr.shape_gradientRadius), gradientRadius)
        useLevel = a.getBoolean(at(R.attr.shape_useLevel), useLevel)
        innerRadius = size(R.attr.shape_innerRadius, innerRadius)
        innerRadiusRatio = a.getFloat(at(R.attr.shape_innerRadiusRatio), innerRadiusRatio)
        thickness = size(R.attr.shape_thickness, thickness)
        thicknessRatio = a.getFloat(at(R.attr.shape_thicknessRatio), thicknessRatio)
        shadowColor = color(R.attr.shape_shadowColor) ?: shadowColor
        shadowSize = size(R.attr.shape_shadowSize, 0)
        shadowOffsetX = size(R.attr.shape_shadowOffsetX, 0)
        shadowOffsetY = size(R.attr.shape_shadowOffsetY, 0)
        val given = a.indexCount > 0
        a.recycle()
        if (given) intoBackground()
    }

    /** A plain fill in [color]; it replaces any gradient. */
    fun setSolidColor(color: Int): ShapeDrawableBuilder {
        solidColor = color
        gradientColors = null
        return this
    }

    /** A fill that runs from [startColor] to [endColor] along shape_angle. */
    fun setSolidGradientColors(startColor: Int, endColor: Int): ShapeDrawableBuilder {
        gradientColors = intArrayOf(startColor, endColor)
        return this
    }

    /** Sets the shape built so far as the view's background. */
    fun intoBackground() {
        view.background = build()
    }

    private fun build(): Drawable {
        val main = shapeDrawable()
        gradientColors?.let {
            main.colors = it
            main.gradientType = gradientType
            main.orientation = orientation()
            main.setGradientCenter(centerX, centerY)
            if (gradientRadius > 0) main.gradientRadius = gradientRadius
        } ?: main.setColor(states(solidColor, solidStates))
        if (strokeWidth > 0) {
            main.setStroke(strokeWidth, states(strokeColor, strokeStates), dashWidth, dashGap)
        }
        if (shadowSize <= 0) return main
        // Shadow: the same shape in shadowColor, offset, under the shape inset by shadowSize.
        val shadow = shapeDrawable()
        shadow.setColor(shadowColor)
        val s = shadowSize
        val half = s / 2
        return LayerDrawable(arrayOf<Drawable>(shadow, main)).apply {
            setLayerInset(0, maxOf(half + shadowOffsetX, 0), maxOf(half + shadowOffsetY, 0),
                maxOf(half - shadowOffsetX, 0), maxOf(half - shadowOffsetY, 0))
            setLayerInset(1, s, s, s, s)
        }
    }

    private fun shapeDrawable(): GradientDrawable {
        val d = GradientDrawable()
        d.shape = shape
        if (width > 0 || height > 0) d.setSize(width, height)
        d.cornerRadii = FloatArray(8) { radii[it / 2] }
        d.setUseLevel(useLevel)
        if (shape == GradientDrawable.RING) {
            if (innerRadius >= 0) d.innerRadius = innerRadius
            d.innerRadiusRatio = innerRadiusRatio
            if (thickness >= 0) d.thickness = thickness
            d.thicknessRatio = thicknessRatio
            // A ring is drawn as far round as the level goes; with no shape_useLevel, all the way.
            if (!useLevel) d.level = 10000
        }
        return d
    }

    /** shape_angle in degrees, as in a shape drawable: 0 runs left to right, 90 bottom to top. */
    private fun orientation(): GradientDrawable.Orientation {
        val steps = Math.floorMod(Math.round(angle / 45f), 8)
        return listOf(
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR,
        )[steps]
    }

    /** [color], or in each state (disabled, pressed, focused, selected) its [byState] colour. */
    private fun states(color: Int, byState: Array<Int?>): ColorStateList {
        val specs = listOf(-android.R.attr.state_enabled, android.R.attr.state_pressed,
            android.R.attr.state_focused, android.R.attr.state_selected)
        val set = specs.indices.filter { byState[it] != null }
        if (set.isEmpty()) return ColorStateList.valueOf(color)
        return ColorStateList(
            (set.map { intArrayOf(specs[it]) } + listOf(intArrayOf())).toTypedArray(),
            (set.map { byState[it]!! } + color).toIntArray(),
        )
    }
}
