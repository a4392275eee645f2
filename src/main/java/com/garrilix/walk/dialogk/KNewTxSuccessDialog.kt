/*
 * Shows a centered popup confirming a completed withdrawal, with the amount, a payment icon and,
 * for non-VIP users, a bottom ad. onCreate reads the reminder setting into checked. The submit
 * button combines that value with dataBean.isShowCalendarRemind to offer either a reminder or a
 * plain continue action. Submit and close both end by calling callback with 0 and dismissing.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.ReminderSettings

/**
 * 提现后继续赚钱dialog k
 */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    @NonNull private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    //是否被选择
    var checked: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    override fun onCreate() {
        super.onCreate()
        showBottomAd()
        // The setting is read before the button text below is chosen, because that text depends on
        // it.
        checked = ReminderSettings.isEnabled(activity)

        findViewById<ImageView?>(R.id.topIv)?.let { topIv ->
            if (dataBean.payType == 2) {
                //支付宝提现，展示支付宝图标
                topIv.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                //使用微信提现
                topIv.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }

        findViewById<TextView?>(R.id.titleTv)?.let { titleTv ->
            titleTv.text = "提现已到账"
        }

        findViewById<TextView?>(R.id.desTv)?.let { desTv ->
            desTv.text = "详情可在提现明细中查看"
        }

        findViewById<TextView?>(R.id.moneyTv)?.let { moneyTv ->
            moneyTv.text = "+${dataBean.money}"
        }

        // The reminder label appears only when reminders are off and dataBean asks for the offer;
        // in every other case the continue label is shown.
        findViewById<TextView?>(R.id.submitBtnTv)?.let { submitBtnTv ->
            submitBtnTv.text = if (checked || !dataBean.isShowCalendarRemind) "继续赚钱" else "提醒我明日签到"
            submitBtnTv.setOnClickListener { onSubmitClick(submitBtnTv, it) }
        }

        findViewById<ImageView?>(R.id.close_btn)?.let { closeBtn ->
            closeBtn.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onSubmitClick(submitBtnTv: TextView, @NonNull view: View) {
        // In reminder mode, the first tap enables the reminder and relabels the button but keeps
        // the dialog open. The next tap takes the else branch, which notifies callback and
        // dismisses.
        if (!checked && dataBean.isShowCalendarRemind) {
            ReminderSettings().set(39321, activity, true)
            checked = true
            submitBtnTv.text = "继续赚钱"
        } else {
            callback.invoke(0)
            dismiss()
        }
    }

    private fun onCloseClick(@NonNull view: View) {
        // Closing reports the same 0 as the submit path, so the callback value cannot tell the two
        // apart.
        callback.invoke(0)
        dismiss()
    }

    private fun showBottomAd() {
        // VIP users get no ad, and a layout without the ad container also skips it.
        if (App.isVip()) {
            return
        }
        val flyAd = findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        loadBottomAd(flyAd, BottomADParam(true, "提现成功弹窗", ""))
    }


}
