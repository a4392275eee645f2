/*
 * Shows a completion popup for a withdrawal task with its title, a completion note and the reward
 * amount, all taken from constructor arguments. A null or empty title or note falls back to fixed
 * text, and the reward is shown after a "+". Closing only dismisses the popup, while continuing
 * dismisses it and then invokes continueAnswerListener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultSupplier

@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    mContext: Context,
    private val rewardAmount:String?,
    private val taskTitle:String?,
    private val completedText:String?,
    private val continueAnswerListener: ResultSupplier<Unit>
) : CenterPopupView(mContext) {


    private var binding: DialogWithdrawAccountBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_account
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setClickHandler(WithdrawClickHandler())
            // TextUtils.isEmpty covers both null and "", so either one shows the default title.
            // The next line works the same way.
            it.tvTaskTitle.text = if (TextUtils.isEmpty(taskTitle)) "提现任务" else taskTitle
            it.tvCompleted.text = if (TextUtils.isEmpty(completedText)) "已全部完成" else completedText
            // A null amount becomes "", leaving just "+"; for example, "0.3" shows as "+0.3".
            it.tvReward.text = "+${rewardAmount.orEmpty()}"
        }
    }


    inner class WithdrawClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onContinueClick() {
            // Dismissal comes first, so the listener runs after the popup has been asked to close.
            dismiss()
            continueAnswerListener.invoke()
        }
    }

}
