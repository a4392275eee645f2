/*
 * Lets the user pick a cup size from a fixed grid of six amounts and saves it as a string under
 * WATER_CAPACITY through SpHelper. The current pick lives in capacity, which is read from storage
 * when the dialog is built. loadCapacityList marks the matching grid item, and item taps in the
 * adapter overwrite capacity. Confirm writes capacity, then calls onConfirm, then dismisses, so
 * the value is already stored when the callback runs; cancel dismisses without saving.
 */
package com.pelletia.hyjb.tool.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.model.walk.ToolWaterCapacityModel
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.core.BottomPopupView
import com.pelletia.hyjb.R
import com.pelletia.hyjb.tool.ui.adapter.WaterCapacityAdapter
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class SelectWaterCapacityDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : BottomPopupView(context) {

    private var recyclerView: RecyclerView? = null

    // 使用 lazy 委托来延迟初始化 Adapter
    private val waterCapacityAdapter by lazy {
        WaterCapacityAdapter()
    }

    /**
     * Starts at the saved cup size, which loadCapacityList shows as selected, so confirming
     * without a tap keeps it.
     */
    private var capacity = SpHelper.getString("WATER_CAPACITY", "50")


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_capacity
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.rvWaterCapacity)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            SpHelper.saveString("WATER_CAPACITY", capacity)
            onConfirm.invoke()
            dismiss()
        }

        setupRecyclerView()
        loadCapacityList()
    }


    /**
     * These values must match the saved strings exactly. A saved value that is not in this list,
     * say "250", leaves no item highlighted, while confirm still saves "250".
     */
    private fun loadCapacityList() {
        val list = mutableListOf<ToolWaterCapacityModel>()
        list.add(ToolWaterCapacityModel("50"))
        list.add(ToolWaterCapacityModel("100"))
        list.add(ToolWaterCapacityModel("150"))
        list.add(ToolWaterCapacityModel("200"))
        list.add(ToolWaterCapacityModel("300"))
        list.add(ToolWaterCapacityModel("500"))
        list.forEach { it.isSelect = it.capacity == capacity }
        waterCapacityAdapter.setList(list)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // 初始化 RecyclerView 的布局管理器和适配器
        recyclerView?.init(
            GridLayoutManager(context, 3),
            waterCapacityAdapter,
            false
        )

        waterCapacityAdapter.run {
            // Every flag is cleared before the tapped one is set, so exactly one item is
            // highlighted. notifyDataSetChanged redraws all cells because both the old and the new
            // selection change.
            setOnItemClickListener { _, _, position ->
                data.forEach { it.isSelect = false }
                data[position].isSelect = true
                capacity = data[position].capacity
                notifyDataSetChanged()
            }
        }
    }



}
