/*
 * Lets the user pick a height in centimetres and a weight in 斤 from two wheel pickers, then
 * computes a BMI when the layout fires the calculate action on ProxyClick. The picker listeners
 * write into the height and weight fields, which calculateBmi reads. The result goes to shared
 * preferences and into a database record, and the screen then closes.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentBmiCalculateBinding
import com.pelletia.hyjb.tool.viewmodel.ToolBmiCalculateViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.BmiRecord
import unnamed.NumberFormatUtils
import unnamed.SpHelper

class ToolBmiCalculateFragment : BaseDbFragment<ToolBmiCalculateViewModel, ToolFragmentBmiCalculateBinding>() {
    /**
     * These defaults must match the setSelectedItem calls in initData, because the listeners are
     * attached afterwards and only change the fields once the user scrolls.
     */
    private var height: Float = 170F

    private var weight: Float = 120F

    override fun layoutId(): Int {
        return R.layout.tool_fragment_bmi_calculate
    }

    inner class ProxyClick{
        fun calculateBmi(){
            val heightM = height/100 // 身高(m)
            // Weight is in 斤, so halving gives kilograms. For example, 120 斤 and 170 cm give 60 /
            // (1.7 × 1.7) ≈ 20.76.
            val bmi = (weight/2)/(heightM*heightM) // 计算BMI
            // The formatted string is parsed back to a Float, so the preference and the record
            // both hold the formatted value rather than the raw quotient.
            val level = NumberFormatUtils.formatFloat(bmi).toFloat()
            SpHelper.putFloat("BMI_LEVEL_NUM",level)

            // GlobalScope is not tied to this fragment, so the finish() below does not cancel the
            // insert; a failure is only printed.
            GlobalScope.launch {
                try {
                    DatabaseManager.getDatabase().bmiRecordDao().insert(BmiRecord(weight=weight.toInt().toString(), bmi = level))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            activity?.finish()
        }
    }

    override fun initData() {
        val heightDisList = mutableListOf<String>()
        val heightList = mutableListOf<String>()

        (120..200).forEach {
            heightList.add(it.toString())
            heightDisList.add("${it}厘米")
        }
        mDatabind.heightPicker.setData(heightDisList)
        mDatabind.heightPicker.setSelectedItem("170厘米")
        mDatabind.heightPicker.addOnSelectedItemListener{
            // The listener passes the selected index, and both lists share indexes, so index 50
            // gives 170.
            height = heightList[it].toFloat()
        }

        val weightDisList = mutableListOf<String>()
        val weightList = mutableListOf<String>()
        (60..300).forEach {
            weightList.add(it.toString())
            weightDisList.add("${it}斤")
        }
        mDatabind.weightPicker.setData(weightDisList)
        mDatabind.weightPicker.setSelectedItem("120斤")
        mDatabind.weightPicker.addOnSelectedItemListener {
            weight = weightList[it].toFloat()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.proxyClick = ProxyClick()
        mDatabind.titleBar.titleBar.setTitle("计算BMI")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                activity?.finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
            }
        })
    }
}
