/*
 * Shows selectable water capacities as chips, drawing the selected one with the select background,
 * its own text color and fake-bold text.
 */
package com.pelletia.hyjb.tool.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWaterCapacityModel
import com.pelletia.hyjb.R

class WaterCapacityAdapter :
    BaseQuickAdapter<ToolWaterCapacityModel, BaseViewHolder>(R.layout.tool_item_water_capacity) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ToolWaterCapacityModel) {
        val tvCapacity = holder.getView<TextView>(R.id.tvCapacity)
        // paint is the TextView's own Paint, so setting isFakeBoldText changes how this view draws
        // its text.
        val paint = tvCapacity.paint
        tvCapacity.text = item.capacity + "ml"
        // Each branch resets background, color and boldness, since a recycled holder keeps
        // whatever the previous item set.
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.clCapacity, R.drawable.shape_water_capacity_select)
            tvCapacity.setTextColor(Color.parseColor("#335B74"))
            paint.isFakeBoldText = true
        } else {
            holder.setBackgroundResource(R.id.clCapacity, R.drawable.shape_water_capacity_normal)
            tvCapacity.setTextColor(Color.parseColor("#627A89"))
            paint.isFakeBoldText = false
        }

    }
}
