package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.walk.ToolMainBmiModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentMainWeightBinding
import com.pelletia.hyjb.tool.ui.adapter.ToolMainBmiAdapter
import com.pelletia.hyjb.tool.ui.dialog.SelectInitWeightDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectNowWeightDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectTargetWeightDialog
import com.pelletia.hyjb.tool.viewmodel.ToolMainWeightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BmiRecord
import unnamed.DateFormatUtil
import unnamed.SpHelper

/**
 * The weight tab: initial, current and target weight (in 斤), what has been lost, the BMI history
 * and its trend.
 */
class ToolMainWeightFragment : BaseDbFragment<ToolMainWeightViewModel, ToolFragmentMainWeightBinding>() {

    private val bmiAdapter by lazy { ToolMainBmiAdapter() }

    override fun layoutId() = R.layout.tool_fragment_main_weight

    inner class ProxyClick {
        fun showNowWeightDialog() = showDialog(SelectNowWeightDialog(mActivity) { refreshWeights() })

        fun showInitWeightDialog() = showDialog(SelectInitWeightDialog(mActivity) { refreshWeights() })

        fun showTargetWeightDialog() = showDialog(SelectTargetWeightDialog(mActivity) { refreshWeights() })

        fun openBmiCalculator() = BaseReplaceFragmentActivity.start(ToolBmiCalculateFragment(), activity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        mDatabind.recyclerView.init(LinearLayoutManager(context), bmiAdapter, false)
    }

    override fun onResume() {
        super.onResume()
        refreshWeights()
        loadBmiRecords()
    }

    private fun showDialog(dialog: BasePopupView) {
        XPopup.Builder(mActivity).asCustom(dialog).show()
    }

    /** Reads the saved weights and sets the difference, goal and hint texts from them. */
    private fun refreshWeights() {
        val init = SpHelper.getStringOrNull("SELECT_INIT_WEIGHT")
        val now = SpHelper.getString("SELECT_NOW_WEIGHT", init ?: "100")
        val target = SpHelper.getStringOrNull("SELECT_TARGET_WEIGHT")
        val bmi = SpHelper.getFloat("BMI_LEVEL_NUM", 0f).takeIf { it > 0f }
        val lost = (init ?: now).toInt() - now.toInt()
        mViewModel.run {
            initWeight.value = init ?: "100"
            nowWeight.value = now
            targetWeight.value = target
            weightDiff.value = lost.toString()
            // Until the initial weight is set, a hint asks for it in place of the progress rows.
            showHint.value = init == null
            dateText.value = "设置初始体重，记录减重进度"
            showTarget.value = target != null
            goalText.value = target?.let { goalText(now.toInt(), it.toInt()) }
            showBmi.value = bmi != null
            bmiResult.value = bmi?.let { "BMI $it" }
            showAlert.value = true
            tipText.value = if (lost > 0) "已减重${lost}斤，继续加油" else "坚持记录，离目标更近一步"
            showSave.value = true
            unitText.value = "单位：斤"
        }
    }

    private fun loadBmiRecords() {
        viewLifecycleOwner.lifecycleScope.launch {
            val records = withContext(Dispatchers.IO) { DatabaseManager.getDatabase().bmiRecordDao().queryAll() }
            bmiAdapter.setList(bmiRows(records))
            mDatabind.lineChart.setData(records.reversed().map { it.weight.toFloat() })
        }
    }
}

/** The goal row: how far [now] is from [target], or that it is reached. */
internal fun goalText(now: Int, target: Int) =
    if (now > target) "距离目标体重还差${now - target}斤" else "已达成目标体重"

/** The history rows: each day's date header, then that day's records, in the order given. */
internal fun bmiRows(records: List<BmiRecord>): List<ToolMainBmiModel> {
    val rows = ArrayList<ToolMainBmiModel>()
    var day: String? = null
    records.forEach {
        val date = DateFormatUtil.format(it.time, DateFormatUtil.DATE_FORMAT)
        if (date != day) {
            day = date
            rows.add(ToolMainBmiModel(0, it.time))
        }
        rows.add(ToolMainBmiModel(1, it.time, it.weight, it.bmi))
    }
    return rows
}
