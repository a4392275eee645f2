/*
 * Switch that first measures normally, then forces its width down to switchMinWidth by writing the
 * framework's private width field through reflection.
 */
package com.garrilix.walk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

@SuppressLint("UseSwitchCompatOrMaterialCode")
class SmallTrackSwitch(context: Context, attrs: AttributeSet) : Switch(context, attrs) {

    // Shrinks the switch to its minimum width through the private mSwitchWidth field
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            val mClass = Class.forName(Switch::class.java.name)
            val tField = mClass.getDeclaredField("mSwitchWidth")
            if (null != tField) {
                tField.isAccessible = true
                // The field sets the width the switch draws with.
                val nWidth = switchMinWidth
                tField.set(this, nWidth)
                // Writing the field doesn't change this pass's result, so the measured width is
                // reported again while super's height is kept.
                setMeasuredDimension(nWidth, measuredHeight)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }
}
