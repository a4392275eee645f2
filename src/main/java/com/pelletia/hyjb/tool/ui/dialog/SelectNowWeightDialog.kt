/*
 * Bottom sheet for choosing the current weight in 斤, from 60 to 300, kept as a plain number string
 * under SELECT_NOW_WEIGHT in SpHelper. The picker shows labelled strings, and a parallel list of
 * bare numbers turns the selected index into selectedValue. Tapping confirm stores selectedValue,
 * notifies the caller and closes the sheet. Tapping cancel closes it without storing anything, so
 * scrolling alone never changes the saved weight.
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
 * @description  选择当前体重对话框
 */
@SuppressLint("ViewConstructor")
class SelectNowWeightDialog(
    context: Context,
    private val confirmCallback: ResultSupplier<Unit>
) : BottomPopupView(context) {
    /**
     * onCreate expects textPickerView, tvCancel and tvConfirm to exist in this layout.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_select_now_weight
    /**
     * Starts at the saved value that the picker shows, so confirming without scrolling keeps it.
     */
    private var selectedValue: String = SpHelper.getString("SELECT_NOW_WEIGHT", "100")

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
        // Index k holds 60+k in both lists, 241 entries in all. For example, index 0 is "60斤" and
        // "60".
        val data = arrayListOf<String>()
        val weightData = arrayListOf<String>()
        for (i in 60..300) {
            data.add("${i}斤")
            weightData.add("${i}")
        }
        textPickerView.setData(data)
        // The saved number plus 斤 must equal a label in data. The default "100" selects "100斤" at
        // index 40.
        textPickerView.setSelectedItem(SpHelper.getString("SELECT_NOW_WEIGHT", "100") + "斤")
        textPickerView.addOnSelectedItemListener {
            selectedValue = weightData[it].trim()
        }
    }

    /**
     * The store happens before the caller is notified, and dismiss comes last.
     */
    private fun onConfirmClick() {
        SpHelper.putString("SELECT_NOW_WEIGHT", selectedValue)
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
