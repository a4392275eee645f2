/*
 * A seek bar that draws its current progress plus "S" as bold, outlined text just left of the
 * thumb, and ignores touch so only code can change it. onDraw lets the parent draw the track and
 * thumb first, then lays the text over them, placed from the thumb's bounds.
 */
package com.garrilix.answer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.garrilix.common.utils.DeviceUtil

class AnswerPartProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : AppCompatSeekBar(
    context,
    attributeSet,
    defAttr
) {
    /** 文字描边的颜色*/
    private val mOutLineColor = Color.parseColor("#843219")
    /** 文字颜色 */
    private val mTextColor = Color.WHITE
    /** 进度文字画笔 */
    private var mProgressTextPaint: Paint = TextPaint()
    /**
     * Filled by getTextBounds on each draw, so it always holds the latest text's measurements.
     */
    private var mTextBounds = Rect()
    /** 文字描边的宽度*/
    private var mOutLineWidth = 0f

    init {
        mOutLineWidth = DeviceUtil.dp2px(context, 1f).toFloat()

        mProgressTextPaint.isAntiAlias = true
        mProgressTextPaint.isDither = true
        mProgressTextPaint.style = Paint.Style.FILL_AND_STROKE
        mProgressTextPaint.isFakeBoldText = true
        mProgressTextPaint.textSize = DeviceUtil.sp2px(context, 14f).toFloat()
    }

    private fun drawProgressText(c: Canvas) {
        val progressText = progress.toString()+"S"
        mProgressTextPaint.getTextBounds(progressText, 0, progressText.length, mTextBounds)
        val count = c.save()
        // The bounds sit above the baseline, so centerY is negative and subtracting it lowers the
        // baseline to center the text: height 40 and bounds top -14, bottom 0 give centerY -7, so
        // y = 27.
        val y = height / 2 - mTextBounds.centerY()
        // 文字绘制在滑块左侧，最左不超出控件边界
        var x = thumb.bounds.left - mTextBounds.right * 1.2f
        // Near the left edge x would go negative: thumb left 10 and text right 30 give 10 - 36 =
        // -26, which is clamped to 15.
        if (x < mTextBounds.centerX()) {
            x = mTextBounds.centerX().toFloat()
        }
        // Two passes: the stroked pass in the outline color paints thicker glyphs, then the
        // fill-only white pass on top leaves a colored rim.
        mProgressTextPaint.strokeWidth = mOutLineWidth
        mProgressTextPaint.color = mOutLineColor
        c.drawText(progressText, x, y.toFloat(), mProgressTextPaint)
        mProgressTextPaint.color = mTextColor
        mProgressTextPaint.strokeWidth = 0f
        c.drawText(progressText, x, y.toFloat(), mProgressTextPaint)
        c.restoreToCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressText(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false takes no touch events, so dragging never moves the thumb.
        return false
    }

}
