/*
 * Shows hour and minute wheels for the start of the water reminder window and saves the choice as
 * an "HH:mm" string under WATER_REMIND_START_TIME. Each wheel listener maps the selected index
 * back through the list given to that wheel and stores the text in hour or minute. Confirm saves
 * both fields, runs onConfirm, then dismisses; cancel only dismisses.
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
class SelectWaterRemindStartDialog(context: Context, private val onConfirm: () -> Unit) :
    BottomPopupView(context) {

    /**
     * These defaults must match the preselected wheel items, since confirming without scrolling
     * saves these fields as "08:00".
     */
    private var hour = "08"
    private var minute = "00"
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_remind_start
    }

    override fun onCreate() {
        super.onCreate()

        val textPickerViewHour = findViewById<TextPickerView>(R.id.textPickerViewHour)
        val textPickerViewMinute = findViewById<TextPickerView>(R.id.textPickerViewMinute)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            SpHelper.saveString("WATER_REMIND_START_TIME", "$hour:$minute")
            onConfirm.invoke()
            dismiss()
        }

        val textHours: MutableList<String> = ArrayList()
        for (i in 5..14) {
            // Single digits are padded so every hour has two characters: 5 becomes "05", and 12
            // stays "12".
            if (i < 10) {
                textHours.add("0$i")
            } else {
                textHours.add("$i")
            }
        }

        textPickerViewHour.setData(textHours)
        textPickerViewHour.setSelectedItem("08")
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
