/*
 * Shows today's step count, distance and calories, a weekly step chart and the daily target. Each
 * stepDataEvent from the shared appViewModel stores the week's labels and values in fields and
 * then refreshes the views. The refresh fills the view model's fields from preferences and redraws
 * the chart. The target text is rebuilt in onResume and after the target dialog's callback.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle

import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.walk.ToolStepDataModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentMainStepNumBinding
import com.pelletia.hyjb.tool.ui.dialog.SelectTargetStepDialog
import com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel

import unnamed.SpHelper

class ToolMainStepFragment : BaseDbFragment<ToolMainStepViewModel, ToolFragmentMainStepNumBinding>() {

    override fun createObserver() {
        super.createObserver()
        // Because appViewModel is app-wide, step events posted from elsewhere in the app update
        // this screen.
        appViewModel.stepDataEvent.observeInFragment(this) {
            refreshStepDataViews(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
    }

    override fun onResume() {
        super.onResume()
        //更新目标步数的文字
        refreshTargetText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }

    inner class ProxyClick {
        fun showSelectTargetStepDialog(){
            activity?.let {
                XPopup.Builder(it)
                    .asCustom(SelectTargetStepDialog(it){
                        refreshTargetText()
                    })
                    .show()
            }
        }
    }

    private fun refreshStepDataViews(data: ToolStepDataModel) {
        // Both fields must be set before refreshStepViews, which reads them.
        stepDataText = data.stepDataText
        stepDataLeft = data.stepDataLeft
        refreshStepViews()
    }

    //更新步数相关的数值
    private fun refreshStepViews() {
        // Count, distance and calories come from preferences, not from the event model, so they
        // show the values saved most recently.
        mViewModel.stepCount.value = SpHelper.readString("KEY_DAY_STEP")
        mViewModel.stepDistance.value =
            SpHelper.readString("KEY_DAY_DISTANCE")
        mViewModel.stepCalories.value = SpHelper.readString(
            "KEY_DAY_CONSUMPTION")
        val stepDataInt = stepDataLeft
        // The same value array is passed as both of the first two arguments, followed by the
        // labels, and refresh then redraws the chart.
        mDatabind.chartView.setData(stepDataInt, stepDataInt, stepDataText)
        mDatabind.chartView.refresh()
    }

    //更新目标步数
    private fun refreshTargetText() {
        val targetStep = SpHelper.getString(
            "KEY_DAY_TARGET_STEP", "6000")
        // With no stored target, this gives "目标6000步".
        mViewModel.stepTarget.value = "目标$targetStep"+"步"
    }

    override fun layoutId() = R.layout.tool_fragment_main_step_num

    /**
     * These hold seven zeros, one for each label in stepDataText, and are used until the first
     * event arrives.
     */
    private var stepDataLeft = intArrayOf(0, 0, 0, 0, 0, 0, 0)

    //本周的文字
    private var stepDataText =
        arrayOf("00.00", "00.00", "00.00", "00.00", "00.00", "00.00", "今天")


}
