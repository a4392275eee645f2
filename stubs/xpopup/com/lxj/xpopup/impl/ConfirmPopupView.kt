/* Stand-in for XPopup (com.lxj.xpopup, not served): the confirm popup that XPopup.Builder.asConfirm
   makes. Each button runs its listener, then closes the popup. */
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Fills in a confirm card when the popup is first shown. With bindLayoutId 0 it builds the card in
 * code, where XPopup inflates a layout of its own. A given layout is searched for views with the
 * ids tvTitle, tvContent, tvCancel and tvConfirm, not XPopup's tv_title, tv_content, tv_cancel and
 * tv_confirm, so a layout that has only XPopup's ids gets no texts and no click handlers.
 */
class ConfirmPopupView internal constructor(
    context: Context?,
    private val bindLayoutId: Int,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelBtnText: CharSequence?,
    private val confirmBtnText: CharSequence?,
    private val confirmListener: OnConfirmListener?,
    private val cancelListener: OnCancelListener?,
    private val isHideCancel: Boolean
) : CenterPopupView(context) {

    override fun getImplLayoutId() = bindLayoutId

    /** At most 80% of the screen width unless the builder says otherwise. */
    override fun getMaxWidth() =
        super.getMaxWidth().takeIf { it > 0 } ?: (resources.displayMetrics.widthPixels * 0.8f).toInt()

    override fun onCreate() {
        super.onCreate()
        val names = listOf("tvTitle", "tvContent", "tvCancel", "tvConfirm")
        val views = if (bindLayoutId != 0) names.map { idOf(it).takeIf { id -> id != 0 }?.let { id -> findViewById<TextView>(id) } }
        else buildViews(names)
        val (titleView, contentView, cancelView, confirmView) = views
        listOf(titleView to title, contentView to content, cancelView to cancelBtnText, confirmView to confirmBtnText)
            .forEach { (view, text) -> if (!text.isNullOrEmpty()) view?.text = text }
        if (bindLayoutId == 0) {
            if (title.isNullOrEmpty()) titleView?.visibility = View.GONE
            if (content.isNullOrEmpty()) contentView?.visibility = View.GONE
        }
        if (isHideCancel) cancelView?.visibility = View.GONE
        cancelView?.setOnClickListener {
            cancelListener?.onCancel()
            dismiss()
        }
        confirmView?.setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
    }

    private fun idOf(name: String) = resources.getIdentifier(name, "id", context.packageName)

    /** A white card: title, content, then the cancel and confirm buttons side by side. */
    private fun buildViews(names: List<String>): List<TextView> {
        val dp = resources.displayMetrics.density
        val views = names.map { name ->
            TextView(context).apply {
                idOf(name).takeIf { it != 0 }?.let { id = it }
                gravity = Gravity.CENTER
                setTextColor(0xFF333333.toInt())
                setPadding(0, (8 * dp).toInt(), 0, (8 * dp).toInt())
            }
        }
        val (titleView, contentView, cancelView, confirmView) = views
        titleView.textSize = 18f
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        contentView.textSize = 15f
        cancelView.textSize = 16f
        cancelView.text = "取消"
        confirmView.textSize = 16f
        confirmView.text = "确定"
        confirmView.setTextColor(0xFF1E88E5.toInt())
        val buttons = LinearLayout(context)
        listOf(cancelView, confirmView).forEach {
            buttons.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            minimumWidth = getMaxWidth()
            val pad = (20 * dp).toInt()
            setPadding(pad, pad, pad, (8 * dp).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 12 * dp
            }
            addView(titleView)
            addView(contentView)
            addView(buttons)
        }
        (popupImplView as ViewGroup).addView(
            card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return views
    }
}
