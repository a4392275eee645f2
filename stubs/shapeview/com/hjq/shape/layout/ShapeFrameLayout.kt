/* Stand-in for ShapeView (com.hjq.shape, not served): a FrameLayout whose background
   is drawn from its shape_* attributes; shapeDrawableBuilder changes it at run time. */
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.hjq.shape.R
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs, R.styleable.ShapeFrameLayout)
}
