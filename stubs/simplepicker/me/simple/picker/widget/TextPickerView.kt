/* Stand-in for SimplePicker's TextPickerView (me.simple.picker, not served): a wheel of text items.
   A vertical list shows five rows with the selected item in the middle; a drag snaps to the row
   nearest the middle and a tap on a row moves it there. Listeners hear the selected position when
   the user changes it and when setSelectedItem picks an item. Called members only. */
package me.simple.picker.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class TextPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val rowHeight = (44 * resources.displayMetrics.density).toInt()
    private val visibleRows = 5
    private val linearLayoutManager = LinearLayoutManager(context)
    private val snapHelper = LinearSnapHelper()
    private val listeners = mutableListOf<(Int) -> Unit>()
    private var items: List<String> = emptyList()
    private var selectedPosition = 0

    init {
        layoutManager = linearLayoutManager
        adapter = Rows()
        clipToPadding = false
        overScrollMode = OVER_SCROLL_NEVER
        snapHelper.attachToRecyclerView(this)
    }

    fun setData(data: List<String>) {
        items = ArrayList(data)
        selectedPosition = 0
        adapter?.notifyDataSetChanged()
        linearLayoutManager.scrollToPositionWithOffset(0, 0)
    }

    /** Selects the item with this label, if there is one, and tells the listeners. */
    fun setSelectedItem(item: String) {
        val position = items.indexOf(item)
        if (position < 0) return
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
        select(position, true)
    }

    fun addOnSelectedItemListener(listener: (position: Int) -> Unit) {
        listeners.add(listener)
    }

    /** Five rows unless the layout fixes the height; padding lets the first and last rows reach the middle. */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightSpec)
        else rowHeight * visibleRows
        val pad = ((height - rowHeight) / 2).coerceAtLeast(0)
        if (pad != paddingTop || pad != paddingBottom) {
            setPadding(paddingLeft, pad, paddingRight, pad)
            linearLayoutManager.scrollToPositionWithOffset(selectedPosition, 0)
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE) return
        val middle = snapHelper.findSnapView(linearLayoutManager) ?: return
        val position = getChildAdapterPosition(middle)
        if (position != NO_POSITION && position != selectedPosition) select(position, true)
    }

    private fun select(position: Int, notify: Boolean) {
        val old = selectedPosition
        selectedPosition = position
        adapter?.notifyItemChanged(old)
        adapter?.notifyItemChanged(position)
        if (notify) listeners.toList().forEach { it(position) }
    }

    private inner class Rows : Adapter<ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = TextView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight)
                gravity = Gravity.CENTER
            }
            return object : ViewHolder(row) {}.also { holder ->
                row.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position == NO_POSITION) return@setOnClickListener
                    linearLayoutManager.scrollToPositionWithOffset(position, 0)
                    if (position != selectedPosition) select(position, true)
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val selected = position == selectedPosition
            (holder.itemView as TextView).apply {
                text = items[position]
                textSize = if (selected) 18f else 15f
                setTextColor(if (selected) Color.parseColor("#333333") else Color.parseColor("#AAAAAA"))
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
