/*
 * Shows a list that scrolls endlessly through a set of roll items. Each row loads an avatar image
 * from a URL and shows the item's text. The adapter reports a huge item count, and binding maps
 * each position back onto the data.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R

import unnamed.ImageLoader

class BaiYuanTKAdapter : RecyclerView.Adapter<BaiYuanTKAdapter.ViewHolder>() {

    private var items: List<BaiYuanListBean.RollData> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.huo_dong_iv)
        val textView: TextView = view.findViewById(R.id.huo_dong_tv)
    }

    /**
     * Swaps in the new list reference and rebinds every visible row.
     */
    fun setItems(data: List<BaiYuanListBean.RollData>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bai_yuan_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty list leaves the row as it was, which also keeps the modulo below from dividing
        // by zero.
        if (items.isEmpty()) return
        // The list scrolls endlessly, so positions wrap around the data
        val item = items[position % items.size]
        ImageLoader.loadUrl(
            App.instance,
            item.touxiang ?: "",
            holder.icon
        )
        holder.textView.text = item.text
    }

    /**
     * The count stays at Int.MAX_VALUE even with no data, so binding must guard the empty case.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE
}
