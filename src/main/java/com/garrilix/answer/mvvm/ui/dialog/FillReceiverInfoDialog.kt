/*
 * Collects a receiver's name, phone number and ID card number through fields held in
 * AnswerHomeViewModel. Submit checks them in that order and stops at the first failure with a
 * toast naming the bad field. Only when all three pass does it navigate back from the activity.
 * Close simply dismisses the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogFillReceiverInfoBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.NavHelper
import com.garrilix.common.utils.ValidatorUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 填写领取信息弹框
 */
@SuppressLint("ViewConstructor")
class FillReceiverInfoDialog(
    private val activity: Activity,
    private val viewModel: AnswerHomeViewModel?
) : CenterPopupView(activity) {

    /**
     * Set in onCreate; every access uses ?., so before binding the assignments are skipped.
     */
    private var binding: DialogFillReceiverInfoBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_fill_receiver_info
    }


    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = FillReceiverClickHandler()
        // The submit checks read receiverName, receiverPhone and receiverIdCard from this same
        // view model instance.
        binding?.viewModel = viewModel


    }


    inner class FillReceiverClickHandler {
        fun onSubmit() {
            // Debounces repeated taps before any validation or toast.
            if (!AppStateUtils.isClickable()) return

            // viewModel must be non-null by the time submit is tapped, or the !! throws.
            if (TextUtils.isEmpty(viewModel!!.receiverName.value)) {
                ToastHelper.showToast("姓名不能为空")
                return
            }
            // A null or empty phone fails isEmpty first, so the elvis only satisfies isMobile's
            // non-null parameter.
            if (TextUtils.isEmpty(viewModel!!.receiverPhone.value) || !ValidatorUtils.isMobile(
                    viewModel!!.receiverPhone.value ?: ""
                )
            ) {
                ToastHelper.showToast("手机号不正确")
                return
            }
            // Same two-step check as the phone: emptiness first, then format through isIdCard.
            if (TextUtils.isEmpty(viewModel!!.receiverIdCard.value) || !ValidatorUtils.isIdCard(
                    viewModel!!.receiverIdCard.value ?: ""
                )
            ) {
                ToastHelper.showToast("身份证号码不正确")
                return
            }
            // The popup itself is not dismissed here; the activity is navigated back instead.
            NavHelper.goBack(activity)
        }


        fun onClose() {
            dismiss()
        }
    }
}
