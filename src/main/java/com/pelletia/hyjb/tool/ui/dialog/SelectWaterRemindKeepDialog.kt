/*
 * Lets the user choose how many hours the water reminder lasts, from 1 to 12, and saves the number
 * as an int under WATER_REMIND_KEEP_TIME. Confirm saves the value, calls onConfirm and dismisses;
 * cancel only dismisses.
 */
package com.pelletia.hyjb.tool.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.pelletia.hyjb.R
import me.simple.picker.widget.TextPickerView
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class SelectWaterRemindKeepDialog(context: Context, private val onConfirm: () -> Unit) :
    BottomPopupView(context) {

    private var keepHours = 1
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_remind_keep
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            SpHelper.saveInt("WATER_REMIND_KEEP_TIME", keepHours)
            onConfirm.invoke()
            dismiss()
        }
        val texts: MutableList<String> = ArrayList()
        // texts is what the wheel shows, and numbers holds the bare value at the same index. Index
        // 3 therefore shows "4小时" and sets keepHours to 4.
        val numbers: MutableList<String> = ArrayList()
        for (i in 1..12) {
            numbers.add("$i")
            texts.add("${i}小时")
        }

        textPickerView.setData(texts)
        // Preselects the same item as keepHours' default of 1, so confirming without scrolling
        // saves 1.
        textPickerView.setSelectedItem("1小时")
        textPickerView.addOnSelectedItemListener { index: Int ->
            keepHours = numbers[index].trim().toInt()
        }
    }

}
