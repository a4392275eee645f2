/*
 * Shows an image that is made visible and bobs while started, and is hidden when stopped.
 * setMargin turns dp into px by screen density: 10 dp at density 3 gives 30 px on every side. The
 * margins change only when the layout params are margin params.
 */
package com.garrilix.walk.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView

/** The home's floating red packet: an image that bobs while started and hides when stopped. */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun init() {
        visibility = View.VISIBLE
    }

    /** Keeps the widget over the activity's content. */
    fun attachTo(activity: Activity) {
        bringToFront()
    }

    fun setMargin(marginDp: Int) {
        val px = (marginDp * resources.displayMetrics.density).toInt()
        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(px, px, px, px)
        requestLayout()
    }

    fun start() {
        visibility = View.VISIBLE
        // Moves the image down 20 px over 800 ms and back again, repeating until stop's
        // clearAnimation. Only the drawing moves; the view's bounds and taps stay in place.
        startAnimation(TranslateAnimation(0f, 0f, 0f, 20f).apply {
            duration = 800
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun stop() {
        clearAnimation()
        visibility = View.GONE
    }
}
