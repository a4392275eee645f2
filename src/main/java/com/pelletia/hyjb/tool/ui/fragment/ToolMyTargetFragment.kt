/*
 * Shows the user's daily step, water and weight targets and lets each be changed in a popup
 * dialog. The targets are stored as strings in SpHelper preferences. Each load method reads one of
 * them, adds a unit and writes the text into a view-model field that the layout binds to. initData
 * loads all three once. Each ProxyClick method opens its XPopup dialog and passes a callback that
 * reloads only that target, so the bound text updates after the dialog saves a new value.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentMyTargetBinding
import com.pelletia.hyjb.tool.ui.dialog.SelectTargetStepDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectTargetWaterDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectTargetWeightDialog
import com.pelletia.hyjb.tool.viewmodel.ToolMyTargetViewModel
import unnamed.SpHelper

class ToolMyTargetFragment : BaseDbFragment<ToolMyTargetViewModel, ToolFragmentMyTargetBinding>() {

    override fun layoutId(): Int = R.layout.tool_fragment_my_target

    override fun initView(savedInstanceState: Bundle?) {
        // The layout reads the target texts from mViewModel and sends its clicks to ProxyClick, so
        // both are bound here before any data is loaded.
        mDatabind.setViewModel(mViewModel)
        mDatabind.proxyClick = ProxyClick()
        mDatabind.titleBar.titleBar.setTitle("我的目标")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick(v: View?) { }
            override fun onLeftClick(v: View?) {
                // The back button on the left closes the whole hosting activity, not just this
                // fragment.
                activity?.finish()
            }
            override fun onTitleClick(v: View?) { }
        })
    }

    override fun initData() {
        loadStepTarget()
        loadWaterTarget()
        loadWeightTarget()
    }

    private fun loadStepTarget(){
        // If no target has been saved yet, the default "6000" is shown.
        val value = SpHelper.getString("KEY_DAY_TARGET_STEP","6000")
        mViewModel.stepTarget.value = "${value}步"
    }

    private fun loadWaterTarget(){
        val value = SpHelper.getString("USER_TARGET_DRINK_WATER","1500")
        mViewModel.waterTarget.value = "${value}ml"
    }

    private fun loadWeightTarget(){
        // The stored weight is parsed as a float and then truncated, so "72.9" is shown as 72.
        // Text that is not a number makes toFloat throw.
        val weight = SpHelper.getString("SELECT_TARGET_WEIGHT", "120").toFloat()
        mViewModel.weightTarget.value = weight.toInt().toString() + "斤"
    }

    inner class ProxyClick{
        fun showStepDialog(){
            activity?.let {
                // Nothing happens if the fragment is detached. The dialog's callback re-reads the
                // stored step target after the dialog closes.
                XPopup.Builder(it).asCustom(SelectTargetStepDialog(it){
                    loadStepTarget()
                }).show()
            }
        }
        fun showWeightDialog() {
            activity?.let {
                XPopup.Builder(it).asCustom(SelectTargetWeightDialog(it){
                    loadWeightTarget()
                }).show()
            }
        }

        fun showWaterDialog(){
            activity?.let {
                XPopup.Builder(it).asCustom(SelectTargetWaterDialog(it) {
                    loadWaterTarget()
                }).show()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
