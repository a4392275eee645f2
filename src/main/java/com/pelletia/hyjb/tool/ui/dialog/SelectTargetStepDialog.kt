/*
 * Bottom sheet for choosing a daily step target, from 1000 to 50000 in steps of 1000, saved under
 * KEY_DAY_TARGET_STEP in SpHelper. onCreate builds display labels ending in 步 and a matching list
 * of plain numbers. The picker's selected index maps into that list to update selectedValue.
 * Confirm persists the value, invokes the callback and dismisses. Cancel dismisses only, leaving
 * the stored target unchanged.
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
 * @description  选择目标步数对话框
 */
@SuppressLint("ViewConstructor")
class SelectTargetStepDialog(
    context: Context,
    private val confirmCallback: ResultSupplier<Unit>
) : BottomPopupView(context) {
    /**
     * Must provide textPickerView, tvCancel and tvConfirm for the lookups in onCreate.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_select_target_step
    /**
     * Starts at the saved target that the picker shows, so confirming without scrolling keeps it.
     */
    private var selectedValue: String = SpHelper.getString("KEY_DAY_TARGET_STEP", "6000")

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
        // 50 entries, where index k is 1000*(k+1) in both lists. For example, index 5 is "6000步"
        // and "6000".
        val data = arrayListOf<String>()
        val targetStepData = arrayListOf<String>()
        for (step in 1000..50000 step 1000) {
            targetStepData.add("${step}")
            data.add("${step}步")
        }
        textPickerView.setData(data)
        // Uses selectedValue, which was loaded from SpHelper, so the default "6000" preselects
        // "6000步".
        textPickerView.setSelectedItem("${selectedValue}步")
        textPickerView.addOnSelectedItemListener {
            selectedValue = targetStepData[it].trim()
        }
    }

    /**
     * Writes the target first, then runs the callback, then closes.
     */
    private fun onConfirmClick() {
        SpHelper.putString("KEY_DAY_TARGET_STEP", selectedValue)
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
