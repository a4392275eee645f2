package com.pelletia.hyjb.tool.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws the values given to it as one line, oldest first, scaled to the view's height.
 */
class LineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2196F3")
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1565C0") }
    var values: List<Float> = emptyList()
        private set

    fun setData(values: List<Float>) {
        this.values = values
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = chartPoints(values.map { it.toDouble() }, width, height, 24f)
        for (i in 1 until points.size) {
            canvas.drawLine(points[i - 1].first, points[i - 1].second, points[i].first, points[i].second, linePaint)
        }
        points.forEach { canvas.drawCircle(it.first, it.second, 6f, pointPaint) }
    }
}

/** Where each value lies in a [width] by [height] box, inside [padding], [top] at the top. */
internal fun chartPoints(
    values: List<Double>, width: Int, height: Int, padding: Float, top: Double = values.maxOrNull() ?: 0.0
): List<Pair<Float, Float>> {
    if (values.isEmpty()) return emptyList()
    val max = top.coerceAtLeast(1.0)
    val min = values.minOrNull()!!.coerceAtMost(0.0)
    val stepX = if (values.size > 1) (width - 2 * padding) / (values.size - 1) else 0f
    return values.mapIndexed { i, v ->
        padding + i * stepX to (height - padding - ((v - min) / (max - min) * (height - 2 * padding)).toFloat())
    }
}
