/*
 * Collects a phone number and SMS code in a popup and passes them to AnswerHomeViewModel. The
 * get-code button sends a code request. The viewModel.sendCodeResult observer then either starts a
 * 60-second countdown that hides the button, or brings the button back on a null result. Submit
 * checks both inputs, hides the keyboard and requests the phone binding. The single countDownTimer
 * is cancelled before each restart and in onDestroy.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSecurityVerificationBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.NavHelper
import com.garrilix.common.utils.ValidatorUtils
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(private val activity: Activity, private val viewModel: AnswerHomeViewModel) :
    CenterPopupView(activity) {
    private var binding: DialogSecurityVerificationBinding? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_security_verification

    override fun onCreate() {
        super.onCreate()
        // The observer is registered before binding is assigned, and onSendCodeResult and the
        // timer reach the views only through binding?., so an early callback skips the view
        // updates.
        observeSendCodeResult()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            click = SecurityClickHandler()
            this.viewModel = this@SecurityVerificationDialog.viewModel
        }
    }

    inner class SecurityClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onGetCodeClick(view: View) {
            // The click goes ahead only when AppStateUtils.isFastClick() returns true.
            if (!AppStateUtils.isFastClick()) return
            if (TextUtils.isEmpty(viewModel.phoneInput.value) || !ValidatorUtils.isMobile(viewModel.phoneInput.value ?: "")) {
                ToastHelper.show("手机号不正确")
                return
            }
            // The button is replaced by a status label until onSendCodeResult either starts the
            // countdown or, on a null result, shows the button again.
            binding?.apply {
                tvCountDownNum.text = "获取中"
                tvCountDownNum.visible()
                stvGetCode.gone()
            }
            viewModel.requestSendVerifyCode(viewModel.phoneInput.value ?: "")
        }

        /**
         * Repeats the phone check from onGetCodeClick, then requires a non-empty code before
         * hiding the keyboard and requesting the binding.
         */
        fun onSubmitClick() {
            if (!AppStateUtils.isFastClick()) return
            if (TextUtils.isEmpty(viewModel.phoneInput.value) || !ValidatorUtils.isMobile(viewModel.phoneInput.value ?: "")) {
                ToastHelper.show("手机号不正确")
                return
            }
            if (TextUtils.isEmpty(viewModel.codeInput.value)) {
                ToastHelper.show("短信验证码不能为空")
                return
            }

            NavHelper.hideKeyboard(activity)
            viewModel.requestBindMobile(viewModel.phoneInput.value ?: "", viewModel.codeInput.value ?: "")
        }
    }

    private fun startCountDown() {
        // Cancelling first stops a repeated code request from leaving two timers that both write
        // the label.
        cancelCountDown()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                cancelCountDown()
                binding?.apply {
                    tvCountDownNum.gone()
                    stvGetCode.visible()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds by integer division, e.g. 59400 ms left shows 59S.
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000}S"
            }
        }
        countDownTimer?.start()
    }

    private fun observeSendCodeResult() {
        viewModel.sendCodeResult.observe(this) {
            onSendCodeResult(this@SecurityVerificationDialog, it)
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        // Stops the timer so it no longer ticks against this dialog's views after destruction.
        cancelCountDown()
        super.onDestroy()
    }

    companion object {
        private fun onSendCodeResult(dialog: SecurityVerificationDialog, result: SendCodeBean.Result?) {
            if (result != null) {
                ToastHelper.show("获取成功")
                dialog.startCountDown()
            } else {
                dialog.binding?.apply {
                    stvGetCode.visible()
                    tvCountDownNum.gone()
                }
            }
        }
    }
}
