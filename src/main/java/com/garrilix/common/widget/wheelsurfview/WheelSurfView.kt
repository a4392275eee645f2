/*
 * Drawing and turning share only angle. startRotate animates it and calls invalidate each frame,
 * and onDraw rotates the whole wheel by it while the pointer stays fixed.
 */
package com.garrilix.common.widget.wheelsurfview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.garrilix.common.R

/**
 * The lottery wheel: its slots (string array lottery_slots, slot 1 first) as sectors clockwise
 * from the pointer at the top. [startRotate] turns it five rounds and more until that slot's middle
 * stands under the pointer, then tells the listener.
 */
class WheelSurfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val slots = resources.getStringArray(R.array.lottery_slots)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var listener: RotateListener? = null
    private var angle = 0f

    fun setRotateListener(listener: RotateListener) {
        this.listener = listener
    }

    fun startRotate(pos: Int) {
        val sweep = 360f / slots.size
        // Drops the part turn left from the last spin, adds six turns, then backs off to the
        // slot's middle. With 8 slots (sweep 45), angle 0 and pos 3, the target is 0 - 0 + 1800 +
        // 360 - 2.5 * 45 = 2047.5, which leaves the middle of slot 3 under the pointer.
        val target = angle - angle % 360 + 360 * 5 + 360 - (pos - 0.5f) * sweep
        listener?.rotateBefore(null)
        ValueAnimator.ofFloat(angle, target).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
                listener?.rotating(it)
            }
            // A pos outside 1 to the slot count still turns the wheel but passes a null label.
            doOnEnd { listener?.rotateEnd(pos, slots.getOrNull(pos - 1)) }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy)
        val sweep = 360f / slots.size
        paint.textSize = r / 11
        canvas.save()
        canvas.rotate(angle, cx, cy)
        slots.forEachIndexed { i, slot ->
            paint.color = if (i % 2 == 0) Color.parseColor("#FFC107") else Color.parseColor("#FF7043")
            // Arc angle 0 points right, so subtracting 90 puts slot 0 at the top, with the slots
            // going on clockwise.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, i * sweep - 90, sweep, true, paint)
            canvas.save()
            // Turning to the slice's middle lets the label be drawn at the top and still land
            // centred in its slice.
            canvas.rotate((i + 0.5f) * sweep, cx, cy)
            paint.color = Color.parseColor("#4E342E")
            canvas.drawText(slot, cx, cy - r * 0.6f, paint)
            canvas.restore()
        }
        // Restored before the pointer is drawn, so the pointer does not turn with the wheel.
        canvas.restore()
        paint.color = Color.parseColor("#D32F2F")
        canvas.drawPath(Path().apply { moveTo(cx - r / 10, cy - r); lineTo(cx + r / 10, cy - r); lineTo(cx, cy - r * 0.8f); close() }, paint)
    }
}
