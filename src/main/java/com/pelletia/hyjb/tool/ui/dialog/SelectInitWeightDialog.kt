/*
 * Bottom sheet for choosing an initial weight in 斤, from 60 to 300, stored as a bare number string
 * under SELECT_INIT_WEIGHT in SpHelper. onCreate fills the picker with labelled entries and keeps
 * a parallel list of plain numbers. The selection listener uses the picker index to copy the plain
 * number into selectedValue. Confirm saves selectedValue, calls the callback and dismisses. Cancel
 * only dismisses, so a scrolled but unconfirmed choice is never saved.
 */
package com.pelletia.hyjb.tool.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.pelletia.hyjb.R
import me.simple.picker.widget.TextPickerView
import unnamed.SpHelper
import unnamed.ResultSupplier

/**
 * @description  选择初始体重对话框
 */
@SuppressLint("ViewConstructor")
class SelectInitWeightDialog(
    context: Context,
    private val confirmCallback: ResultSupplier<Unit>
) : BottomPopupView(context) {
    /**
     * The layout must contain textPickerView, tvCancel and tvConfirm, because onCreate looks them
     * up by id.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_select_init_weight
    /**
     * Starts at the saved value that the picker shows, so confirming without scrolling keeps it.
     */
    private var selectedValue: String = SpHelper.getString("SELECT_INIT_WEIGHT", "100")

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
        // The two lists share indices: entry k is 60+k in both. For example, index 40 is "100斤" in
        // data and "100" in weightData.
        val data = arrayListOf<String>()
        val weightData = arrayListOf<String>()
        for (i in 60..300) {
            data.add("${i}斤")
            weightData.add("${i}")
        }
        textPickerView.setData(data)
        // Appends 斤 so the saved number matches a data label. The default 100 becomes "100斤",
        // which is index 40.
        textPickerView.setSelectedItem(SpHelper.getString("SELECT_INIT_WEIGHT", "100") + "斤")
        textPickerView.addOnSelectedItemListener {
            selectedValue = weightData[it].trim()
        }
    }

    /**
     * Saves before invoking the callback, so the callback runs after the new value has been handed
     * to SpHelper.
     */
    private fun onConfirmClick() {
        SpHelper.putString("SELECT_INIT_WEIGHT", selectedValue)
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
