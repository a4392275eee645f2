/*
 * Shows a centered XPopup confirm popup, titled 注销成功, built from the dialog_log_out_success
 * layout. Outside taps and the back key do not close it, so the user leaves through the confirm
 * action, which dismisses and then calls the caller's callback.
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
 * @description  注销成功对话框
 */
@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity,
    private val confirmCallback: ResultSupplier<Unit>
) : CenterPopupView(context) {
    /**
     * Builds and shows a new popup from XPopup.Builder instead of showing this view, and returns
     * that popup.
     */
    override fun show(): BasePopupView {
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                "注销成功",
                "",
                "",
                "",
                ::onConfirmClick,
                null,
                true,
                R.layout.dialog_log_out_success
            ).show()
    }

    /**
     * Dismisses first, so the callback runs after the popup has started closing.
     */
    private fun onConfirmClick() {
        dismiss()
        confirmCallback.invoke()
    }

}
