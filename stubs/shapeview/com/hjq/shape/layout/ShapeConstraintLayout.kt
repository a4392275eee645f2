/* Stand-in for ShapeView (com.hjq.shape, not served): a ConstraintLayout whose background
   is drawn from its shape_* attributes; shapeDrawableBuilder changes it at run time. */
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.R
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this, attrs, R.styleable.ShapeConstraintLayout)
}
