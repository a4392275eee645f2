package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerQySignInBinding
import com.garrilix.answer.databinding.ItemAnswerQySignInBinding
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * The round's daily sign-in: the cycle's days with their gold, and the button that signs today
 * in ([onSignIn] with type "0" and today's day).
 */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val days: List<AnswerSignInBean.Result.Daily_gold>?,
    private val onSignIn: (type: String, day: String) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_qy_sign_in

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogAnswerQySignInBinding>(popupImplView) ?: return
        days.orEmpty().forEach { day ->
            val item = DataBindingUtil.inflate<ItemAnswerQySignInBinding>(
                LayoutInflater.from(context), R.layout.item_answer_qy_sign_in, binding.llDays, true
            )
            item.tvDay.text = if (day.is_today == true) "今天" else "第${day.day}天"
            item.tvGold.text = if (day.is_signed == 1) "已签" else "+${day.gold}"
        }
        val today = days?.firstOrNull { it.is_today == true }
        binding.btnSignIn.isEnabled = today != null && today.is_signed != 1
        binding.btnSignIn.setOnClickListener {
            dismiss()
            onSignIn("0", today?.day.toString())
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
