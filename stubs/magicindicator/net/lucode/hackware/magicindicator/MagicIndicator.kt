/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a row of tab
   titles, the selected one bold in selectedColor. No navigator: a pager binds it with setTitles,
   which reports taps, and onPageSelected / onPageScrolled, which move the selection. */
package net.lucode.hackware.magicindicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val row = LinearLayout(context).also {
        it.orientation = LinearLayout.HORIZONTAL
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The colour of the titles that are not selected. */
    var normalColor = Color.parseColor("#999999")
        set(value) { field = value; show() }

    /** The colour of the selected title. */
    var selectedColor = Color.parseColor("#222222")
        set(value) { field = value; show() }

    /** The index of the selected title, -1 with no titles. */
    var selectedPosition = -1
        private set

    /** Shows [titles] in a row, equally wide; a tap on one calls [onTabClick] with its index. */
    fun setTitles(titles: List<String?>, onTabClick: (Int) -> Unit) {
        row.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title.orEmpty()
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tab.setOnClickListener { onTabClick(index) }
            row.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        selectedPosition = minOf(maxOf(selectedPosition, 0), titles.lastIndex) // -1 with no titles
        show()
    }

    /** Selects the title at [position]. */
    fun onPageSelected(position: Int) {
        if (position !in 0 until row.childCount) return
        selectedPosition = position
        show()
    }

    /** While the pager moves, selects the title of the page that shows most. */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        onPageSelected(if (positionOffset > 0.5f) position + 1 else position)
    }

    private fun show() {
        for (i in 0 until row.childCount) {
            val tab = row.getChildAt(i) as TextView
            val selected = i == selectedPosition
            tab.setTextColor(if (selected) selectedColor else normalColor)
            tab.setTypeface(Typeface.DEFAULT, if (selected) Typeface.BOLD else Typeface.NORMAL)
            tab.isSelected = selected
        }
    }
}
