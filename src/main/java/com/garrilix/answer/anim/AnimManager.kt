/*
 * Each play adds an ImageView to the decor view and animates its X and Y together over the
 * builder's duration. When the animation ends, the picture is removed and onAnimEnd is called.
 * running holds every picture still in flight with its animator, so stopAnim can cancel them all.
 * A manager can run several flights at once.
 */
package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.DpUtils

/**
 * A fly animation: a small picture flies from one view to another over the activity's window,
 * then goes. The picture is named by the image url: "red" a red packet, "" a gold coin, any other
 * the idiom's card.
 */
class AnimManager private constructor(private val builder: Builder) {
    /**
     * Each entry pairs a picture with its animator. An entry leaves when its animation ends or
     * when stopAnim runs.
     */
    private val running = ArrayList<Pair<View, Animator>>()

    /** Flies one more picture; the listener hears its start and its end. */
    fun play() {
        // If the activity, source view or target is missing, play returns silently and the
        // listener hears nothing.
        val activity = builder.activity ?: return
        val from = builder.view ?: return
        val to = builder.target ?: return
        val layer = activity.window.decorView as ViewGroup
        val size = DpUtils.dp(if (builder.module == AnimModule.SMALL) 24 else 48)
        val picture = ImageView(activity).apply {
            setImageDrawable(GradientDrawable().apply {
                // With no shape set, GradientDrawable draws a rectangle, so only the empty url
                // gives an oval.
                when (builder.imageUrl) {
                    "red" -> setColor(0xFFF0393A.toInt())
                    "" -> { shape = GradientDrawable.OVAL; setColor(0xFFFFC107.toInt()) }
                    else -> setColor(0xFF2196F3.toInt())
                }
            })
        }
        layer.addView(picture, FrameLayout.LayoutParams(size, size))
        // Both centres are in the layer's coordinates, so the picture lands on each view's centre
        // whatever that view's parent is.
        val start = centre(from, layer)
        val end = centre(to, layer)
        // x and y place the top-left corner, so half the size is taken off. Example: size 72 px
        // and start centre (300, 500) give x 264 and y 464.
        picture.x = start[0] - size / 2f
        picture.y = start[1] - size / 2f
        val animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(picture, View.X, end[0] - size / 2f),
                ObjectAnimator.ofFloat(picture, View.Y, end[1] - size / 2f)
            )
            duration = builder.duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layer.removeView(picture)
                    // The identity match removes only this picture's entry and leaves other
                    // flights running.
                    running.removeAll { it.first === picture }
                    builder.listener?.onAnimEnd(this@AnimManager)
                }
            })
        }
        // The pair is recorded before start, so stopAnim can reach this flight.
        running += picture to animator
        builder.listener?.onAnimStart(this)
        animator.start()
    }

    /** Takes every flying picture away at once, without telling their ends. */
    fun stopAnim() {
        // A copy is iterated because running is cleared afterwards. Listeners are removed first
        // because cancel fires onAnimationEnd, which would otherwise call onAnimEnd.
        running.toList().forEach { (picture, animator) ->
            animator.removeAllListeners()
            animator.cancel()
            (picture.parent as? ViewGroup)?.removeView(picture)
        }
        running.clear()
    }

    private fun centre(view: View, layer: View): FloatArray {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { layer.getLocationInWindow(it) }
        // Subtracting the layer's window position makes the result relative to the layer. Example:
        // a 40x20 view at (100, 200) in a layer at (0, 50) gives (120, 160).
        return floatArrayOf(at[0] - origin[0] + view.width / 2f, at[1] - origin[1] + view.height / 2f)
    }

    enum class AnimModule { SMALL }

    interface AnimListener {
        fun onAnimStart(animManager: AnimManager)
        fun onAnimEnd(animManager: AnimManager)
    }

    class Builder {
        internal var activity: Activity? = null
        internal var module = AnimModule.SMALL
        internal var view: View? = null
        internal var target: View? = null
        internal var listener: AnimListener? = null
        internal var imageUrl = ""
        /**
         * Milliseconds, 1000 unless setDuration widens an Int into this field.
         */
        internal var duration = 1000L

        fun setActivity(activity: Activity) = apply { this.activity = activity }
        fun setModule(module: AnimModule) = apply { this.module = module }
        fun setView(view: View) = apply { this.view = view }
        fun setTarget(target: View) = apply { this.target = target }
        fun setListener(listener: AnimListener) = apply { this.listener = listener }
        fun setImageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }
        fun setDuration(duration: Int) = apply { this.duration = duration.toLong() }
        /**
         * The manager keeps this builder rather than copying its values, so setter calls made
         * later change what the next play uses.
         */
        fun build() = AnimManager(this)
    }
}
