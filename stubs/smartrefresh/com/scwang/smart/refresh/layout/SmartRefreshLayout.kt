/* Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served artifact is built
   against the old support library, which this build has not. Pull-to-refresh over one content view. */
package com.scwang.smart.refresh.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * A downward drag from the content's top, longer than a fifth of the height, refreshes: the
 * listener is told and the layout stays refreshing until [finishRefresh].
 */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {
    private var listener: OnRefreshListener? = null
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var isRefreshing = false

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    override fun finishRefresh(): RefreshLayout = apply { isRefreshing = false }

    private fun contentAtTop() = getChildAt(0)?.canScrollVertically(-1) != true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downY = event.y
        return event.actionMasked == MotionEvent.ACTION_MOVE && event.y - downY > slop && contentAtTop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && event.y - downY > height / 5 && !isRefreshing) {
            isRefreshing = true
            listener?.onRefresh(this)
        }
        return true
    }
}
