/*
 * Shows each game task as a row bound through its data-binding layout, with the task's title, its
 * reward in yuan and a button label picked from the task's status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemGameTaskBinding
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The game tasks: title, reward and a button for the task's status (0 go, 1 claim, 2 claimed). */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        // The row layout must be a data-binding layout, or bind returns null and this line throws.
        val binding = DataBindingUtil.bind<ItemGameTaskBinding>(holder.itemView)!!
        binding.tvTitle.text = item.title
        binding.tvRed.text = "+${item.red}元"
        // Any status other than 0 or 1, such as 3, reads as claimed.
        binding.stvBtn.text = when (item.status) {
            0 -> "去完成"
            1 -> "领取"
            else -> "已领取"
        }
    }
}
