/*
 * Builds the home's sign-in popup from the day list it is given, adding one row per day in list
 * order. It hands the sign-in request to the view model and does not close itself.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBinding
import com.garrilix.answer.databinding.ItemAnswerHomeSignInBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * The home's daily sign-in: the cycle's days with their gold, today's marked; signing asks the
 * view model to sign today, whose answer the home handles.
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class AnswerHomeSignInDialog(
    activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val days: List<AnswerSignInBean.Result.Daily_gold>?
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_home_sign_in

    override fun onCreate() {
        super.onCreate()
        val binding: DialogAnswerHomeSignInBinding = DataBindingUtil.bind(popupImplView)!!
        // A null list shows no days, and each row is inflated straight into llDays.
        days?.forEach { day ->
            val item = ItemAnswerHomeSignInBinding.inflate(LayoutInflater.from(context), binding.llDays, true)
            // is_today is compared with true, so a null value counts as not today.
            item.tvDay.text = if (day.is_today == true) "今天" else "第${day.day}天"
            item.tvGold.text = if (day.is_signed == 1) "已签" else "+${day.gold}"
            if (day.is_today == true) item.root.setBackgroundColor(0xFFFFCC80.toInt())
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnSignIn.setOnClickListener {
            // Today is looked up when the button is clicked; if no day is marked today, the day
            // sent is an empty string.
            val today = days?.firstOrNull { it.is_today == true }
            // The popup stays open after this request is made.
            viewModel.signIn("0", today?.day?.toString().orEmpty())
        }
    }
}
