/*
 * Builds a centred popup from dialog_update. When the popup is created, it fills in the offered
 * version name and wires up its two buttons.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.common.bean.UpdateInfoBean
import com.lxj.xpopup.core.CenterPopupView
import unnamed.UpdateListener

/** Offers the newer version [info]: update hands on to [listener].onUpdate, cancel to onCancel. */
@SuppressLint("ViewConstructor")
class UpdateDialog(context: Context?, private val info: UpdateInfoBean, private val listener: UpdateListener) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_update

    override fun onCreate() {
        super.onCreate()
        // The version text comes from the update_version string resource, with versionname as its
        // format argument.
        findViewById<TextView>(R.id.tvUpdateVersion).text = context.getString(R.string.update_version, info.versionname)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Each button starts dismissing the popup before it calls the listener.
            dismiss()
            listener.onCancel()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            listener.onUpdate()
        }
    }
}
