/*
 * Centered popup for a limited-time activity that forwards its button taps to a
 * LimitedActivityListener. The close icon appears 3000 ms after each show. Confirm and cancel both
 * dismiss the popup, while detail leaves it open. Any dismissal is reported through the listener's
 * onDismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBinding
import com.garrilix.common.utils.AppStateUtils
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 限时活动弹框
 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(
    mContext: Context,
    private val listener: LimitedActivityListener
) : CenterPopupView(mContext) {
    /**
     * Bound in onCreate; onShow's delayed task reads it again when it runs.
     */
    private var binding: DialogLimitedTimeActivityBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_limited_time_activity
    }

    /**
     * Delay in milliseconds before the close icon is made visible on each show.
     */
    private val delayMillis = 3000L

    override fun onShow() {
        super.onShow()
        binding?.run {
            // The posted task runs 3000 ms later and re-reads binding, so the icon is shown
            // through the current binding at that moment.
            root.postDelayed({
                binding?.run {
                    closeIcon.visible()
                }
            }, delayMillis)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = LimitedActivityClickHandler()


    }

    inner class LimitedActivityClickHandler {
        /**
         * Confirm signs up and cancel closes, both dismissing the dialog; detail leaves it open.
         */
        fun onConfirm() {
            // Each button ignores taps that come too quickly after a previous one.
            if (!AppStateUtils.isClickable()) return
            dismiss()
            listener.onSignUpClick()
        }

        fun onCancel() {
            if (!AppStateUtils.isClickable()) return
            dismiss()
        }

        fun onDetail() {
            if (!AppStateUtils.isClickable()) return
            listener.onRuleClick()
        }
    }

    /**
     * Runs however the popup closes, so the listener hears of dismissals from confirm, cancel and
     * any other path.
     */
    override fun onDismiss() {
        listener.onDismiss()
    }

    /**
     * Implemented by the caller; onSignUpClick and onRuleClick map to the confirm and detail
     * buttons.
     */
    interface LimitedActivityListener {
        fun onSignUpClick()
        fun onRuleClick()
        fun onDismiss()
    }
}
