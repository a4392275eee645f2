/*
 * Shows each withdraw tier as a row bound through its data-binding layout: the amount in yuan and
 * a button whose label follows the tier's withdraw status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemWithdrawTaskBinding
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's withdraw tiers: the amount and a button for the tier's status (1 go play, 2 withdraw). */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        val binding = DataBindingUtil.bind<ItemWithdrawTaskBinding>(holder.itemView)!!
        binding.tvTierMoney.text = "${item.money}元"
        // Only status 2 reads as withdraw, so 1 or any other value, such as 0, sends the player to
        // play.
        binding.stvStatusBtn.text = if (item.withdraw_status == 2) "提现" else "去闯关"
    }
}
