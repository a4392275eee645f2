package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a vertical list: [spacing] pixels between items, [edge] pixels before the first and
 * after the last, and [horizontal] also pads each item's sides by [spacing].
 */
class LinearSpacingItemDecoration(private val spacing: Int, private val edge: Int, private val horizontal: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = if (position == 0) edge else spacing
        outRect.bottom = if (position == last) edge else 0
        if (horizontal) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
