/* Stand-in for GuideView (com.binioter.guideview, not served): a guide laid over the activity's
   window. It dims the window but for the target's area (with the builder's padding and corner),
   shows each component beside the target, and answers taps as GuideBuilder sets out. */
package com.binioter.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout

class Guide internal constructor(private val config: GuideBuilder) {
    private var mask: MaskView? = null
    /** Whether the guide is to be on the window: a dismissal before the target's layout cancels it. */
    private var wanted = false

    /**
     * Shows the guide once its target is laid out, as the highlight needs the target's bounds. A
     * list may re-bind the target's row without laying it out again, so a layout is asked for.
     */
    fun show(activity: Activity) {
        wanted = true
        val target = config.targetView ?: return attach(activity)
        target.requestLayout()
        target.doOnLayout { it.post { attach(activity) } }
    }

    private fun attach(activity: Activity) {
        if (mask != null || !wanted) return
        val layer = MaskView(activity)
        val inflater = LayoutInflater.from(activity)
        config.components.forEach { layer.addView(it.getView(inflater)) }
        mask = layer
        (activity.window.decorView as ViewGroup).addView(
            layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        config.listener?.onShown()
    }

    /** Takes the guide off the window; the listener's onDismiss is told only when [notify] is true. */
    fun dismiss(notify: Boolean) {
        wanted = false
        val layer = mask ?: return
        mask = null
        (layer.parent as? ViewGroup)?.removeView(layer)
        if (notify) config.listener?.onDismiss()
    }

    @SuppressLint("ViewConstructor")
    private inner class MaskView(context: Context) : ViewGroup(context) {
        private val highlight = RectF()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = config.alpha.coerceIn(0, 255) shl 24 }
        private val path = Path()

        init {
            setWillNotDraw(false)
            isClickable = true
        }

        /** The target's area in this layer's coordinates, grown by the padding. */
        private fun locateTarget() {
            val target = config.targetView ?: return
            val at = IntArray(2)
            val own = IntArray(2)
            target.getLocationInWindow(at)
            getLocationInWindow(own)
            val left = (at[0] - own[0]).toFloat()
            val top = (at[1] - own[1]).toFloat()
            highlight.set(
                left - config.paddingLeft, top - config.paddingTop,
                left + target.width + config.paddingRight, top + target.height + config.paddingBottom
            )
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
            measureChildren(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
            )
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            locateTarget()
            val density = resources.displayMetrics.density
            config.components.forEachIndexed { i, component ->
                val child = getChildAt(i) ?: return@forEachIndexed
                val w = child.measuredWidth.toFloat()
                val h = child.measuredHeight.toFloat()
                val side = component.getAnchor() == 1 || component.getAnchor() == 3
                // Along the side: start lines up the near edges, end the far edges, 48 the centres.
                val along = when (component.getFitPosition()) {
                    32 -> if (side) highlight.bottom - h else highlight.right - w
                    48 -> if (side) highlight.centerY() - h / 2 else highlight.centerX() - w / 2
                    else -> if (side) highlight.top else highlight.left
                }
                var x = when (component.getAnchor()) {
                    1 -> highlight.left - w
                    3 -> highlight.right
                    else -> along
                }
                var y = when (component.getAnchor()) {
                    2 -> highlight.top - h
                    4 -> highlight.bottom
                    else -> along
                }
                x += component.getXOffset() * density
                y += component.getYOffset() * density
                child.layout(x.toInt(), y.toInt(), (x + w).toInt(), (y + h).toInt())
            }
        }

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            if (!config.overlayTarget) {
                val corner = config.corner.toFloat()
                path.addRoundRect(highlight, corner, corner, Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked != MotionEvent.ACTION_UP) return true
            val listener = config.listener
            if (config.targetTouchable && highlight.contains(event.x, event.y)) {
                listener?.onTargetTouch(RectF(highlight), event)
                listener?.onTargetClick()
                return true
            }
            if (!highlight.contains(event.x, event.y)) listener?.onMaskClick()
            if (config.autoDismiss) dismiss(true)
            return true
        }
    }
}
