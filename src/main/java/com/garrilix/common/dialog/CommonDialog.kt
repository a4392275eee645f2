package com.garrilix.common.dialog

import android.app.Activity
import android.app.AlertDialog
import unnamed.UpdateListener

/**
 * A plain question dialog: a title, a text, and 取消 / 确定, which report to the listener's
 * onCancel and onConfirm (closing the dialog with Back counts as 取消). With [custom] the caller
 * supplies the whole content through setView, buttons included, so none are added.
 */
class CommonDialog @JvmOverloads constructor(activity: Activity, custom: Boolean = false) : AlertDialog(activity) {

    private var listener: UpdateListener? = null

    init {
        if (!custom) {
            setButton(BUTTON_NEGATIVE, "取消") { _, _ -> listener?.onCancel() }
            setButton(BUTTON_POSITIVE, "确定") { _, _ -> listener?.onConfirm() }
            setOnCancelListener { listener?.onCancel() }
        }
    }

    fun setListener(listener: UpdateListener) {
        this.listener = listener
    }

    fun setContent(content: CharSequence) = setMessage(content)
}
