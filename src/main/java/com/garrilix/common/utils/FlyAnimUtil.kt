/*
 * Animates copies of an image flying from one view to another inside an overlay layer.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object FlyAnimUtil {
    /**
     * Flies [count] copies of [from]'s image across [layer] to [to], each removed on arrival.
     */
    @JvmStatic
    fun startFlyAnim(from: ImageView, to: View, activity: Activity?, layer: ViewGroup, count: Int) {
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        // Subtracting the layer's window position turns the window positions into coordinates
        // inside the layer.
        val origin = IntArray(2).also { layer.getLocationInWindow(it) }
        // Each copy starts 80 ms after the one before: with count 3, delays are 0, 80 and 160 ms,
        // each flight lasting 500 ms.
        repeat(count) { i ->
            val copy = ImageView(activity!!).apply { setImageDrawable(from.drawable) }
            // At least 1 pixel each way, even when from has not been measured yet.
            layer.addView(copy, ViewGroup.LayoutParams(from.width.coerceAtLeast(1), from.height.coerceAtLeast(1)))
            copy.x = (start[0] - origin[0]).toFloat()
            copy.y = (start[1] - origin[1]).toFloat()
            copy.animate().x((end[0] - origin[0]).toFloat()).y((end[1] - origin[1]).toFloat())
                .setStartDelay(i * 80L).setDuration(500).withEndAction { layer.removeView(copy) }.start()
        }
    }
}
