/*
 * Shows a ranking popup with a level tab (type 0) and a gold tab (type 1), fed by
 * AnswerHomeViewModel.rankResult. onCreate binds the layout, wires the click and pull-to-refresh
 * handlers, sets up the list, starts observing and requests data. Every response goes through
 * onRankChanged into renderRank. A response carries both tabs' lists, so switching tabs re-renders
 * the cached value instead of requesting again. renderRank sends the first three entries of the
 * chosen list to the podium views and the rest to RankAdapter.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogRankBinding
import com.garrilix.answer.mvvm.ui.adapter.RankAdapter
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.dp

@SuppressLint("ViewConstructor")
class RankDialog(context: Context, private val viewModel: AnswerHomeViewModel) : CenterPopupView(context), Refreshable {
    /**
     * Null until onCreate binds popupImplView, so view updates made through ?. before then do
     * nothing.
     */
    private var binding: DialogRankBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_rank

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.dialog = this@RankDialog
            // The selected tab lives in the binding and is read back by every render.
            it.type = 0
            it.viewModel = viewModel
            it.click = RankClickHandler()
            // A pull requests fresh data, and the spinner stops at the first response or after 4
            // seconds, whichever comes first.
            it.refreshLayout.setOnRefreshListener { refreshRankData(this@RankDialog, it) }
        }
        initRecyclerView()
        // The observer is registered before the request, so the request's result is rendered
        // through onRankChanged.
        observeRankData()
        getData()
    }

    override fun refresh() {
        getData()
    }

    inner class RankClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onLevelTabClick() {
            selectTab(this@RankDialog, 0)
        }

        fun onGoldTabClick() {
            selectTab(this@RankDialog, 1)
        }
    }

    private fun getData() {
        // Returns nothing; the result arrives later through viewModel.rankResult.
        viewModel.requestRank("2")
    }

    /**
     * A single adapter is created on first use, so setMode and setData in renderRank act on the
     * instance initRecyclerView attached.
     */
    private val adapterLazy by lazy { RankAdapter() }
    private fun getRankAdapter() = adapterLazy

    /**
     * A null item gives an empty avatar and a placeholder name. In mode 0 the second line is the
     * level text; otherwise it is an HTML snippet, e.g. gold "12" gives 已获<font
     * color='#F0393A'>12元</font>.
     */
    private fun bindTopThreeItem(mode: Int, view: FirstThreeView?, item: RankBean.Result.RankItemBean?) {
        view?.also { v ->
            v.headImg = item?.pic ?: ""
            v.name = item?.uname ?: "暂无名字"
            val passStr = if (mode == 0) {
                item?.guan ?: ""
            } else {
                "已获<font color='#F0393A'>" + (item?.gold ?: "") + "元</font>"
            }
            v.pass = passStr
        }
    }

    private fun showTopThree(
        type: Int,
        levelList: List<RankBean.Result.RankItemBean>?,
        goldList: List<RankBean.Result.RankItemBean>?
    ) {
        val list = if (type == 0) levelList else goldList
        // A podium view is bound only when the list reaches its position, so with two entries
        // viewThird is left as it was.
        list?.takeIf { it.isNotEmpty() }?.let { bindTopThreeItem(type, binding?.viewFirst, it[0]) }
        if ((list?.size ?: 0) > 1) {
            bindTopThreeItem(type, binding?.viewSecond, list?.get(1))
        }
        if ((list?.size ?: 0) > 2) {
            bindTopThreeItem(type, binding?.viewThird, list?.get(2))
        }
    }

    private fun selectTab(dialog: RankDialog, targetType: Int) {
        if (dialog.binding?.type == targetType) return
        dialog.switchTab(targetType)
    }

    private fun switchTab(type: Int) {
        binding?.type = type
        val cached = viewModel.rankResult.value
        // Nothing has been received yet, so the observer renders the new tab once the response
        // arrives.
        if (cached == null) {
            getData()
            return
        }
        renderRank(binding?.type ?: 0, cached)
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(8.dp, 0, false))
            adapter = getRankAdapter()
        }
    }

    private fun renderRank(type: Int, it: ApiResponse<RankBean.Result?>) {
        binding?.response = it
        // Only SUCCESS changes the views; other statuses update just binding.response.
        when (it.status) {
            Status.SUCCESS -> {
                val data = it.data
                binding?.apply {
                    if (type == 0) {
                        userRank = data?.level_user_rank
                        tvRank.text = data?.level_user_rank?.guan
                    } else {
                        userRank = data?.user_gold_rank
                        tvRank.text = Html.fromHtml(
                            "已获<font color='#F0393A'>" + (data?.user_gold_rank?.gold
                                ?: "") + "元</font>"
                        )
                    }
                }
                val itemList = if (type == 0) data?.level_list else data?.gold_list
                // An empty tab hides the rank group, shows the no-data text and clears the
                // adapter, resetting its mode to 0.
                if (itemList.isNullOrEmpty()) {
                    binding?.apply {
                        gpRank.gone()
                        tvNoData.visible()
                    }
                    getRankAdapter().apply {
                        setMode(0)
                        setData(emptyList())
                    }
                } else {
                    binding?.apply {
                        gpRank.visible()
                        tvNoData.gone()
                    }
                    // With a 10-entry list, entries 0–2 fill the podium and the adapter gets the
                    // remaining 7 rows.
                    getRankAdapter().apply {
                        setMode(type)
                        if (type == 0) {
                            setData(sublistAfterTopThree(data?.level_list))
                        } else {
                            setData(sublistAfterTopThree(data?.gold_list))
                        }
                    }
                    showTopThree(binding?.type ?: 0, data?.level_list, data?.gold_list)
                }
            }
            else -> {}
        }
    }

    private fun observeRankData() {
        viewModel.rankResult.observe(this) {
            onRankChanged(this@RankDialog, it)
        }
    }

    // The first three entries are shown in the podium views, the list shows the rest.
    private fun sublistAfterTopThree(items: List<RankBean.Result.RankItemBean>?): List<RankBean.Result.RankItemBean> {
        // Three or fewer items give no rows. With 5 items the result is the view over indices 3
        // and 4.
        return if (items != null && items.size > 3) items.subList(3, items.size) else emptyList()
    }

    companion object {
        private fun onRankChanged(dialog: RankDialog, response: ApiResponse<RankBean.Result?>) {
            // Any response, whether successful or not, ends a pending pull-to-refresh before
            // rendering with the current tab.
            dialog.binding?.refreshLayout?.let {
                it.isRefreshing = false
            }
            dialog.renderRank(dialog.binding?.type ?: 0, response)
        }

        private fun refreshRankData(dialog: RankDialog, binding: DialogRankBinding) {
            dialog.getData()
            // Stop the refresh indicator even if no new data arrives.
            binding.root.postDelayed({
                stopRefreshing(binding)
            }, 4000)
        }

        private fun stopRefreshing(binding: DialogRankBinding) {
            binding.refreshLayout.isRefreshing = false
        }
    }
}
