/*
 * Lists the ranking rows past the first three, numbering them from 4 and showing either the level
 * passed or the gold won, as the mode picks. The caller replaces the whole list at once, and only
 * setData redraws the rows.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.databinding.ItemRankBinding
import com.garrilix.common.bean.qcjb.RankBean

/**
 * The ranking below the first three (who rank from 4): by level (mode 0, passes) or by gold
 * (mode 1).
 */
class RankAdapter : RecyclerView.Adapter<RankAdapter.Holder>() {
    private var mode = 0
    private var items: List<RankBean.Result.RankItemBean> = emptyList()

    class Holder(val binding: ItemRankBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Does not redraw, so call it before setData for the next bind to use the new mode.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setData(items: List<RankBean.Result.RankItemBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemRankBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Position 0 shows rank 4, and position 6 shows rank 10.
        holder.binding.tvIndex.text = (position + 4).toString()
        holder.binding.tvName.text = item.uname
        // Any mode other than 0 shows the gold line, whose amount is coloured through HTML.
        holder.binding.tvValue.text = if (mode == 0) item.guan else Html.fromHtml("已获<font color='#F0393A'>${item.gold}元</font>")
    }
}
