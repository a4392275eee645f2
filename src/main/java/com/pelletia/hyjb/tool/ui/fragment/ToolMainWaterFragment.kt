/*
 * Tracks how much water the user has drunk today. SpHelper string keys hold the running total, the
 * time it was last stamped, the daily target and the per-drink capacity, while each drink is also
 * stored as a WaterRecord through the database DAO. On resume, a stale total is reset, the target
 * label is refreshed and today's records are reloaded. An add click bumps the stored total on the
 * calling thread and inserts a record in a GlobalScope coroutine. Every change to the drunk total
 * is followed by updateRemainingWater, which derives the remaining amount from SpHelper's target.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.lxj.xpopup.XPopup
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentMainWaterBinding
import com.pelletia.hyjb.tool.ui.adapter.ToolDwRecordAdapter
import com.pelletia.hyjb.tool.ui.dialog.SelectTargetWaterDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterCapacityDialog
import com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DateFormatUtil
import unnamed.SpHelper
import unnamed.WaterRecord

class ToolMainWaterFragment : BaseDbFragment<ToolMainWaterViewModel, ToolFragmentMainWaterBinding>(){

    /**
     * Being a lazy property of the fragment, one adapter instance is created on first use and
     * reused each time initView rebinds the RecyclerView.
     */
    private val dwRecordAdapter: ToolDwRecordAdapter by lazy {
        ToolDwRecordAdapter()
    }

    /**
     * Bound to the layout as proxyClick in initView; as an inner class it reaches mViewModel and
     * the fragment's private helpers.
     */
    inner class ProxyClick {
        fun onAddClick() {
            // The total updates at once while the record insert runs in the background; the
            // insert then reloads the list.
            addTodayDrinkWater()
        }

        fun openWaterKnowledge() {
            WebViewActivity.start(
                activity,
                "https://tips.example/h5/index.html",
                "正确喝水小知识",
                false
            )
        }

        fun showWaterCapacityDialog() {
            // When the fragment has no activity, the dialog is not shown at all.
            activity?.let { activity ->
                val selectWaterCapacityDialog =
                    SelectWaterCapacityDialog(activity) {
                        //更新喝水容量显示
                        val string = SpHelper.getString("WATER_CAPACITY", "50")
                        mViewModel.waterCapacity.value = string
                    }
                val builder =
                    XPopup.Builder(activity)
                builder.asCustom(selectWaterCapacityDialog)
                selectWaterCapacityDialog.show()
            }
        }

        fun showTargetDialog() {
            activity?.let { activity ->
                val selectTargetWaterDialog = SelectTargetWaterDialog(activity) {
                    // Both refreshes read the target from SpHelper, so their order does not
                    // matter.
                    showTargetWater()
                    updateRemainingWater()
                }
                val builder =
                    XPopup.Builder(activity)
                builder.asCustom(selectTargetWaterDialog)
                selectTargetWaterDialog.show()
            }
        }
    }

    private fun showTargetWater() {
        val target = SpHelper.getString("USER_TARGET_DRINK_WATER", "1500")
        mViewModel.waterTarget.value = "目标${target}ml"
    }

    private fun updateRemainingWater() {
        // With no drunk value yet, the remaining amount is left untouched.
        val drunk = mViewModel.waterDrunk.value
        if (drunk != null) {
            val targetWater =
                SpHelper.getString("USER_TARGET_DRINK_WATER", "1500").toInt()
            val drunkWater = drunk.toInt()
            var remainingWater = targetWater - drunkWater
            // Remaining never goes negative: target 1500 with 1700 drunk gives -200, which is
            // clamped to 0.
            if (remainingWater <= 0) {
                remainingWater = 0
            }
            mViewModel.waterRemaining.value = remainingWater.toString()
        }
    }

    private fun loadTodayRecords() {
        GlobalScope.launch {
            // The query starts 300 ms after the call and runs off the main thread; only adapter
            // changes switch to Main.
            delay(300)
            try {
                // Today's bounds run from 00:00:00.000 to 23:59:59.999 in the device's default
                // time zone.
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val startTime = calendar.timeInMillis
                val calendar1 = Calendar.getInstance()
                calendar1[Calendar.HOUR_OF_DAY] = 23
                calendar1[Calendar.MINUTE] = 59
                calendar1[Calendar.SECOND] = 59
                calendar1[Calendar.MILLISECOND] = 999
                val endTime = calendar1.timeInMillis
                val waterRecordDao =
                    DatabaseManager.getDatabase()
                        .waterRecordDao()
                val waterList: List<WaterRecord> = waterRecordDao.queryByTime(startTime, endTime)
                // An empty result switches the adapter to the empty layout; otherwise setList
                // replaces the shown items with a mutable copy.
                if (waterList.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        dwRecordAdapter.isUseEmpty = true
                        dwRecordAdapter.setEmptyView(R.layout.tool_empty_water_list)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dwRecordAdapter.isUseEmpty = false
                        dwRecordAdapter.setList(waterList.toMutableList())
                    }
                    Log.d("ToolDWRecordFragment", "loadTodayRecords: $waterList")
                }
            } catch (e: Exception) {
                // Any failure, including a database error, is only printed, and the adapter keeps
                // whatever it showed before.
                e.printStackTrace()
            }

        }
    }

    private fun resetDailyWaterIfNeeded() {
        // The stored stamp defaults to "0" when never written and must parse as a Long.
        val isToday = DateFormatUtil.isToday(
            SpHelper.getString("DRINK_WATER_TIME_MILLIS", "0").toLong()
        )
        if (isToday) {
            mViewModel.waterDrunk.value = SpHelper.getString("TODAY_DRINK_WATER", "0")
        } else {
            SpHelper.putString(
                "DRINK_WATER_TIME_MILLIS",
                System.currentTimeMillis().toString()
            )
            SpHelper.putString("TODAY_DRINK_WATER", "0")
            mViewModel.waterDrunk.value = "0"
        }
        // Runs on both branches, so remaining always reflects the value just set.
        updateRemainingWater()
    }

    private fun setupRecyclerView(){
        // A grid with span count 1 lays the records out as a single column.
        mDatabind.recyclerView.init(GridLayoutManager(context, 1), dwRecordAdapter, false)
    }

    private fun addTodayDrinkWater() {
        GlobalScope.launch {
            // Drink name and capacity are read inside the coroutine, when it runs, with defaults
            // for unset keys.
            val waterRecord = WaterRecord(
                SpHelper.getString(
                    "SELECT_DRINK_DRINKS_NAME", "水"
                ),
                SpHelper.getString("WATER_CAPACITY", "50")
            )
            try {
                DatabaseManager.getDatabase()
                    .waterRecordDao()
                    .insert(waterRecord)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Called inside the coroutine after the insert returns, and also when the insert
            // threw.
            loadTodayRecords()
        }

        val isToday = DateFormatUtil.isToday(
            SpHelper.getString("DRINK_WATER_TIME_MILLIS", "0").toLong()
        )
        if (isToday) {
            // Example: a stored total of 300 and a capacity of 250 give 550.
            val todayTotal =
                SpHelper.getString("TODAY_DRINK_WATER", "0").toLong() +
                        SpHelper.getString("WATER_CAPACITY", "50").toLong()
            SpHelper.putString("TODAY_DRINK_WATER", todayTotal.toString())
            mViewModel.waterDrunk.value = todayTotal.toString()
        } else {
            SpHelper.putString(
                "DRINK_WATER_TIME_MILLIS",
                System.currentTimeMillis().toString()
            )
            val todayTotal =
                SpHelper.getString("WATER_CAPACITY", "50").toLong()
            SpHelper.putString("TODAY_DRINK_WATER", todayTotal.toString())
            mViewModel.waterDrunk.value = todayTotal.toString()
        }

        updateRemainingWater()
    }



    override fun layoutId(): Int {
        return R.layout.tool_fragment_main_water
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // A new ProxyClick is bound each time the view is initialised.
        mDatabind.proxyClick = ProxyClick()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The reset runs first so that waterDrunk is current before the list reload starts.
        resetDailyWaterIfNeeded()
        showTargetWater()
        loadTodayRecords()
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
