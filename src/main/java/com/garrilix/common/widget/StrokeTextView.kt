package com.garrilix.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text stands out by a dark edge around it. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        setStrokeColor(Color.parseColor("#843219"))
    }

    fun setStrokeColor(color: Int) = setShadowLayer(textSize / 6, 0f, 0f, color)
}
