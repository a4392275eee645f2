/*
 * Builds one podium entry in code as a vertical stack of head picture, name and result line. The
 * caller fills it through its three properties, and each setter pushes its value straight into the
 * matching view.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import unnamed.DpUtils

/** One of the ranking's first three: head picture, name and what they passed or won (HTML). */
class FirstThreeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The amber background shows until a picture loads, and it stays if no picture is given.
     */
    private val head = ImageView(context).apply { setBackgroundColor(0xFFFFC107.toInt()) }
    private val nameView = TextView(context).apply { setTextColor(0xFF333333.toInt()) }
    private val passView = TextView(context).apply { setTextColor(0xFF666666.toInt()) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(head, LayoutParams(DpUtils.dp(48), DpUtils.dp(48)))
        addView(nameView)
        addView(passView)
    }

    var headImg: String = ""
        set(value) {
            field = value
            // An empty address loads nothing, so whatever picture was loaded last stays on screen.
            if (value.isNotEmpty()) Glide.with(this).load(value).into(head)
        }

    var name: String = ""
        set(value) {
            field = value
            nameView.text = value
        }

    var pass: String = ""
        set(value) {
            field = value
            // The text is parsed as HTML, so tags such as font colours style the result line.
            passView.text = Html.fromHtml(value)
        }
}
