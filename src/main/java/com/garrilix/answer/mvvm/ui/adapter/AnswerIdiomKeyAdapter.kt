package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/**
 * The idiom round's key pad: a used key is hidden, a key without lives is greyed and disabled, and
 * the key that a fast pass or the key guide points at stands out.
 */
class AnswerIdiomKeyAdapter : BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.item_answer_idiom_key) {
    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        val key = holder.getView<TextView>(R.id.idiomKeyTv)
        key.text = item.answer_str
        holder.itemView.visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
        holder.itemView.isEnabled = item.isKeyEnable
        key.setBackgroundColor(Color.parseColor(when {
            !item.isKeyEnable -> "#BDBDBD"
            item.isAutoClick || item.isShowGuide -> "#FF7043"
            else -> "#FFB74D"
        }))
    }
}
