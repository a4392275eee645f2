/*
 * Bottom sheet for choosing a daily water target in ml, from 1500 to 5000 in steps of 100, stored
 * under USER_TARGET_DRINK_WATER in SpHelper. Display labels end in ml, and a parallel list holds
 * the bare numbers that the selection listener copies into selectedValue by index. Confirm stores
 * the value, calls back and dismisses. Cancel just dismisses, so only a confirmed choice reaches
 * SpHelper.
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
 * @description  选择目标饮水量对话框
 */
@SuppressLint("ViewConstructor")
class SelectTargetWaterDialog(
    context: Context,
    private val confirmCallback: ResultSupplier<Unit>
) : BottomPopupView(context) {
    /**
     * The layout must define textPickerView, tvCancel and tvConfirm, which onCreate uses.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_select_target_water
    /**
     * Starts at the saved target that the picker shows, so confirming without scrolling keeps it.
     */
    private var selectedValue: String = SpHelper.getString("USER_TARGET_DRINK_WATER", "1500")

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
        // 36 entries, where index k is 1500+100k. For example, index 5 is "2000ml" and "2000". The
        // default 1500 sits at index 0.
        val data = arrayListOf<String>()
        val waterData = arrayListOf<String>()
        for (water in 1500..5000 step 100) {
            waterData.add("${water}")
            data.add("${water}ml")
        }
        textPickerView.setData(data)
        // The label is rebuilt from selectedValue plus ml so it matches an entry in data.
        textPickerView.setSelectedItem("${selectedValue}ml")
        textPickerView.addOnSelectedItemListener {
            selectedValue = waterData[it].trim()
        }
    }

    /**
     * Persisting before the callback and dismissing last follows the same order as the other
     * picker dialogs.
     */
    private fun onConfirmClick() {
        SpHelper.putString("USER_TARGET_DRINK_WATER", selectedValue)
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
