/* Stand-in for GuideView (com.binioter.guideview, not served): sets up a guide (its target, the dim
   layer, the highlight's corner and padding, its components and listener) and creates it. */
package com.binioter.guideview

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

class GuideBuilder {
    internal var targetView: View? = null
    internal var alpha = 255
    internal var corner = 0
    internal var paddingLeft = 0
    internal var paddingTop = 0
    internal var paddingRight = 0
    internal var paddingBottom = 0
    internal var overlayTarget = false
    internal var autoDismiss = true
    internal var targetTouchable = false
    internal var listener: OnVisibilityChangedListener? = null
    internal val components = ArrayList<Component>()

    /** What the guide tells: shown, dismissed, and taps on the highlight or on the dim layer. */
    interface OnVisibilityChangedListener {
        fun onShown()

        fun onDismiss() {}

        /** A tap on the dim layer outside the highlight. */
        fun onMaskClick()

        /** A tap on the highlight, when the target is touchable. */
        fun onTargetClick()

        /** The same tap with the highlight's rectangle; both in the dim layer's coordinates. */
        fun onTargetTouch(rect: RectF?, event: MotionEvent?) {}
    }

    fun setTargetView(view: View) = apply { targetView = view }

    /** The dim layer's opacity, 0 to 255. */
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha }

    fun setHighTargetCorner(corner: Int) = apply { this.corner = corner }

    fun setHighTargetPadding(padding: Int) = apply {
        paddingLeft = padding
        paddingTop = padding
        paddingRight = padding
        paddingBottom = padding
    }

    fun setHighTargetPaddingLeft(padding: Int) = apply { paddingLeft = padding }

    fun setHighTargetPaddingTop(padding: Int) = apply { paddingTop = padding }

    fun setHighTargetPaddingRight(padding: Int) = apply { paddingRight = padding }

    fun setHighTargetPaddingBottom(padding: Int) = apply { paddingBottom = padding }

    /** The dim layer covers the target too (no highlight is cut out): the components stand for it. */
    fun setOverlayTarget(overlay: Boolean) = apply { overlayTarget = overlay }

    /** A tap that the guide does not hand on dismisses it. */
    fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

    /** Taps on the highlight go to the listener's onTargetTouch and onTargetClick. */
    fun setTargetTouchable(touchable: Boolean) = apply { targetTouchable = touchable }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener) = apply { this.listener = listener }

    fun addComponent(component: Component) = apply { components.add(component) }

    fun createGuide(): Guide = Guide(this)
}
