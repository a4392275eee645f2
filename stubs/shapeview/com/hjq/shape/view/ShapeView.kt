/* Stand-in for ShapeView (com.hjq.shape, not served): a plain View whose background
   is drawn from its shape_* attributes; shapeDrawableBuilder changes it at run time. */
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.R
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs, R.styleable.ShapeView)
}
