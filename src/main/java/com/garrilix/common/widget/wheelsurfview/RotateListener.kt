package com.garrilix.common.widget.wheelsurfview

import android.animation.ValueAnimator
import android.widget.ImageView

/** Hears a wheel's turn: before it starts, at each step, and the slot (1 the first) it stops at. */
interface RotateListener {
    fun rotateBefore(imageView: ImageView?)

    fun rotating(valueAnimator: ValueAnimator?)

    fun rotateEnd(position: Int, des: String?)
}
