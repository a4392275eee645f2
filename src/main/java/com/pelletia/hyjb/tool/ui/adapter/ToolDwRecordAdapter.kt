/*
 * Renders each WaterRecord as a row showing its time as hours:minutes and its amount in ml.
 */
package com.pelletia.hyjb.tool.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelletia.hyjb.R
import unnamed.DateFormatUtil
import unnamed.WaterRecord

class ToolDwRecordAdapter: BaseQuickAdapter<WaterRecord, BaseViewHolder>(R.layout.tool_item_main_water) {
    override fun convert(holder: BaseViewHolder, item: WaterRecord) {
        holder.setText(R.id.tvWaterTime, DateFormatUtil.format(item.time, "HH:mm"))
        // Amount is joined to the suffix as text, with no number formatting.
        holder.setText(R.id.dwCountTv, item.amount + "ml")
    }

}
