/*
 * Lists BMI history as two row kinds: type 0 rows show only a date heading, and type 1 rows show
 * one weight entry with its time, its BMI value and a colored status label.
 */
package com.pelletia.hyjb.tool.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolMainBmiModel
import com.pelletia.hyjb.R
import unnamed.DateFormatUtil

class ToolMainBmiAdapter :
    BaseMultiItemQuickAdapter<ToolMainBmiModel, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.tool_item_bmi_one)
        addItemType(1, R.layout.tool_item_bmi_two)
    }

    override fun convert(holder: BaseViewHolder, item: ToolMainBmiModel) {
        // itemViewType is the model's item type, which also picked the layout registered in init.
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tvBmiDate, DateFormatUtil.format(item.date, DateFormatUtil.DATE_FORMAT))

            }
            1 -> {
                // Weight is shown with the 斤 unit suffix.
                holder.setText(R.id.tvWeightNum, "${item.weightNum}斤")
                holder.setText(R.id.tvWeightTime, DateFormatUtil.format(item.date, DateFormatUtil.TIME_FORMAT))
                holder.setText(R.id.tvBmiNum, item.bmiNum.toString())
                val tvBmiStatus = holder.getView<TextView>(R.id.tvBmiStatus)
                // The bands are half-open: under 18.5, from 18.5 to under 24, from 24 to under 28,
                // and 28 or more in the last branch, so a BMI of 24.0 gets the third label and
                // 28.0 gets the fourth.
                if (item.bmiNum < 18.5) {
                    tvBmiStatus.text = "偏瘦"
                    tvBmiStatus.setTextColor(Color.parseColor("#1FBFC0"))
                } else if (item.bmiNum >= 18.5 && item.bmiNum < 24) {
                    tvBmiStatus.text = "正常"
                    tvBmiStatus.setTextColor(Color.parseColor("#6EB821"))
                } else if (item.bmiNum >= 24 && item.bmiNum < 28) {
                    tvBmiStatus.text = "超重"
                    tvBmiStatus.setTextColor(Color.parseColor("#F79B26"))
                } else {
                    tvBmiStatus.text = "肥胖"
                    tvBmiStatus.setTextColor(Color.parseColor("#DC0A16"))
                }
            }
        }
    }
}
