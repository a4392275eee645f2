package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull to refresh: a downward drag of its content, started while the content is at its top,
 * reports onRefresh once released past a short distance. [isRefreshing] stays true until the
 * caller clears it.
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    var isRefreshing = false
    private var listener: OnRefreshListener? = null
    private var startY = 0f
    private val slop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    private fun atTop() = getChildAt(0)?.canScrollVertically(-1) != true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startY = ev.y
            MotionEvent.ACTION_MOVE -> return !isRefreshing && atTop() && ev.y - startY > slop
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP && ev.y - startY > slop * 4 && !isRefreshing) {
            isRefreshing = true
            listener?.onRefresh()
        }
        return true
    }
}
