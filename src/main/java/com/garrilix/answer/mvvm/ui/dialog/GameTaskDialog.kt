/*
 * Bottom popup listing game tasks under two tabs, with the current tab held in binding.type (1 or
 * 2). getData asks the view model for the current tab's list, and the gameTaskList observer shows
 * each response. Every successful list is also cached in mVm.taskListMap under its tab, so a tab
 * switch or an EMPTY response can reuse it. An item's button either dismisses and runs one of the
 * navigation callbacks or requests that task's reward. The reward arrives through
 * gameTaskRedResult, which reloads the list, shows a toast, dismisses and notifies
 * takeSuccessListener. onCreate binds the view before the first load, and shouldLoad triggers a
 * reload on the next show after leaving through the type-1 branch.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppStateUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DpUtils
import unnamed.ResultSupplier

/**
 * 任务弹框
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context, private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: ResultSupplier<Unit>,
    private val goAnswerWithdraw: ResultSupplier<Unit>,
    private val takeSuccessListener: ResultSupplier<Unit>,
    private val goSignInListener: ResultSupplier<Unit>
) :
    BottomPopupView(mContext), Refreshable {
    /**
     * Assigned in onCreate; getData and switchTab read the current tab from it.
     */
    private var binding: DialogGameTaskBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }


    /**
     * One adapter instance serves the recycler view, the observer's setList calls and the
     * child-click lookup.
     */
    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }
    private fun getData() {
        // The current tab goes to the request as text, e.g. "1" for the first tab.
        mVm.requestGameTaskList(binding?.type.toString())
    }

    override fun onShow() {
        super.onShow()
        // No reload happens until a sign-in result exists; the flag then allows exactly one reload
        // until the type-1 branch sets it again.
        if (mVm.signInResult.value == null) return
        if (shouldLoad) {
            shouldLoad = false
            getData()
        }
    }


    private fun observeViewModel() {
        // Observed with the popup as lifecycle owner; the same LiveData also receives cached lists
        // republished by switchTab.
        mVm.gameTaskList.observe(this) { response ->
            binding?.swipeRefresh?.isRefreshing = false
            binding?.response = response
            when (response.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    val gameTaskBean = response.data
                    val tempList = gameTaskBean?.taskList
                    val taskListMap = mVm.taskListMap
                    // Caches under the tab showing when the response arrives, so a later switchTab
                    // back here skips the network.
                    taskListMap[binding?.type] = tempList
                    gameTaskAdapter.setList(gameTaskBean?.taskList)
                }

                // On EMPTY a previously cached list for this tab stays visible; with no cache the
                // adapter keeps whatever it held.
                Status.EMPTY -> {
                    val taskListMap = mVm.taskListMap
                    val list = taskListMap[binding?.type]
                    if (!list.isNullOrEmpty()) {
                        gameTaskAdapter.setList(taskListMap[binding?.type])
                        binding?.recyclerView?.visible()
                    }
                }

                else -> {}
            }
        }
        // Any non-null reward result triggers a reload of the current tab, a toast with the
        // amount, dismissal and the success callback.
        mVm.gameTaskRedResult.observe(this) { model ->
            model?.let { result ->
                mVm.requestGameTaskList(binding?.type.toString())
                ToastHelper.showToast("恭喜您领了${result.red}元")
                dismiss()
                // LiveData hands its latest value to new observers, so clearing it stops a later
                // observer from repeating the toast and callback.
                mVm.gameTaskRedResult.value = null
                takeSuccessListener.invoke()
            }
        }
    }


    /**
     * 让该类去实现接口Refreshable
     */
    override fun refresh() {
        getData()
    }

    private fun initRecycler() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DpUtils.dp2px(8), 0, false))
            adapter = gameTaskAdapter
        }
        // Only the stv_btn child is registered, so the listener below only receives taps on that
        // view.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!AppStateUtils.isClickable()) return@setOnItemChildClickListener
            //获取item实体类对象
            val item = gameTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_btn -> {
                    // Status 0 routes by item type to a navigation callback; status 1 claims the
                    // reward; any other status or type does nothing.
                    when (item.status) {
                        0 -> {
                            when (item.type) {
                                1 -> {
                                    dismiss()
                                    // Marks the list stale so the next onShow reloads it after the
                                    // sign-in flow returns.
                                    shouldLoad = true
                                    goSignInListener.invoke()
                                }
                                2,
                                4,
                                7,
                                -> {
                                    dismiss()
                                    goAnswerListener.invoke()
                                }
                                8 -> {
                                    dismiss()
                                    goAnswerWithdraw.invoke()
                                }
                            }
                        }
                        1 -> {
                            // The result comes back through the gameTaskRedResult observer rather
                            // than here.
                            mVm.requestGameTaskRed(item.id.toString())
                        }
                    }

                }
            }
        }

    }


    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let { viewDataBinding ->
            viewDataBinding.refreshable = this
            // Starts on tab 1 before getData reads the tab.
            viewDataBinding.type = 1
            viewDataBinding.viewModel = mVm
            viewDataBinding.click = GameTaskClickHandler()
            viewDataBinding.swipeRefresh.setOnRefreshListener {
                getData()
                //手动停止刷新
                viewDataBinding.root.postDelayed({
                    viewDataBinding.swipeRefresh.isRefreshing = false
                }, 4000)
            }
        }

        // The recycler and observer are set up before the first request so its response has an
        // adapter and a handler waiting.
        initRecycler()
        observeViewModel()
        getData()

    }


    inner class GameTaskClickHandler {
        fun onSecondTab() {
            switchTab(2)
        }

        fun onFirstTab() {
            switchTab(1)
        }
    }

    private fun switchTab(type: Int) {
        // Tapping the tab already shown neither reloads nor republishes.
        if (binding?.type == type) return
        binding?.type = type
        val list = mVm.taskListMap[type]
        if (list?.isNotEmpty() == true) {
            // Republishing the cached list goes through the observer's SUCCESS branch, which shows
            // the recycler view and re-caches it without a request.
            mVm.gameTaskList.value = ApiResponse.success(GameTaskBean.Result(list))
        } else {
            // Hidden until a response arrives; the SUCCESS branch makes it visible again.
            binding?.recyclerView?.gone()
            getData()
        }
    }

    /**
     * Consumed by onShow; reset to true only when leaving through the type-1 task.
     */
    private var shouldLoad: Boolean = true
}
