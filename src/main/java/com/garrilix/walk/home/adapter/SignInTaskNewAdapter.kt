/*
 * Keeps its own list of daily sign-in entries and binds each entry to a row with a day label and a
 * reward text. setData replaces the whole list and redraws every row. onBindViewHolder picks each
 * row's background by comparing the entry's day with today.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/**
 * The seven-day sign-in grid: each day with its reward, coloured as signed (before today), today,
 * the last day (itemType 1) or to come.
 */
class SignInTaskNewAdapter : RecyclerView.Adapter<SignInTaskNewAdapter.Holder>() {
    private val items = ArrayList<SignInDataHomeBean.DailyGold>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val dayTv: TextView = view.findViewById(R.id.dayTv)
        val goldTv: TextView = view.findViewById(R.id.goldTv)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SignInDataHomeBean.DailyGold>) {
        // Clears the list, then copies the given entries in, so the adapter changes only when
        // setData is called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_task_new, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.dayTv.text = "第${item.day}天"
        // A null gold shows as empty text.
        holder.goldTv.text = item.gold.orEmpty()
        holder.itemView.setBackgroundColor(
            when {
                item.day == item.today -> Color.parseColor("#FFFFD262")
                item.itemType == 1 -> Color.parseColor("#FFFF8A00")
                item.day < item.today -> Color.parseColor("#FFE2E2E2")
                else -> Color.parseColor("#FFFFF3E0")
            }
        )
    }
}
