package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/**
 * The 9x9 grid of the idiom round. A cell outside every idiom (id -1) stays empty; a given
 * character, a blank, the selected blank and a finished idiom's cell each have their own colour.
 */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.item_answer_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        val cell = holder.getView<TextView>(R.id.idiomTv)
        holder.getView<View>(R.id.animIv).visibility = if (item.isComplete && !item.isShowAnim) View.VISIBLE else View.INVISIBLE
        if (item.id == -1) {
            cell.text = ""
            cell.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        cell.text = item.idiom.orEmpty()
        cell.setBackgroundColor(
            when {
                item.isComplete -> Color.parseColor("#A5D6A7")
                item.isSpace && item.isSelect -> Color.parseColor("#FFD54F")
                item.isSpace -> Color.WHITE
                else -> Color.parseColor("#FFE0B2")
            }
        )
    }
}
