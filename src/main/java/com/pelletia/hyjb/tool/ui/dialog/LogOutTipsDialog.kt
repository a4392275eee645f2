/*
 * Shows a centered confirm popup, titled 注销账号, warning that the account will be cancelled within
 * 15 days and its data cleared. The caller's callback runs only when the user confirms.
 */
package com.pelletia.hyjb.tool.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.pelletia.hyjb.R
import unnamed.ResultSupplier

/**
 * @description  注销提示对话框
 */
@SuppressLint("ViewConstructor")
class LogOutTipsDialog(
    context: FragmentActivity,
    private val confirmCallback: ResultSupplier<Unit>
) : CenterPopupView(context) {
    /**
     * Unlike LogOutSuccessDialog, outside taps and the back key keep the builder's default
     * dismissal, and false is passed where that dialog passes true. No cancel listener is passed,
     * so cancelling calls no code of this class.
     */
    override fun show(): BasePopupView {
        return XPopup.Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户" +
                        "内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",
                ::onConfirmClick,
                null,
                false,
                R.layout.dialog_log_out_tips
            ).show()
    }

    /**
     * Same order as LogOutSuccessDialog: dismiss, then notify the caller.
     */
    private fun onConfirmClick() {
        dismiss()
        confirmCallback.invoke()
    }

}
