/*
 * Shows the thousand-yuan challenge's outcome in a centred popup. Its texts follow the type and,
 * for a run that ended, the result's sign-up status. The single action button closes the popup
 * before it reports the type.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerResultBinding
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * The thousand-yuan challenge's result: [type] 0 offers to sign up again, 1 to withdraw what was
 * won. The action dismisses and hands [type] to [callback].
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    private val result: AnswerQYResultBean.Result?,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_result

    override fun onCreate() {
        super.onCreate()
        val binding: DialogAnswerResultBinding = DataBindingUtil.bind(popupImplView)!!
        // Only 1 counts as success, so any other type, such as 2, shows the sign-up offer.
        if (type == 1) {
            binding.tvTitle.text = "挑战成功"
            binding.tvContent.text = "恭喜完成千元挑战，奖励可提现"
            binding.btnConfirm.text = "立即提现"
        } else {
            binding.tvTitle.text = "挑战结束"
            // A null result, or any bm_cg_status other than 2, shows the plain sign-up invitation.
            binding.tvContent.text = if (result?.bm_cg_status == 2) "本次挑战未完成，再次报名继续挑战" else "报名闯关，最高可得1000元"
            binding.btnConfirm.text = "再次报名"
        }
        // Closing with the X does not call back.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            callback(type)
        }
    }
}
