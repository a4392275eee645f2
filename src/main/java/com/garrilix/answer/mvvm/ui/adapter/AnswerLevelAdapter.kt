package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

/** The row of coming levels: the current one, the others, and a withdraw level with its text. */
class AnswerLevelAdapter : BaseQuickAdapter<IdiomCGInfoBean.IdiomLevel, BaseViewHolder>(R.layout.item_answer_level) {
    override fun convert(holder: BaseViewHolder, item: IdiomCGInfoBean.IdiomLevel) {
        val level = holder.getView<TextView>(R.id.levelTv)
        level.text = if (item.withdraMsg.isEmpty()) "第${item.gkNum}关" else item.withdraMsg
        level.setBackgroundColor(Color.parseColor(when (item.gkStatus) { 1 -> "#FFD54F"; 2 -> "#EF5350"; else -> "#EEEEEE" }))
    }
}
