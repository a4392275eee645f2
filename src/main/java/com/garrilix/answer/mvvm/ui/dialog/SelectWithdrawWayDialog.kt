/*
 * Shows a centered popup where the user picks WeChat or Alipay as the withdrawal way and submits a
 * withdrawal through AnswerHomeViewModel. The choice lives in selectedWay, where -1 means none.
 * onCreate seeds it from the home data's bind flags or the view model's live bind states, and it
 * reaches the layout through setWithdrawWay. Tapping an unbound way starts a WeChat login or an
 * Alipay authorization, and the LiveData observers later keep or reset the selection and show a
 * toast. The WeChat login code comes back as an EventBus BindWXEvent, so the dialog is registered
 * only between onCreate and onDestroy.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
) : CenterPopupView(mContext) {

    private val viewModel: AnswerHomeViewModel = mVm

    /**
     * Null until onCreate binds popupImplView, so every use goes through a null-safe call.
     */
    private var binding: DialogSelectWithdrawWayBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_select_withdraw_way

    // 0=微信，1=支付宝
    private var selectedWay = -1


    override fun onCreate() {
        super.onCreate()
        // This registration is paired with the unregister in onDestroy, so onBindWxEvent gets
        // events only while the dialog is alive.
        EventBus.getDefault().register(this)

        observeViewModel()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let { b ->
            b.setClickHandler(ClickHandler())
            // WeChat wins when both ways are bound; for example, bind_wx false but wechatAuthState
            // true with bind_ali true gives 0.
            selectedWay = if (viewModel.homeResult.value?.data?.bind_wx == true || viewModel.wechatAuthState.value == true) {
                0
            } else if (viewModel.homeResult.value?.data?.bind_ali == true || viewModel.alipayBindState.value == true) {
                1
            } else {
                -1
            }
            b.setWithdrawWay(selectedWay)
        }

    }

    private fun observeViewModel() {
        // A state already held when the dialog opens is an earlier result, which onCreate's
        // selection has read; only the binds that follow are reported.
        var aliHeld = viewModel.alipayBindState.value != null
        viewModel.alipayBindState.observe(this) { isBound ->
            if (aliHeld) aliHeld = false else onAlipayBindChanged(isBound)

        }
        var wxHeld = viewModel.wechatAuthState.value != null
        viewModel.wechatAuthState.observe(this) { isBound ->
            if (wxHeld) wxHeld = false else onWxBindChanged(isBound == true)
        }
    }

    /**
     * A failed WeChat result falls back to Alipay if it is bound, or to -1, and redraws the
     * layout. Success selects way 0.
     */
    private fun onWxBindChanged(bound: Boolean) {
        if (!bound) {
            selectedWay =  if (viewModel.homeResult.value?.data?.bind_ali == true || viewModel.alipayBindState.value == true) {
                1
            } else {
                -1
            }
            binding?.setWithdrawWay(selectedWay)
            ToastHelper.show("绑定微信失败")
        } else {
            selectedWay = 0
            ToastHelper.show("绑定微信成功")
        }
    }

    /**
     * This mirrors onWxBindChanged for Alipay: a failure falls back to WeChat when it is bound,
     * otherwise clears the selection. A single toast reports either outcome.
     */
    private fun onAlipayBindChanged(bound: Boolean) {

        if (!bound) {
            val boundWeChat =
                viewModel.homeResult.value?.data?.bind_wx == true || viewModel.wechatAuthState.value == true
            selectedWay = if (boundWeChat) 0 else -1
            binding?.setWithdrawWay(selectedWay)
        } else {
            selectedWay = 1
        }

        ToastHelper.show(if (bound) "绑定支付宝成功" else "绑定支付宝失败")
    }

    inner class ClickHandler {

        fun onCancelClick() {
            dismiss()
        }

        /**
         * The selection changes at once. When WeChat is unbound, only the login starts, and the
         * observer decides the final way once the result arrives.
         */
        fun onWxClick() {
            selectedWay = 0
            if (viewModel.homeResult.value?.data?.bind_wx == true || viewModel.wechatAuthState.value == true) {
                binding?.setWithdrawWay(0)
            } else {
                viewModel.loginWithWechat(context)
            }
        }

        /**
         * This is the same pattern as onWxClick: an unbound Alipay starts authorization, and the
         * redraw is left to onAlipayBindChanged.
         */
        fun onAliClick() {
            selectedWay = 1
            if (viewModel.homeResult.value?.data?.bind_ali == true || viewModel.alipayBindState.value == true) {
                binding?.setWithdrawWay(1)
            } else {
                viewModel.requestAlipayAuth()
            }

        }

        fun onConfirmClick() {
            // Blocks submission until some way has been chosen, keeping -1 out of the way code
            // mapping below.
            if (selectedWay == -1) {
                ToastHelper.show("请选择提现方式授权绑定")
                return
            }
            // Way 0 maps to "1" and way 1 to "2". A null receiver phone is passed as an empty
            // string.
            viewModel.applyWithdraw(viewModel.receiverPhone.value ?: "", if (selectedWay == 0) "1" else "2")
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (event == null) return
        // Only events with a non-empty code whose position equals BindPositions.WX as a string are
        // handled, so binds started from other positions are ignored.
        if (!TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "" + BindPositions.WX)) {
            viewModel.fetchWechatInfo(event.code)
        }
    }

}
