/*
 * Builds and drives the home step screen: it inflates a layout, fills a RecyclerView through a
 * MultiTypeAdapter with one binder per item class, and keeps the rows current from presenter
 * results, EventBus events and a bound step-counting service. Data arrives from
 * presenter.loadTaskList in onDataLoaded or onLoadError; a successful load is copied into
 * dataList, whose first item must be the NewHomeMainUserInfo header. Four CountdownTimers change
 * items in dataList in place and redraw their rows, and the step service writes its count into
 * that header. The host must call onCreateView first and onDestroy last.
 */
package com.garrilix.walk.home.view

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.BindPositions
import com.garrilix.common.event.TaskListGuideEvent
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.view.binder.AtmTaskBinder
import com.garrilix.walk.home.view.binder.DoubleTaskBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.LotteryTaskBinder
import com.garrilix.walk.home.view.binder.MeDividerBinder
import com.garrilix.walk.home.view.binder.NewHomeSingleTaskBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder
import com.garrilix.walk.home.view.binder.TaskCategoryTitleBinder
import com.garrilix.walk.home.view.binder.TaskListBinder
import com.garrilix.walk.home.view.binder.ToolImageTaskBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.utils.StepRecorder
import com.garrilix.walk.widget.FloatingWidget
import com.today.step.lib.TodayStepService
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepManager

import com.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.HomeStepPresenter
import unnamed.Logger
import unnamed.NumberUtils
import unnamed.SpHelper
import unnamed.StepListener
import unnamed.StepViewCallback

/**
 * Serves as the presenter's view callback, the pull-to-refresh listener and the header binder's
 * callback. User actions such as sign, help, reward and withdraw go to StepListener, while this
 * class keeps the list, the header and the timers.
 */
