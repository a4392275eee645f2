/*
 * Shows a centered popup that offers a fixed cash withdrawal to Alipay and reports the result to
 * the caller. The companion show() builds an instance through XPopup and displays it. onCreate
 * binds the layout, fills in the amount and starts observing the shared view model. A withdraw tap
 * either runs Alipay authorisation first, with onAlipayBound then requesting the withdrawal, or
 * requests the withdrawal directly. The result arrives through vm.withdrawResult, where success
 * invokes withdrawResultListener and dismisses; closing by hand calls closeListener, which the
 * success path never does.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppManager
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AlipayAuthListener
import unnamed.AlipayLoginPresenter
import unnamed.AppConfigHolder
import unnamed.EventTracker
import unnamed.UserManager

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog : CenterPopupView, AlipayAuthListener {
    
    private val activity: Activity
    private val withdrawResultListener: (String) -> Unit
    private val closeListener: () -> Unit
    private var binding: DialogTargetWithdrawBinding? = null
    private var alipayPresenter: AlipayLoginPresenter? = null

    constructor(
        mActivity: Activity,
        withdrawResultListener: (String) -> Unit,
        closeListener: () -> Unit
    ) : super(mActivity) {
        this.activity = mActivity
        this.withdrawResultListener = withdrawResultListener
        this.closeListener = closeListener
    }

    companion object {
        /**
         * The view model lives in the companion, so every dialog instance shares one, created on
         * first use; each dialog attaches its own observer in observeViewModel.
         */
        private val vm by lazy { LoginViewModel() }
        
        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            val builder = XPopup.Builder(mActivity)
            // The popup is bounded by the screen's full width and height.
            builder.maxWidth(DeviceUtil.getScreenWidth(mActivity))
            builder.maxHeight(DeviceUtil.getScreenHeight(mActivity))
            val dialog = TargetWithdrawDialog(mActivity, withdrawResultListener, closeListener)
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    private fun observeViewModel() {
        // The observer is tied to this popup's lifecycle. A null bean means the withdrawal failed:
        // a toast is shown and the dialog stays open so the user can tap again. Both branches skip
        // all UI work once the host activity is destroyed.
        vm.withdrawResult.observe(this) { bean ->
            if (bean == null) {
                if (activity.isDestroyed) return@observe
                ToastHelper.showToast("支付宝打款失败，请重试")
                return@observe
            }
            if (activity.isDestroyed) return@observe
            EventTracker.getInstance().trackEvent(AppManager, "1yuanpopup-withdraw-success")
            AppConfigHolder.config.setRta_is_tx(true)
            // A missing money value is reported as "0.00", both to the listener and in the toast.
            withdrawResultListener.invoke(bean.money ?: "0.00")
            ToastHelper.showLong("支付宝成功打款${bean.money ?: "0.00"}元")
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_target_withdraw

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        alipayPresenter = AlipayLoginPresenter(activity, this)
        binding?.let { b ->
            b.setHandler(ActionHandler())
            val money = AppConfigHolder.config?.rta_money ?: "0.00"
            val moneyText = "${money}元"
            val spannableString = SpannableString(moneyText)
            // Both bounds are the full length, and the span runs from length − 1 to length, which
            // is the final character. For money "1.00" the text "1.00元" has length 5, so the span
            // covers 4..5. Because 元 is always appended, the length is at least 1 and the start is
            // never negative. The size is 27dp because the second argument is true.
            val lastStart = spannableString.length
            val lastEnd = spannableString.length

            // 末尾的“元”字单独设置字号
            spannableString.setSpan(
                AbsoluteSizeSpan(27, true), lastStart - 1, lastEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            b.moneyText.text = spannableString
            val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            b.withdrawBtn.animation = animation
        }
        observeViewModel()
    }

    /**
     * The presenter calls this after a successful Alipay binding. It clears the sign-in flag so
     * that later taps go straight to vm.withdraw, then requests the withdrawal.
     */
    override fun onAlipayBound() {
        if (activity.isDestroyed) return
        EventTracker.getInstance().trackEvent(AppManager, "1yuanpopup-alipay-success")
        AppConfigHolder.config.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("绑定支付宝成功")
        vm.withdraw()
    }

    /**
     * A failed authorisation only shows a toast. No withdrawal is requested and the dialog stays
     * open.
     */
    override fun onAlipayAuthFailed(errorMessage: String) {
        if (activity.isDestroyed) return
        ToastHelper.showToast("未授权成功，提现失败")
    }

    override fun onShow() {
        super.onShow()
        EventTracker.getInstance().trackEvent(AppManager, "1yuanpopup-show")
    }

    /**
     * An instance is passed to the binding as its handler in onCreate.
     */
    inner class ActionHandler {
        fun onClose() {
            EventTracker.getInstance().trackEvent(AppManager, "1yuanpopup-close")
            // The dialog is dismissed before the caller is notified through closeListener.
            dismiss()
            closeListener.invoke()
        }

        fun onWithdraw() {
            // Without a login token the tap is ignored silently, and no event is tracked.
            if (UserManager.instance.getToken().isEmpty()) return
            EventTracker.getInstance().trackEvent(AppManager, "1yuanpopup-withdraw")
            // When the config asks for Alipay sign-in, the withdrawal waits for onAlipayBound. A
            // null config or a false flag withdraws at once.
            if (AppConfigHolder.config?.isIs_show_zfb_sign_in == true) {
                alipayPresenter?.login()
            } else {
                vm.withdraw()
            }
        }
    }
}
