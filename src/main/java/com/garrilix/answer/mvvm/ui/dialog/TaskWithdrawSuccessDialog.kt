package com.garrilix.answer.mvvm.ui.dialog

/** The withdraw task's success dialog: what its binding (dialog_task_withdraw_success) calls. */
class TaskWithdrawSuccessDialog {
    /** The binding's two buttons: withdraw more (btnAction) and close (ivClose). */
    interface WithdrawListener {
        fun onWithdrawClick()
        fun onDismissClick()
    }
}
