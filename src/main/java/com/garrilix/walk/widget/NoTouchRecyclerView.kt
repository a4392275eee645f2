/*
 * RecyclerView whose touch input can be switched off: while blocked, it returns false from
 * dispatchTouchEvent before the list sees the event.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    private var touchEnabled = true
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * Passing true blocks touches; passing false lets them through again.
     */
    fun setBlock(blocked: Boolean) {
        touchEnabled = !blocked
    }
}