class NewHomeStepView(
    private val activity: Activity,
    private val presenter: HomeStepPresenter,
    private val listener: StepListener
) : PullRefreshLayout.OnRefreshListener, GoldCallback, StepViewCallback, FlowTopListener {

    private val tag = "HomeStepView"
    private var rootLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    private var adapter: MultiTypeAdapter? = null
    private var floatingWidget: FloatingWidget? = null
    private var animationLayout: LinearLayout? = null

    /**
     * Set once the step service connects; startStepTimer polls it only while it is non-null.
     */
    private var stepService: ISportStepInterface? = null
    /**
     * Kept so onDestroy can unbind the same connection that startStepService bound.
     */
    private var stepConnection: ServiceConnection? = null
    /**
     * Last step total shown, including App.stepOffset; the polling timer compares against it so
     * unchanged counts cause no redraw.
     */
    private var stepSum = 0

    /**
     * Set by onLoadError and cleared by onDataLoaded; onResume uses it to retry one load after a
     * failure.
     */
    private var needRetry = false
    private var layoutManager: XLinearLayoutManager? = null
    /**
     * Owned copy of the last successful load. It is also the adapter's items list, so the timers'
     * in-place edits show in the rows.
     */
    private val dataList = mutableListOf<Any>()
    /**
     * The header from the last load; the same object as dataList[0], so updating its fields and
     * notifying position 0 redraws the header.
     */
    private var userInfo: NewHomeMainUserInfo? = null


    /**
     * One timer per countdown kind, so each can be cancelled on its own in onDestroy.
     */
    private val videoTimer = CountdownTimer()
    private val taskTimer = CountdownTimer()
    private val hbTimer = CountdownTimer()
    private val stepTimer = CountdownTimer()

    /**
     * 请求首页数据
     */
    private fun requestHomeData() {
        presenter.loadTaskList()
    }

    /**
     * 初始化View
     */
    private fun setupViews() {
        adapter = MultiTypeAdapter()
        // The header binder gets this view, which implements the callback interfaces listed on the
        // class.
        adapter!!.register(NewHomeMainUserInfo::class.java, NewMainStepItemViewBinder(this))
        adapter!!.register(HomeSingleImageTask::class.java, SingleImageTaskBinder())
        adapter!!.register(NewHomeSingleTask::class.java, NewHomeSingleTaskBinder())
        if (activity is FragmentActivity) {
            // The double-task binder takes a FragmentActivity, so it is registered only when the
            // host is one.
            adapter!!.register(NewHomeDoubleTask::class.java, DoubleTaskBinder(activity))
        }
        adapter!!.register(HomeLotteryTask::class.java, LotteryTaskBinder())
        adapter!!.register(HomeImageTask::class.java, ImageTaskBinder())
        adapter!!.register(HomeToolImageTask::class.java, ToolImageTaskBinder { onRewardClick() })
        adapter!!.register(HomeMeDivider::class.java, MeDividerBinder())
        adapter!!.register(HomeTaskCategoryTitle::class.java, TaskCategoryTitleBinder())
        adapter!!.register(VideoTaskInfo::class.java, VideoTaskBinder())
        adapter!!.register(ATMTaskInfo::class.java, AtmTaskBinder())
        adapter!!.register(HomeTask.DataBean.ListBean::class.java, TaskListBinder(BindPositions.HOME_TASK))

        // rootLayout must already be inflated, which onCreateView does before calling here;
        // otherwise the !! throws.
        rootLayout!!.let {
            recyclerView = it.findViewById(R.id.recycler_view)
            emptyView = it.findViewById(R.id.empty_view)
            loadingBar = it.findViewById(R.id.loading_bar)
            pullRefreshLayout = it.findViewById(R.id.pull_refresh_layout)
            animationLayout = it.findViewById(R.id.animationLay)
            layoutManager = XLinearLayoutManager(activity)
            layoutManager?.orientation = XLinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = layoutManager
            //关闭动画
            recyclerView?.itemAnimator = null
            // Without the item animator, the countdowns' notifyItemChanged call on every tick
            // redraws rows with no change animation.
            recyclerView?.adapter = adapter

            // Tapping the empty view retries the load only when the network is available;
            // otherwise the tap does nothing.
            emptyView?.setOnClickListener {
                if (AppStateUtils.isNetworkAvailable()) {
                    reloadHome()
                }
            }
            pullRefreshLayout?.setOnRefreshListener(this)

            floatingWidget = it.findViewById(R.id.floatingWidget)
            floatingWidget?.setOnClickListener {
                listener.showRedPackAnswerDialog()
            }

            animationLayout?.setOnClickListener {
                activity.startActivity(Intent(activity, CashRedEnvelopeActivity::class.java))
            }
        }
    }
    private fun onRewardClick() {
        listener.showRandomTxRewardDialog()
    }

    override fun onError(errMsg: String) {
        Logger.d(tag, "errMsg = $errMsg")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(goldUpdateEvent: GoldUpdateEvent?) {
        // The event's contents are not read; the gold value is read again from SpHelper under
        // KEY_USER_GOLD (default "0") and written into the header at index 0.
        if (goldUpdateEvent == null) return
        if (dataList.isNotEmpty()) {
            val userInfo = dataList[0]
            if (userInfo is NewHomeMainUserInfo) {
                userInfo.data?.gold =
                    NumberUtils.parseLong(SpHelper.getString("KEY_USER_GOLD", "0"))
                adapter?.notifyItemChanged(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(guideEvent: HomeGuideEvent?) {
        if (guideEvent == null) {
            return
        }
        // Only the START of the forced-withdraw guide scrolls the list to the top, so the header
        // is on screen for that guide.
        if (guideEvent.position == GuideMainUtils.getGuideTypeIndex(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
            && guideEvent.status == HomeGuideEvent.Status.START
        ) {
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    override fun onRefresh() {
        // Posts TabConfigEvent and then reloads; onDataLoaded or onLoadError clears the refreshing
        // spinner.
        EventBus.getDefault().post(TabConfigEvent())
        presenter.loadTaskList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskListGuideEvent(event: TaskListGuideEvent?) {
        if (event == null) return
        if (event.isShowing()) {
            // The sign popup is delayed 200 ms after the task-list guide shows, and it fires only
            // if nothing is loading at that moment.
            rootLayout?.postDelayed({
                signTaskIfIdle()
            }, 200)
        }
    }

    /**
     * 未在加载时触发签到任务回调
     */
    private fun signTaskIfIdle() {
        // A loadingState other than 0 counts as busy; onLoadError resets it to 0.
        if (HomeActivity.loadingState != 0) return
        onSignTask(null)
    }

    /**
     * Handles a finished load. A non-empty list whose first item is the header replaces the shown
     * list and starts the countdowns it needs. A null or empty list keeps the old rows.
     */
    fun onDataLoaded(dataList: List<Any>?) {
        hideLoading()
        needRetry = false
        pullRefreshLayout?.isRefreshing = false
        if (adapter != null) {
            if (dataList != null && dataList.isNotEmpty()) {
                val userInfo = dataList[0]
                if (userInfo is NewHomeMainUserInfo) {
                    this.userInfo = userInfo
                    val userInfoData = userInfo.data
                    // A header without data shows the empty view and returns before the list is
                    // replaced, so the old rows stay and no HomeUpdateFloatViewEvent is posted.
                    if (userInfoData == null) {
                        showEmptyView()
                        return
                    }
                    // The floating widget is set up only while the activity is alive. A blank icon
                    // URL stops it; otherwise it is started with the loaded icon, or
                    // home_icon_piao if loading fails.
                    if (this.floatingWidget != null && !isActivityFinished()) {
                        val pfhb_icon = userInfoData.pfhb_icon
                        Logger.d(tag, "floatUrl = $pfhb_icon")
                        if (TextUtils.isEmpty(pfhb_icon)) {
                            this.floatingWidget!!.stop()
                            Logger.d(tag, "floatingWidget stop ")
                        } else {
                            this.floatingWidget!!.init()
                            Glide.with(App.context).load(pfhb_icon).error(R.mipmap.home_icon_piao)
                                .into(floatingWidget!!)
                            this.floatingWidget!!.attachTo(activity)
                            floatingWidget!!.setMargin(8)
                            this.floatingWidget!!.start()
                            Logger.d(tag, "floatingWidget start ")
                        }
                    }

                    // Index 0 is the header, so the scan starts at 1. Only the first VideoTaskInfo
                    // decides: the loop breaks on it either way, and a remain_time of 1 or less
                    // starts no video countdown.
                    for (index in 1 until dataList.size) {
                        val itemData = dataList[index]
                        if (itemData is VideoTaskInfo) {
                            if (itemData.data != null && itemData.data.remain_time > 1) {
                                startVideoCountdown()
                            }
                            break
                        }
                    }

                    // Unlike the video scan, this loop keeps looking until a ListBean has a
                    // countdown above 1. For example, countdowns 0, 1 and 5 start the timer on the
                    // third item.
                    for (index in 1 until dataList.size) {
                        val itemData = dataList[index]
                        if (itemData is HomeTask.DataBean.ListBean) {
                            if (itemData.countdown > 1) {
                                startTaskCountdown()
                                break
                            }
                        }
                    }

                    animationLayout?.let {
                        if (!userInfoData.isBaiyuan_guide) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                        }
                    }
                    hideEmptyView()

                    // The parameter shadows the field, so this.dataList is the owned list. It is
                    // refilled rather than reassigned, so the adapter and the running timers keep
                    // using the same list object.
                    this.dataList.clear()
                    this.dataList.addAll(dataList)
                    adapter?.items = this.dataList
                    adapter?.notifyDataSetChanged()
                    // Here the red-packet countdown starts only from the header's
                    // yundong_red_time; updateHeaderTasks starts it from the header's task times.
                    var isShowHBCountDown = false
                    val headerTimeInfo = this.userInfo
                    if (headerTimeInfo != null) {
                        val data = headerTimeInfo.data
                        if (data != null) {
                            if (data.yundong_red_time > 1) {
                                isShowHBCountDown = true
                            }
                        }
                    }
                    if (isShowHBCountDown) {
                        startHbCountdown()
                    }
                } else {
                    showEmptyView()
                }
                // Posted after every non-empty result, even when the first item is not a header
                // and the empty view was shown.
                EventBus.getDefault().post(HomeUpdateFloatViewEvent())
            } else {
                // With no new data, the empty view appears only if nothing is already listed.
                if (adapter!!.items.isEmpty()) {
                    showEmptyView()
                }

            }
        }
    }

    private fun isActivityFinished(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }


    /**
     * 启动任务列表的倒计时
     */
    private fun startTaskCountdown() {
        // Each tick walks the whole list, lowers every ListBean countdown above 0 by one and
        // redraws that row. For example, 3 becomes 2, 1, then 0, after which the row is no longer
        // notified.
        taskTimer.schedule(0L, 1100L) {
            if (this@NewHomeStepView.adapter == null || this@NewHomeStepView.dataList.isEmpty()) return@schedule
            for (i in 0 until this@NewHomeStepView.dataList.size) {
                val item = this@NewHomeStepView.dataList[i]
                if (item is HomeTask.DataBean.ListBean) {
                    var countdown = item.countdown
                    if (countdown > 0) {
                        countdown--
                        item.countdown = countdown
                        adapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 启动视频任务的倒计时
     */
    private fun startVideoCountdown() {
        // Same scheme as the task countdown, applied to each VideoTaskInfo's data.remain_time,
        // which also runs down to 0.
        videoTimer.schedule(0L, 1100L) {
            if (this@NewHomeStepView.adapter == null || this@NewHomeStepView.dataList.isEmpty()) return@schedule
            for (i in 0 until this@NewHomeStepView.dataList.size) {
                val item = this@NewHomeStepView.dataList[i]
                if (item is VideoTaskInfo) {
                    var remain_time = item.data.remain_time
                    if (remain_time > 0) {
                        remain_time--
                        item.data.remain_time = remain_time
                        adapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 启动红包倒计时
     */
    private fun startHbCountdown() {
        // Each tick lowers the header's task times and yundong_red_time by one but stops at 1, not
        // 0. For example, times 3 becomes 2, then 1, and then stays. The header row is redrawn
        // only if some value changed.
        hbTimer.schedule(0L, 1100L) {
            if (this@NewHomeStepView.adapter == null || this@NewHomeStepView.dataList.isEmpty()) return@schedule
            var hasCount = false
            for (i in 0 until this@NewHomeStepView.dataList.size) {
                val item = this@NewHomeStepView.dataList[i]
                if (item is NewHomeMainUserInfo) {
                    val userInfo = item
                    val taskBeanList = userInfo.taskBeanList
                    if (taskBeanList != null) {
                        for (bean in taskBeanList) {
                            if (bean != null) {
                                var times = bean.times
                                if (times > 1) {
                                    times -= 1
                                    bean.times = times
                                    hasCount = true
                                }
                            }
                        }
                    }
                    val yundong_red_time = userInfo.data?.yundong_red_time ?: 0
                    if (yundong_red_time > 1) {
                        var redTime =
                            if (userInfo.data == null) 0 else userInfo.data!!.yundong_red_time
                        if (redTime > 1) {
                            redTime--
                            userInfo.data?.yundong_red_time = redTime
                            hasCount = true
                        }
                    }
                    if (hasCount) {
                        this@NewHomeStepView.adapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }


    /**
     * Forwards the received gold amount as text; the message is ignored.
     */
    override fun onGoldReceived(goldBean: GoldBean, msg: String) {
        listener.onGoldAdded("${goldBean.gold}")
    }

    /**
     * 启动步数更新定时器，每隔3秒更新一次
     */
    fun startStepTimer() {
        // Every tick reads the service count plus App.stepOffset. For example, 4800 plus 200 gives
        // 5200; an unchanged 5200 on the next tick causes no redraw. A RemoteException makes that
        // tick's value 0.
        stepTimer.schedule(0L, 3000L) {
            if (this@NewHomeStepView.stepService != null) {
                val steps = try {
                    stepService!!.getCurrentTimeSportStep() + App.stepOffset
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    0
                }
                Logger.i(tag,"----initSetp----onServiceConnected step = $steps")
                if (stepSum != steps) {
                    stepSum = steps
                    updateStepSum()
                }
            }
        }
    }

    /**
     * Clears the loading and empty indicators before asking the presenter again; the empty-view
     * tap calls this.
     */
    fun reloadHome() {
        hideLoading()
        hideEmptyView()
        presenter.loadTaskList()
    }

    override fun onLoadingStart() {
        listener.onLoadingStart()
    }


    /**
     *  绑定步数后更新步数ui
     */
    private fun updateStepSum() {
        // The count is applied, saved to KEY_XXL_STEP and recorded only when a header is listed.
        // Before the first load, it stays only in stepSum until the next change.
        Logger.i(tag,"----initSetp----onServiceConnected mStepSum = +$stepSum")
        if (this.dataList.isNotEmpty()) {
            val userInfo = this.dataList[0]
            if (userInfo is NewHomeMainUserInfo) {
                userInfo.stepSum = stepSum
                adapter?.notifyItemChanged(0)
                SpHelper.saveInt("KEY_XXL_STEP", this.stepSum)
                StepRecorder.record(stepSum)
            }
        }
    }


    fun getRootView(): View? {
        return rootLayout
    }

    fun openStepDetail() {
        listener.openStepDetail()
    }

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    fun onFlowReward(data: FlowRewardBean) {
        // Uses the same listener call as onSignReward, but with false where a sign reward passes
        // true.
        listener.onSignResult(data.gold, false)
    }

    fun onWithdrawInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.onMoneyWithdraw(withdrawMoneyInfo)
    }

    fun getUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    fun onReceiveTreasure() {

    }

    /**
     * Unregisters from EventBus, cancels all four timers, and unbinds the step service if
     * startStepService got as far as binding.
     */
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopStepTimer()
        stopTaskTimer()
        stepConnection?.let { activity.unbindService(it) }
    }

    fun onResume() {
        // The flag is cleared before the request, so each failure brings one retry on resume, not
        // repeated ones.
        if (needRetry) { // 加载失败
            needRetry = false
            requestHomeData()
        }
    }

    fun onShow() {

    }

    fun onHide() {

    }

    fun onPause() {

    }

    fun onStop() {

    }


    /**
     * 签到
     */
    fun onSignReward(rewardBean: SignRewardBean) {
        Logger.i("NewUserToAds ","---签到获得奖励，金币弹窗---")
        listener.onSignResult(rewardBean.gold, true)
    }

    /**
     * Any sign task, including the null passed by signTaskIfIdle, opens the same sign popup.
     */
    override fun onSignTask(task: HomeSignTask?) {
        listener.onSignPopup()
    }

    override fun onSignTaskClick(task: HomeSignTask?) = onSignTask(task)

    override fun onHelpClick() = listener.showHelp()

    /**
     * Scrolls to the last row, then after 300 ms collects item views for the guide. It takes each
     * HomeTaskCategoryTitle view, and after the first title, each task ListBean view. Only rows
     * that have a bound view holder are found.
     */
    fun scrollToLastItem() {
        val manager = recyclerView?.layoutManager ?: return
        manager.scrollToPosition((adapter?.items?.size ?: 0) - 1)
        this.recyclerView?.postDelayed({
            val array = arrayListOf<View>()
            var index = -1
            var hasAddedTitle = false
            adapter?.items?.forEachIndexed { i, item ->
                if (item is HomeTaskCategoryTitle) {
                    index = i
                    recyclerView?.findViewHolderForAdapterPosition(i)?.itemView?.let {
                        array.add(it)
                    }
                    hasAddedTitle = true
                }
                if (hasAddedTitle && index != i) {
                    if (item is HomeTask.DataBean.ListBean) {
                        recyclerView?.findViewHolderForAdapterPosition(i)?.itemView?.let {
                            array.add(it)
                        }
                        index = i
                    }
                }
            }
            // The guide is anchored on the first collected view, cast to ViewGroup, and it needs
            // the activity to be a FragmentActivity.
            if (array.isNotEmpty()) {
                GuideMainUtils.showGuide5(
                    array[0] as ViewGroup,
                    (activity as FragmentActivity),
                    array
                )
            }

        }, 300)
    }

    /**
     * 首页任务更新
     */
    fun updateHeaderTasks(tasks: List<MainHeaderTaskBean>?) {
        // Stores the new header tasks on the cached header, which is the object shown at position
        // 0. If there is no cached header yet, the tasks are dropped.
        userInfo?.run {
            this.taskBeanList = tasks
        }
        val info = userInfo
        if (info != null) {
            val userInfoTaskBeanList = userInfo?.taskBeanList
            if (userInfoTaskBeanList != null) {
                adapter!!.notifyItemChanged(0)
                for (bean in userInfoTaskBeanList) {
                    // Any header task with more than one unit of times left starts the red-packet
                    // countdown; one match is enough.
                    if (bean != null && bean.times > 1) {
                        startHbCountdown()
                        break
                    }
                }
            }
        }
    }

    /**
     * Marks the load for retry on the next onResume and stops both spinners. The empty view shows
     * only when no rows are listed, so earlier rows stay visible after a failed refresh.
     */
    fun onLoadError(errMsg: String?) {
        Logger.i(tag, errMsg)
        needRetry = true
        hideLoading()
        // loadingState is reset to 0 so signTaskIfIdle can run again after a failure.
        HomeActivity.loadingState = 0
        pullRefreshLayout?.isRefreshing = false
        if (adapter != null) {
            if (adapter!!.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    /**
     * 设置创建view
     */
    fun onCreateView(savedInstanceState: Bundle?) {
        // Registers with EventBus before any load can finish; setupViews needs rootLayout inflated
        // first. Step-service setup runs last inside runCatching, so a failure there does not stop
        // the screen from loading.
        EventBus.getDefault().register(this)
        val inflater = LayoutInflater.from(activity)
        rootLayout = inflater.inflate(R.layout.new_home_step_view, null) as RelativeLayout
        setupViews()
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        AppStateUtils.initState()

        // 开始获取首页数据
        requestHomeData()

        runCatching {
            startStepService()
        }
    }

    /**
     * The notification setting comes from KEY_SHOW_NOTIFICATION_BAR, default true. A failed
     * startService is ignored so binding is still attempted, and the connection is stored for
     * onDestroy to unbind.
     */
    private fun startStepService() {
        TodayStepManager.init(App.context)
        val intent = Intent(activity, TodayStepService::class.java)
        intent.putExtra("enableNotification", SpHelper.getBoolean("KEY_SHOW_NOTIFICATION_BAR", true))
        try {
            activity.startService(intent)
        } catch (e: Exception) {
        }
        activity.bindService(intent, object : ServiceConnection {

            override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
                // On connect, reads the current count once (plus App.stepOffset) to fill the
                // header at once, then starts the 3-second polling timer.
                stepService = ISportStepInterface.Stub.asInterface(iBinder)
                try {
                    val step = stepService?.getCurrentTimeSportStep() ?: 0
                    stepSum =  step + App.stepOffset
                    updateStepSum()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                Logger.i(tag, "----initSetp----onServiceConnected 服务已启动")
                startStepTimer()
            }

            override fun onServiceDisconnected(name: ComponentName?) {

            }
        }.also { stepConnection = it }, Context.BIND_AUTO_CREATE)
    }


    private fun hideLoading() {
        loadingBar?.visibility = View.GONE
    }

    /**
     * 停止视频播放的倒计时
     */
    private fun stopVideoTimer() {
        videoTimer.cancel()
    }

    /**
     * 停止任务列表的倒计时
     */
    private fun stopTaskTimer() {
        taskTimer.cancel()
    }

    /**
     * 停止红包的倒计时
     */
    private fun stopHbTimer() {
        hbTimer.cancel()
    }

    private fun stopStepTimer() {
        stepTimer.cancel()
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }
}
