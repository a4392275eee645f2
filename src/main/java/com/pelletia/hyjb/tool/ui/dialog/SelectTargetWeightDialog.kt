/*
 * Bottom sheet for choosing a target weight in 斤, from 60 to 300, stored as a bare number string
 * under SELECT_TARGET_WEIGHT in SpHelper. The picker holds labelled strings while a parallel
 * plain-number list converts the selected index into selectedValue. Confirm writes selectedValue,
 * invokes the callback and dismisses. Cancel dismisses without writing, so the saved target
 * changes only on confirm. The default here is 120, unlike the 100 used for the initial and
 * current weight.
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
 * @description  选择目标体重对话框
 */
@SuppressLint("ViewConstructor")
class SelectTargetWeightDialog(
    context: Context,
    private val confirmCallback: ResultSupplier<Unit>
) : BottomPopupView(context) {
    /**
     * onCreate finds textPickerView, tvCancel and tvConfirm in this layout by id.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_select_target_weight
    /**
     * Starts at the saved value that the picker shows, so confirming without scrolling keeps it.
     */
    private var selectedValue: String = SpHelper.getString("SELECT_TARGET_WEIGHT", "120")

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
        // Index k is 60+k in both lists. For example, index 60 is "120斤" in data and "120" in
        // targetWeightData.
        val data = arrayListOf<String>()
        val targetWeightData = arrayListOf<String>()
        for (i in 60..300) {
            data.add("${i}斤")
            targetWeightData.add("${i}")
        }
        textPickerView.setData(data)
        // Re-reads the stored value with the same default as selectedValue, so both start at the
        // same entry. The default "120" becomes "120斤".
        textPickerView.setSelectedItem(SpHelper.getString("SELECT_TARGET_WEIGHT", "120") + "斤")
        textPickerView.addOnSelectedItemListener {
            selectedValue = targetWeightData[it].trim()
        }
    }

    /**
     * The target is saved before the callback fires, and the sheet closes afterwards.
     */
    private fun onConfirmClick() {
        SpHelper.putString("SELECT_TARGET_WEIGHT", selectedValue)
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
