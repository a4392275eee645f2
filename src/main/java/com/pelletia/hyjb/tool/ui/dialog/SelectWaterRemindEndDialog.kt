/*
 * Shows hour and minute wheels for the end of the water reminder window and saves the choice as an
 * "HH:mm" string under WATER_REMIND_END_TIME. Each wheel reports a selected index, which its
 * listener turns into text through the same list that was given to setData; that text lands in
 * hour or minute. Confirm saves both fields, runs onConfirm, then dismisses; cancel only
 * dismisses.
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
class SelectWaterRemindEndDialog(context: Context, private val onConfirm: () -> Unit) :
    BottomPopupView(context) {

    /**
     * These defaults must match the items preselected on the wheels, because confirming without
     * scrolling saves the fields as they are, giving "20:00".
     */
    private var hour = "20"
    private var minute = "00"
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_remind_end
    }

    override fun onCreate() {
        super.onCreate()

        val textPickerViewHour = findViewById<TextPickerView>(R.id.textPickerViewHour)
        val textPickerViewMinute = findViewById<TextPickerView>(R.id.textPickerViewMinute)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            SpHelper.saveString("WATER_REMIND_END_TIME", "$hour:$minute")
            onConfirm.invoke()
            dismiss()
        }

        val textHours: MutableList<String> = ArrayList()
        // Hours run from 16 to 23, so an index of 2 selects "18".
        for (i in 16..23) {
            if (i < 10) {
                textHours.add("0$i")
            } else {
                textHours.add("$i")
            }
        }

        textPickerViewHour.setData(textHours)
        textPickerViewHour.setSelectedItem("20")
        textPickerViewHour.addOnSelectedItemListener { index: Int ->
            hour = textHours[index].trim()
        }


        val textMinute: MutableList<String> = ArrayList()
        for (i in 0..59) {
            if (i < 10) {
                textMinute.add("0$i")
            } else {
                textMinute.add("$i")
            }
        }

        textPickerViewMinute.setData(textMinute)
        textPickerViewMinute.setSelectedItem("00")
        textPickerViewMinute.addOnSelectedItemListener { index: Int ->
            minute = textMinute[index].trim()
        }

    }

}
