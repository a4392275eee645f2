/*
 * Runs an idiom fill-in puzzle screen. A question loaded through the view model is split two ways:
 * its idioms become a flat list of grids for one adapter, and its answer string becomes
 * single-character keys for another. Tapping a key fills the selected blank grid. When every
 * idiom's grids match their right keys, progress is submitted, and the result decides whether a
 * withdraw or red-pack dialog appears or the next question loads. A one-second CountDownTimer
 * decrements countdown fields held inside pageBean and pushes them into view-model LiveData.
 * Reward-video results come back through EventBus, and one-time guide overlays are chained through
 * stored boolean flags plus guideShowing.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdLoader
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.AdRewardType
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.FlyAnimUtil
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.answer.mvvm.ext.formatDuration
import unnamed.isActivityAlive
import unnamed.AnswerAdPassLayer
import unnamed.EventTracker
import unnamed.ClickSoundHelper
import unnamed.DpUtils
import unnamed.AnswerFastPassLayer
import unnamed.AnswerLotteryLayer
import unnamed.SpHelper
import unnamed.SignInGuideComponent
import unnamed.StatusBarUtil
import unnamed.DateFormatUtil
import unnamed.ViewHeightHelper

/**
 * Binds itself and its view model into the layout in initView. Most state lives in plain fields
 * that are read and written from click handlers, LiveData observers, the timer and coroutines.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {

    /**
     * Used as the fragment-manager tag for both the red-pack dialog and the idiom how-to dialog.
     */
    private val tag: String = "AnswerQYFragment"
    /**
     * The dialog fragments below are each created on first need and then reused for later shows.
     */
    private var txTaskDialog: TxTaskDialogFragment? = null
    private var idiomGuideDialog: IdiomGuideDialogFragment? = null
    private var redPackDialog: RandomRedPackDialogFragment? = null

    /**
     * 选中的格子
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null

    /**
     * 关卡List
     */
    private val levelAdapter by lazy { AnswerLevelAdapter() }

    /**
     * 题目成语
     */
    private var idiomList: List<IdiomCharsBean>? = null

    /**
     * 页面数据
     */
    private var pageBean: QuestionIdiomBean? = null

    /**
     * 成语List
     */
    private val idiomAdapter by lazy { AnswerIdiomAdapter() }

    /**
     * 成语格子
     */
    private var gridList = mutableListOf<IdiomCharsBean.GridsBean>()

    /**
     * 选项数据
     */
    private var keyList = mutableListOf<AnswerKeyBean>()

    /**
     * 播放完成动画的格子位置
     */
    private var animIds = mutableListOf<Int>()

    /**
     * 已完成的成语数
     */
    private var completedCount = 0

    /**
     * 关闭红包次数
     */
    private var redPackCount = 0

    /**
     * 待领取红包的关卡
     */
    private var pendingRedPackIndex = -1

    /**
     * 红包类型
     */
    private var redPackKind = -1

    /**
     * 是否从广告回来
     */
    private var adPending = false

    /**
     * 已上报的关卡记录
     */
    private var lastQuestionNum = -1

    /**
     * 返回时是否先请求挽留
     */
    var exitAllowed = true
        private set

    // ── 流光宝箱动画 ──
    private var luckyAnimating = false

    /**
     * 选项List
     */
    private val keyAdapter by lazy { AnswerIdiomKeyAdapter() }

    /**
     * 是否显示新手引导
     */
    private var guideShowing = false

    /**
     * 能量恢复结束后是否刷新用户信息
     */
    private var needRefresh = false

    // ── 看广告过关冷却 ──
    private var adPassCooling = true

    /**
     * True while a fast-pass request is pending. It blocks repeated taps and is cleared by both
     * the success and the failure handler.
     */
    private var quickPassing = false

    // ── 抽奖冷却 ──
    private var lotteryCooling = true
    /**
     * True while the live-recovery countdown or its trailing sjjsb_time animation is active. Once
     * both finish it becomes false, and the zero-live branch stops running.
     */
    private var liveCounting = true

    /**
     * 保底模式
     */
    private var retainMode = false
    /**
     * Registered once in initView. Any return from the lottery screen, whatever its result,
     * reloads the question.
     */
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Created once by startCountDown and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun layoutId(): Int = R.layout.fragment_answer_qy
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Routes each view-model LiveData to one handler. The add-live and red-package failures only
     * toast. An answer failure also resets the submit guard, and a fast-pass failure also clears
     * quickPassing.
     */
    override fun createObserver() {
        mViewModel.exitResult.observe(this) {
            exitPage()
        }
        mViewModel.answerBack.observe(this) {
            onAnswerBack(it)
        }
        mViewModel.questionData.observe(this) {
            onQuestionLoaded(it)
        }
        mViewModel.questionFail.observe(this) {
            onQuestionFailed()
        }
        mViewModel.addLiveResult.observe(this) {
            onLiveAdded()
        }
        mViewModel.addLiveFail.observe(this) {
            onRequestFailed(it)
        }
        mViewModel.redPackage.observe(this) {
            onRedPackageResult(it)
        }
        mViewModel.redPackageFail.observe(this) {
            onRequestFailed(it)
        }
        mViewModel.userInfo.observe(this) {
            updateUserInfo(it)
        }
        mViewModel.answerResult.observe(this) {
            onAnswerResult(it)
        }
        mViewModel.answerFail.observe(this) {
            onPageFailed(it)
        }
        mViewModel.fastPassResult.observe(this) {
            onFastPassUsed()
        }
        mViewModel.fastPassFail.observe(this) {
            onFailedRefresh(it)
        }
        mViewModel.signInInfo.observe(this) {
            onSignInResultReceived(it)
        }
        mViewModel.signInResult.observe(this) {
            onSignInResult(it)
        }
        mViewModel.dailyTaskResult.observe(this) {
            onDailyTaskResult(it)
        }
    }

    override fun initData() {
        loadAnswerData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            StatusBarUtil.setTranslucentStatus(it)
            // Sets flContainer to the status-bar height, which the translucent status bar above
            // leaves uncovered.
            ViewHeightHelper.setViewHeight(mDatabind.flContainer, StatusBarUtil.getStatusBarHeight(it))
        }
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)

        lotteryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                loadAnswerData()
            }

        mDatabind.refreshLayout.setOnRefreshListener {
            loadAnswerData()
        }
        // Disabling change animations stops RecyclerView from cross-fading every grid cell on the
        // frequent notifyDataSetChanged calls below.
        val itemAnimator = mDatabind.recyclerView.itemAnimator as DefaultItemAnimator?
        itemAnimator?.supportsChangeAnimations = false

        mDatabind.rightList.adapter = levelAdapter

        mDatabind.recyclerView.adapter = idiomAdapter
        mDatabind.leftList.adapter = keyAdapter

        initAdapterClicks()
    }

    /** 重新加载数据 */
    private fun loadAnswerData() {
        mViewModel.loadIdiomQuestion()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapterClicks() {

        // Only blank, unfinished grids react. An empty blank is just selected. A filled blank is
        // selected and cleared, and the key bound to it (the key whose id equals the grid id) is
        // returned to the free, visible, enabled state. The loop stops at the first match.
        idiomAdapter.setOnItemClickListener { adapter, _, position ->
            ClickSoundHelper.play()
            val data = idiomAdapter.data[position]
            if (data.isComplete || !data.isSpace) return@setOnItemClickListener
            if (TextUtils.isEmpty(data.idiom)) {
                selectGridById(data.id)
                adapter.notifyDataSetChanged()
                return@setOnItemClickListener
            }
            selectGridById(data.id)
            data.idiom = ""
            adapter.notifyDataSetChanged()
            syncIdiomGrid(data)
            if (keyList.isEmpty()) return@setOnItemClickListener
            lifecycleScope.launch {
                keyAdapter.data.forEach { keyBean ->
                    if (keyBean.id == data.id) {
                        keyBean.isAutoClick = false
                        keyBean.isHide = false
                        keyBean.id = -1
                        keyBean.isKeyEnable = true
                        keyAdapter.notifyDataSetChanged()
                        return@launch
                    }
                }
            }

        }

        // Fills the selected grid with the tapped key's character. If the grid already held one,
        // its previous key is released first, so at most one key points at a grid. For example, if
        // grid 7 holds a character from key A and key B is tapped, A goes back to id -1 and
        // enabled, and B gets id 7 and is hidden.
        keyAdapter.setOnItemClickListener { _, _, position ->
            ClickSoundHelper.play()
            val grid = selectedGrid ?: return@setOnItemClickListener
            if (grid.isComplete) return@setOnItemClickListener

            /** 清除上次的设置 */
            if (!TextUtils.isEmpty(grid.idiom)) {
                keyAdapter.data.filter { it.id == grid.id }.apply {
                    if (isEmpty()) return@apply
                    first().apply {
                        isAutoClick = false
                        isHide = false
                        isKeyEnable = true
                        id = -1
                    }
                }
            }
            val key = keyAdapter.data[position]
            key.apply {
                isHide = true
                isKeyEnable = false
                id = grid.id
            }
            /** 设置成语 */
            grid.idiom = key.answer_str
            // A correct character deselects the grid and may finish the idiom. A wrong one stays
            // in the grid with the grid still selected, so the next key tap replaces it.
            if (grid.idiom == grid.rightKey) {
                grid.isSelect = false
                selectedGrid = null
                syncIdiomGrid(grid)
                checkIdiomComplete()
            }
            idiomAdapter.notifyDataSetChanged()
            // The key list refresh is posted to run after the current frame's work on leftList
            // instead of inside the click callback.
            mDatabind.leftList.post {
                keyAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 选中格子
     */
    private fun selectGridById(id: Int) {
        gridList.forEach { grid ->
            grid.isShowAnim = true
            if (grid.id == id) {
                grid.isSelect = true
                selectedGrid = grid
            } else {
                grid.isSelect = false
            }
        }
    }

    /**
     * 提交答案成功
     */
    private fun onAnswerResult(cgResult: AnswerResultBean) {
        mViewModel.requestDailyTask()
        if (adPending) {
            pageBean?.apply {
                if (cgInfo != null && questions != null) {
                    showToastTips("恭喜闯关进度+${cgInfo.adReward?.gqNum}\n再过${cgInfo.distanceGk - questions.question_num}关即得${cgInfo.cashMoney}元")
                }
            }
        }
        handleAnswerResult(cgResult)
    }

    /**
     * 设置数据至Key界面
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(questionsBean: QuestionsBean) {
        val answerStr = questionsBean.answer_str
        if (answerStr.isNullOrEmpty()) return
        keyList.clear()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                answerStr.forEach { str ->
                    keyList.add(AnswerKeyBean().apply {
                        answer_str = str.toString()
                        id = -1
                    })
                }
            }
            keyAdapter.setList(keyList)
            mDatabind.leftList.post {
                showAnswerTipsGuide()
            }
        }
    }

    /**
     * After a change in lives, every free key (id -1) is enabled again. Keys bound to a grid keep
     * their disabled, hidden state.
     */
    private fun updateKeyAdapter() {
        if (keyList.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                keyList.filter { it.id == -1 }.forEach { it.isKeyEnable = true }
            }
            keyAdapter.setList(keyList)
        }
    }

    /**
     * 更新成语UI
     */
    private fun showIdiomView(questionsBean: QuestionsBean) {
        idiomList = questionsBean.idiom
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                gridList.clear()
                selectedGrid = null
                idiomList?.forEach { gridList.addAll(it.grids) }
                gridList.firstOrNull { it.isSpace && it.idiom.isNullOrEmpty() }?.let { grid ->
                    grid.isSelect = true
                    selectedGrid = grid
                }
            }
            idiomAdapter.setList(gridList)
        }
    }

    /**
     * 同步题目成语中相同格子的数据
     */
    private fun syncIdiomGrid(bean: IdiomCharsBean.GridsBean) {
        val list = idiomList
        if (list.isNullOrEmpty()) return
        list.forEach { idiom ->
            idiom.grids.forEach { grid ->
                if (grid.id == bean.id) grid.idiom = bean.idiom
            }
        }
    }

    /**
     * 检测成语是否填充完整
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        lifecycleScope.launch(Dispatchers.IO) {
            completedCount = 0
            animIds.clear()

            val markJob = async(Dispatchers.IO) {
                // 标记刚完成的成语并记录格子位置
                idiomList?.forEach { idiom ->
                    if (idiom.grids.any { !it.isComplete } && idiom.grids.all { it.idiom == it.rightKey }) {
                        idiom.grids.forEach { grid ->
                            grid.isComplete = true
                            val index = gridList.indexOfFirst { it.id == grid.id }
                            if (index >= 0) animIds.add(index)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    idiomAdapter.notifyDataSetChanged()
                    luckyAnimating = false
                    playCompleteAnim()
                }
                true
            }

            val allCorrect = async(Dispatchers.IO) {
                // 统计已完成的成语，判断是否全部完成
                var allComplete = true
                idiomList?.forEach { idiom ->
                    if (idiom.grids.all { it.idiom == it.rightKey }) completedCount++ else allComplete = false
                }
                allComplete
            }

            // Progress is reported only when every idiom is correct. The 500 ms wait lets the
            // completion animation start first. Awaiting markJob makes sure marking and animation
            // dispatch are done before that.
            if (!allCorrect.await()) return@launch
            if (!markJob.await()) return@launch
            delay(500)
            if (!isDestroyedOrDetachedState()) {
                adPending = false
                reportAnswerProgress(0)
            }
        }
    }

    /**
     * 播放格子完成动画
     */
    private fun playCompleteAnim() {
        // Skipped when showLuckyPack is false, which includes retain mode. Positions whose view
        // holder is off screen are passed over. Each fly starts 80 ms after the previous one, and
        // showLuckyPackAnim acts only on the first call.
        if (animIds.isEmpty() || isDestroyedOrDetachedState() || mViewModel.showLuckyPack.value == false) return
        lifecycleScope.launch {
            for (position in CopyOnWriteArrayList(animIds)) {
                try {
                    val holder =
                        mDatabind.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                    if (holder != null) {
                        FlyAnimUtil.startFlyAnim(
                            holder.getView<ImageView>(R.id.animIv),
                            mDatabind.rewardImage,
                            activity,
                            mDatabind.contentLayout,
                            1
                        )
                        showLuckyPackAnim()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(80)
            }
        }
    }

    /**
     * Assumes loadingBar.max is level_rate_end × 100 from updateLevelProgress. Base 3 with 2 of 4
     * idioms done gives 3.5, which is progress 350.
     */
    private fun updateProgress(baseProgress: Int) {
        if (isDestroyedOrDetachedState()) return
        idiomList?.takeIf { it.isNotEmpty() }?.let { list ->
            val percent = baseProgress + completedCount.toFloat() / list.size
            mDatabind.loadingBar.progress = (percent * 100).toInt()
        }
    }

    /**
     * 刷新题目列表成语信息
     */
    private fun onQuestionLoaded(questionBean: QuestionIdiomBean?) {
        mDatabind.view.visibility = View.GONE
        mDatabind.refreshLayout.finishRefresh()
        loadQuestion(questionBean)
    }

    /**
     * 获取题目失败
     */
    private fun onQuestionFailed() {
        mDatabind.refreshLayout.finishRefresh()
        showErrorView()
    }

    private fun showErrorView() {
        mDatabind.view.visibility = View.VISIBLE
    }

    /**
     * 增加能量成功
     */
    private fun onLiveAdded() {
        ToastUtils.showToast("增加能量值成功!")

        lifecycleScope.launch {
            keyAdapter.notifyDataSetChanged()
        }

        // The interstitial is shown when DateUtils.isWithinDays(7) returns false, and today's date
        // is then written under KEY_CP_AD_LIFE.
        if (!DateUtils.isWithinDays(7)) {
            showInterstitialAd()
            SpHelper.putString("KEY_CP_AD_LIFE", DateUtils.getCurrentDate())
        }
    }

    // ── 顶部信息 ──

    /**
     * 快速过关
     */
    private fun updateFastPass() {
        val cgInfo = pageBean?.cgInfo ?: return
        if (cgInfo.fastNum <= 0) {
            mViewModel.showFastPass.value = false
        } else {
            if (mViewModel.showFastPass.value == false) {
                EventTracker.getInstance().trackEvent(activity, "1000answer_quicklypass_show")
            }
            mViewModel.showFastPass.value = true
            mViewModel.fastPassNum.value = cgInfo.fastNum.toString()
            lifecycleScope.launch {
                delay(500)
                showFastPassGuide()
            }
        }
    }

    /**
     * 刷新信息
     */
    private fun updateLiveUi() {
        /** 能量值*/
        mViewModel.liveNum.value = (pageBean?.live?.lives ?: 0).toString()
        if ((pageBean?.live?.lives ?: 0) <= 0) showSignGuide()
        /** 跳过广告 */
        mDatabind.countText.text = pageBean?.cgInfo?.adReward?.cgLookSkipDayNum.toString()
        // isSign -1 hides the icon, 0 shows the unsigned image, and any other value shows the
        // signed image. Retain mode hides the icon regardless.
        pageBean?.cgInfo?.let { cgInfo ->
            if (retainMode) {
                mDatabind.ivIcon.gone()
            } else {
                when (cgInfo.isSign) {
                    -1 -> {
                        mDatabind.ivIcon.gone()
                        mDatabind.ivIcon.setImageResource(R.mipmap.icon_answer_sign)
                    }

                    0 -> {
                        mDatabind.ivIcon.visible()
                        mDatabind.ivIcon.setImageResource(R.mipmap.icon_answer_sign)
                    }

                    else -> {
                        mDatabind.ivIcon.visible()
                        mDatabind.ivIcon.setImageResource(R.mipmap.icon_answer_signed)
                    }
                }
            }
        }
        /** 关卡List */
        updateGkList()
        pageBean?.cgInfo?.let { cgInfo ->
            mViewModel.txDes.value = getString(R.string.answer_tx_des, cgInfo.distanceGk, cgInfo.cashMoney)
            // The bar spans the levels already passed plus the distance left. For example, cgNum 6
            // and distanceGk 4 show 6 of 10. A distance of 0 ends the run and closes the page.
            mDatabind.pbTime.setMax(cgInfo.distanceGk + cgInfo.cgNum)
            mDatabind.pbTime.setProgress(cgInfo.cgNum)
            if (cgInfo.distanceGk == 0) markFinishedAndBack()
        }
        updateFastPass()
    }

    /**
     * Shown once: the flag is written before the guide appears. Dismissing it performs a click on
     * hintImage, so the highlighted control's click handler runs.
     */
    private fun showFastPassGuide() {
        if (guideShowing) return
        if (isDestroyedOrDetachedState()) return
        if (SpHelper.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) return
        guideShowing = true
        SpHelper.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.hintImage)
        builder.setAlpha(180)
        builder.setHighTargetCorner(DpUtils.dp2px(15).toInt())
        builder.setHighTargetPaddingLeft(DpUtils.dp2px(12).toInt())
        builder.setHighTargetPaddingRight(DpUtils.dp2px(9).toInt())
        builder.setHighTargetPaddingTop(DpUtils.dp2px(8).toInt())
        builder.setHighTargetPaddingBottom(DpUtils.dp2px(8).toInt())
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

            override fun onDismiss() {
                mDatabind.hintImage.performClick()
                guideShowing = false
            }

            override fun onShown() {}

            override fun onMaskClick() {}

            override fun onTargetClick() {}
        })
        builder.addComponent(AnswerFastPassLayer())
        builder.createGuide().show(requireActivity())
    }

    private fun updateGkList() {
        // A null gkList leaves rightList's visibility unchanged; only a non-null list decides
        // between shown and gone.
        pageBean?.cgInfo?.gkList?.let { gkList ->
            if (gkList.isNotEmpty()) {
                mDatabind.rightList.visibility = View.VISIBLE
                levelAdapter.setList(gkList)
            } else {
                mDatabind.rightList.visibility = View.GONE
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadQuestion(bean: QuestionIdiomBean?) {
        if (bean?.questions == null) {
            ToastUtils.showToast("获取题目失败！")
            pressBack()
        } else {
            pageBean = bean
            updateLiveUi()
            showIdiomView(bean.questions)
            showKeyView(bean.questions)
            updateLevelProgress()
            checkWithdrawDialog()
            startCountDown()
        }
    }


    /**
     * The duration is Long.MAX_VALUE, so the timer never finishes while the fragment lives. Each
     * tick reads the current pageBean and decrements its counters in place, so a reload swaps in
     * new server values without restarting the timer.
     */
    private fun startCountDown() {
        if (countDownTimer != null) return
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyedOrDetachedState()) return
                val data = pageBean ?: return
                data.cgInfo?.apply {
                    // When remainingTime reaches 0, the run is ended on that tick.
                    if (remainingTime > 0) {
                        mViewModel.countDownText.value = "倒计时:${formatDuration(remainingTime.toLong())}"
                        remainingTime -= 1
                    } else markFinishedAndBack()

                    // Retain mode lasts while partTime is positive and drives partProgress.
                    // endRetainMode acts only on the first tick after it drops to 0.
                    if (partTime > 0) {
                        retainMode = true
                        mViewModel.showPartTime.value = true
                        mViewModel.showLuckyPack.value = false
                        mDatabind.partProgress.setMax(partTimeMax)
                        mDatabind.partProgress.setProgress(partTime)
                        partTime -= 1
                    } else endRetainMode()

                    adReward?.apply {
                        // adPassCooling is true while the ad-pass cooldown runs. When the cooldown ends,
                        // the else branch runs once: it clears the text and enables the button
                        // only if daily uses remain. It does not reset the view on every tick.
                        if (cgLookSkipDayNum > 0 && cgLookSkipCd > 0) {
                            adPassCooling = true
                            mDatabind.titleText.isEnabled = false
                            mViewModel.adPassCdText.value = DateFormatUtil.formatSeconds(cgLookSkipCd.toLong())
                            cgLookSkipCd -= 1
                        } else if (adPassCooling) {
                            adPassCooling = false
                            mDatabind.titleText.isEnabled = cgLookSkipDayNum > 0
                            mViewModel.adPassCdText.value = ""
                        }
                    }

                    // Same one-shot pattern as the ad-pass cooldown. lotteryCooling stays true while the
                    // lottery cooldown counts down.
                    if (cj_surplus_count > 0 && cj_cd_time > 0) {
                        lotteryCooling = true
                        mDatabind.imageView.isEnabled = false
                        mViewModel.lotteryCdText.value = DateFormatUtil.formatSeconds(cj_cd_time.toLong())
                        cj_cd_time -= 1
                    } else if (lotteryCooling) {
                        lotteryCooling = false
                        mDatabind.imageView.isEnabled = cj_surplus_count > 0
                        mViewModel.lotteryCdText.value = ""
                    }
                    // ── 抽奖次数 ──
                    if (cj_surplus_count > 0) {
                        if (cj_surplus_count < 20) mViewModel.lotteryCountText.value = "剩余${cj_surplus_count}次"
                        else mViewModel.lotteryCountText.value = "能量拿不停"
                    } else {
                        mViewModel.lotteryCountText.value = "次数已用完"
                    }
                }
                val live = data.live ?: return
                val cgInfo = data.cgInfo ?: return
                // ── 能量值 ──
                if (live.next_live_time > 0) {
                    liveCounting = true
                    needRefresh = true
                    if (mDatabind.lottieView.visibility == View.VISIBLE) {
                        mDatabind.lottieView.cancelAnimation()
                        mDatabind.lottieView.gone()
                    }
                    mViewModel.showLiveTime.value = true
                    // While sjjsb_time is positive, next_live_time drops by 2 per tick, and
                    // whenever sjjsb_time is a multiple of 8 the text shows the speed-up label
                    // instead of the time. For example, 60 seconds with sjjsb_time 10 reach 50
                    // after 5 ticks.
                    if (cgInfo.sjjsb_time > 0) {
                        if (cgInfo.sjjsb_time % 8 == 0) mViewModel.liveTimeText.value = "加速中"
                        else mViewModel.liveTimeText.value = DateFormatUtil.formatSeconds(live.next_live_time.toLong())
                        live.next_live_time -= 2
                        cgInfo.sjjsb_time -= 1
                    } else {
                        mViewModel.liveTimeText.value = DateFormatUtil.formatSeconds(live.next_live_time.toLong())
                        live.next_live_time -= 1
                    }
                } else if (liveCounting) {
                    if (cgInfo.sjjsb_time > 0) {
                        liveCounting = true
                        if (!mDatabind.lottieView.isAnimating) {
                            mDatabind.lottieView.playAnimation()
                            mDatabind.lottieView.visible()
                        }
                        cgInfo.sjjsb_time -= 1
                    } else {
                        if (mDatabind.lottieView.visibility == View.VISIBLE) {
                            mDatabind.lottieView.cancelAnimation()
                            mDatabind.lottieView.gone()
                        }
                        liveCounting = false
                    }
                    mViewModel.showLiveTime.value = false
                    requestUserInfoIfNeed()
                }
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * 能量恢复后刷新用户信息
     */
    private fun requestUserInfoIfNeed() {
        if (needRefresh) {
            needRefresh = false
            mViewModel.requestUserInfo()
        }
    }

    /**
     * 结束保底模式
     */
    private fun endRetainMode() {
        if (retainMode) {
            retainMode = false
            mViewModel.showPartTime.value = false
            mViewModel.showLuckyPack.value = true
        }
    }

    /**
     * Clears exitAllowed before finishing, so a back press while the activity closes does not
     * start the retain flow again.
     */
    private fun exitPage() {
        exitAllowed = false
        activity?.finish()
    }

    /** 闯关结束并返回 */
    private fun markFinishedAndBack() {
        // The shared flag is set before leaving, so observers see the finished run.
        eventViewModel.finishCgEvent.value = true
        exitPage()
    }

    /**
     * 返回挽留信息
     */
    private fun onAnswerBack(bean: AnswerBackBean?) {
        if (bean == null || bean.outres.is_show != 1) {
            exitPage()
            return
        }
        showAnswerBackDialog(bean.outres)
    }

    /**
     * 返回挽留弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(outres: AnswerBackBean.Outres) {
        if (activity == null) return
        val builder = createPopupBuilder()
        builder.maxWidth(DeviceUtil.getScreenWidth(context) - DpUtils.dp2px(40))
        val view: BasePopupView =
            AnswerBackDialog(activity!!, outres) {
                when (it) {
                    "finish" -> {
                        exitPage()
                    }

                    "ksp" -> {
                        clickAdPass()
                    }

                    "qcj" -> {
                        clickLottery()
                    }

                    "qqd" -> {
                        clickSign()
                    }

                    "txw" -> {
                        claimWithdrawTask(outres.tip_obj.date)
                    }
                }
            }
        builder.asCustom(view)
        view.show()
    }

    /**
     * 提交答案失败
     */
    private fun onPageFailed(error: RequestFailModel) {
        lastQuestionNum = -1
        ToastUtils.showCenter(error.errMsg)
    }

    private fun onRequestFailed(error: RequestFailModel) {
        ToastUtils.showToast(error.errMsg)
    }

    /**
     * 处理答题结果
     */
    private fun handleAnswerResult(cgResult: AnswerResultBean) {
        if (isDestroyedOrDetachedState()) return
        if (cgResult.isFinishCg) {
            markFinishedAndBack()
            return
        }
        var dialogShown = false
        if (cgResult.withdraw_rate_start == cgResult.withdraw_rate_end
            && cgResult.withdraw_rate_end > 0 && !retainMode
            && SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != cgResult.withdraw_rate_end
        ) {
            SpHelper.putInt(
                "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                cgResult.withdraw_rate_end
            )
            showWithdrawDialog()
            dialogShown = true
        }

        if (cgResult.level_rate_start == cgResult.level_rate_end
            && !cgResult.isQuestion_red_record && cgResult.level_rate_end > 0
            && !retainMode
        ) {
            pageBean?.questions?.question_num?.let { questionId ->
                if (SpHelper.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != questionId) {
                    SpHelper.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionId + 1)
                    showRedPackDialog(questionId, cgResult.level_video_switch)
                    dialogShown = true
                }
            }
        }
        if (!dialogShown) loadAnswerData()
    }

    // ── 关卡进度 ──

    private fun updateLevelProgress() {
        val cgInfo = pageBean ?: return

        if (cgInfo.level_rate_start < 0 || cgInfo.level_rate_end < 0
            || cgInfo.level_rate_start == 0 && cgInfo.level_rate_end == 0
        ) mViewModel.showLuckyPack.value = false
        else if (cgInfo.level_rate_end > 0) {
            if (!retainMode) mViewModel.showLuckyPack.value = true
            mDatabind.loadingBar.max = cgInfo.level_rate_end * 100
            mDatabind.loadingBar.progress = cgInfo.level_rate_start * 100

            if (cgInfo.level_rate_start != cgInfo.level_rate_end) return
            if (!cgInfo.isQuestion_red_record) {
                cgInfo.questions?.question_num?.let { questionId ->
                    if (SpHelper.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != questionId) {
                        SpHelper.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionId)
                        showRedPackDialog(questionId, cgInfo.level_video_switch)
                    }
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLevelDialog() {
        SpHelper.putString("KEY_SHOW_ANSWER_LEVEL", DateUtils.getCurrentDate())

        val gkList = pageBean?.cgInfo?.gkList ?: return

        val filteredGkList = gkList.filter { gk ->
            val withdrawMsg = gk.withdraMsg
            !withdrawMsg.isNullOrEmpty()
        }

        val spaceGkList = gkList.filter { it.gkStatus == 2 }

        if (filteredGkList.isNotEmpty() && spaceGkList.isNotEmpty()) {
            filteredGkList[0].currentGk = spaceGkList[0].gkNum
            if (activity == null) return
            val builder = createPopupBuilder()
            builder.maxWidth(DeviceUtil.getScreenWidth(activity))
            val view: BasePopupView =
                AnswerTxLevelDialog(activity!!, filteredGkList[0]) { showAnswerTipsGuide() }
            builder.asCustom(view)
            view.show()
        }
    }

    /**
     * Not shown in retain mode, or when AppStateUtils.isFastClick returns false for the
     * showWithdrawPack key within 1000 ms. The reused dialog gets its close listener again each
     * time, and closing it reloads the question.
     */
    private fun showWithdrawDialog() {
        if (isDestroyedOrDetachedState() || retainMode
            || !AppStateUtils.isFastClick("showWithdrawPack", 1000)
        ) return
        if (txTaskDialog == null) txTaskDialog = TxTaskDialogFragment.newInstance()
        txTaskDialog?.apply {
            setOnCloseListener { loadAnswerData() }
            if (!isShowing()) showDialog(this@AnswerQYFragment.childFragmentManager, "TxTaskDialog", true)
        }
    }

    /**
     * 检测提现弹窗显示
     */
    private fun checkWithdrawDialog() {
        val cgInfo = pageBean ?: return
        if (cgInfo.withdraw_rate_start == cgInfo.withdraw_rate_end
            && cgInfo.withdraw_rate_end > 0
            && SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != cgInfo.withdraw_rate_end
        ) {
            SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", cgInfo.withdraw_rate_end)
            showWithdrawDialog()
        }
    }

    /**
     * The listener is attached only when the dialog is first created. onOpen reads redPackKind
     * when the user taps, so it uses the kind from the latest call. Kind 1 claims through a reward
     * video whose RED_PACK event submits the pack; any other kind submits at once.
     */
    private fun showRedPackDialog(questionId: Int, redKind: Int) {
        if (isDestroyedOrDetachedState() || retainMode) return
        pendingRedPackIndex = questionId
        redPackKind = redKind

        if (redPackDialog == null) {
            redPackDialog = RandomRedPackDialogFragment.newInstance()
            redPackDialog?.setOnRedPackListener(object : RandomRedPackDialogFragment.OnRedPackListener {
                override fun onClose() {
                    pendingRedPackIndex = -1
                    loadAnswerData()
                    EventTracker.getInstance().trackEvent(activity, "1000answer_closeredbag_click")
                    redPackCount++
                    if (redPackCount == 2 || redPackCount == 3) {
                        showInterstitialAd()
                    } else if (redPackCount > 3) {
                        showFullScreenAd()
                        redPackCount = 0
                    }
                }

                override fun onOpen() {
                    redPackCount = 0
                    if (redPackKind == 1) {
                        showRewardAd(AdRewardType.RED_PACK)
                    } else {
                        submitPendingRedPack()
                    }
                    EventTracker.getInstance().trackEvent(activity, "1000answer_openredbag_click")
                }
            })
        }
        redPackDialog?.takeIf { !it.isShowing() }
            ?.showDialog(childFragmentManager, tag, "闯关红包", redKind == 1)
    }

    /**
     * Copies the fresh live values into pageBean.live, so the timer counts from the new
     * next_live_time. Keys are refreshed only when the number of lives changed. Nothing happens
     * without a current pageBean.live.
     */
    private fun updateUserInfo(userInfo: AnswerUserInfoBean?) {
        userInfo?.let { it ->
            pageBean?.live?.apply {
                val oldLives = lives
                lives = it.live.lives
                next_live_time = it.live.next_live_time
                updateLiveUi()
                if (oldLives != it.live.lives) {
                    updateKeyAdapter()
                }
            }
        }
    }

    /**
     * Clears the pending index after requesting, so a repeated reward event cannot claim the same
     * pack twice.
     */
    private fun submitPendingRedPack() {
        if (pendingRedPackIndex == -1) return
        mViewModel.receiveRedPackage(pendingRedPackIndex.toString())
        pendingRedPackIndex = -1
    }

    // ── 奖励弹窗 ──
    private fun onRedPackageResult(redPackage: RedPackageBean) {
        if (isDestroyedOrDetachedState()) return
        showRedPackDialogCash(redPackage)
    }

    /**
     * Closing the cash dialog reloads the question.
     */
    private fun showRedPackDialogCash(redPackage: RedPackageBean) {
        if (isDestroyedOrDetachedState()) return
        showCashPacketDialog(redPackage)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(redPackage: RedPackageBean) {
        if (activity == null) return
        val builder = createPopupBuilder()
        builder.maxWidth(DeviceUtil.getScreenWidth(context) - DpUtils.dp2px(40))
        val view: BasePopupView = AnswerCashPacketDialog(activity!!, redPackage) { loadAnswerData() }
        builder.asCustom(view)
        view.show()
    }


    /**
     * Cannot be dismissed by touching outside or by back. The first callback leaves retain mode
     * and exits; the second does nothing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        if (activity?.isActivityAlive != true)
            return
        val builder = XPopup.Builder(activity)
        builder.dismissOnTouchOutside(false)
        builder.dismissOnBackPressed(false)
        val view: BasePopupView = AnswerLotteryPdRetainDialog(activity!!, 1, {
            retainMode = false
            exitPage()
        }, {
        })
        builder.asCustom(view)
        view.show()
    }

    /**
     * First link of the guide chain. The sign guide shows once, based on KEY_AL_PAGE_GUIDE_1. When
     * it has already been shown or the fragment is gone, the ad-pass guide is tried instead.
     */
    private fun showSignGuide() {
        if (guideShowing) return
        if (!isDestroyedOrDetachedState() && !SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            guideShowing = true
            SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
            val builder = GuideBuilder()
            builder.setTargetView(mDatabind.ivIcon)
            builder.setAlpha(180)
            builder.setHighTargetCorner(DpUtils.dp2px(10).toInt())
            builder.setHighTargetPaddingLeft(DpUtils.dp2px(9).toInt())
            builder.setHighTargetPaddingRight(DpUtils.dp2px(9).toInt())
            builder.setHighTargetPaddingTop(DpUtils.dp2px(5).toInt())
            builder.setHighTargetPaddingBottom(DpUtils.dp2px(5).toInt())
            builder.setAutoDismiss(true)
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

                override fun onDismiss() {
                    guideShowing = false
                }

                override fun onShown() {}

                override fun onMaskClick() {}

                override fun onTargetClick() {}
            })
            builder.addComponent(SignInGuideComponent())
            builder.createGuide().show(requireActivity())
            return
        }
        showAdPassGuide()
    }

    /**
     * The ad-pass guide needs daily skips left and no cooldown running. When it does not qualify,
     * the chain moves on to the lottery guide. countText is hidden while the guide covers it.
     */
    private fun showAdPassGuide() {
        if (guideShowing) return
        if (!isDestroyedOrDetachedState() && !SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_2", false)
            && (pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0) > 0
            && (pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) <= 0
        ) {
            guideShowing = true
            SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
            val builder = GuideBuilder()
            builder.setTargetView(mDatabind.titleText)
            builder.setAlpha(180)
            builder.setHighTargetCorner(DpUtils.dp2px(10).toInt())
            builder.setHighTargetPaddingLeft(DpUtils.dp2px(9).toInt())
            builder.setHighTargetPaddingRight(DpUtils.dp2px(9).toInt())
            builder.setHighTargetPaddingTop(DpUtils.dp2px(3).toInt())
            builder.setHighTargetPaddingBottom(DpUtils.dp2px(3).toInt())
            builder.setAutoDismiss(true)
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

                override fun onDismiss() {
                    guideShowing = false
                    mDatabind.countText.visibility = View.VISIBLE
                }

                override fun onShown() {
                    mDatabind.countText.visibility = View.INVISIBLE
                }

                override fun onMaskClick() {}

                override fun onTargetClick() {}
            })
            builder.addComponent(AnswerAdPassLayer())
            builder.createGuide().show(requireActivity())
            return
        }
        showLotteryGuide()
    }

    /**
     * Last link of the chain. It shows once, based on KEY_AL_PAGE_GUIDE_3, and hides textView3
     * while it is up.
     */
    private fun showLotteryGuide() {
        if (guideShowing) return
        if (isDestroyedOrDetachedState()) return
        if (SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_3", false)) return
        guideShowing = true
        SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.imageView)
        builder.setAlpha(180)
        builder.setHighTargetCorner(DpUtils.dp2px(10).toInt())
        builder.setHighTargetPaddingLeft(DpUtils.dp2px(8).toInt())
        builder.setHighTargetPaddingRight(DpUtils.dp2px(8).toInt())
        builder.setHighTargetPaddingTop(DpUtils.dp2px(3).toInt())
        builder.setHighTargetPaddingBottom(DpUtils.dp2px(3).toInt())
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

            override fun onDismiss() {
                guideShowing = false
                mDatabind.textView3.visibility = View.VISIBLE
            }

            override fun onShown() {
                mDatabind.textView3.visibility = View.INVISIBLE
            }

            override fun onMaskClick() {}

            override fun onTargetClick() {}
        })
        builder.addComponent(AnswerLotteryLayer())
        builder.createGuide().show(requireActivity())
    }

    /**
     * 上报答题进度
     */
    private fun reportAnswerProgress(from: Int) {
        pageBean?.questions?.let {
            if (lastQuestionNum == it.question_num) return
            lastQuestionNum = it.question_num
            mViewModel.submitAnswer(
                it.id.toString(),
                it.question_num.toString(),
                from.toString()
            )
        }
    }

    /**
     * 显示激励视频广告
     */
    private fun showRewardAd(adFrom: Int) {
        val currentActivity = activity
        RewardAdLoader.getInstance(currentActivity)?.apply {
            setRewardInfo(adFrom, "", "")
            setRewardListener(null)
            showRewardAd(5000, currentActivity)
        }
    }

    @SuppressLint("InflateParams")
    private fun showToastTips(text: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        view.findViewById<TextView>(R.id.textView).text = text
        ToastUtils.showView(requireActivity(), view)
    }

    /**
     * The page-start event here pairs with the page-end event in onPause.
     */
    override fun onResume() {
        super.onResume()
        ClickSoundHelper.prepare()
        EventTracker.getInstance().onPageStart(null, "cganswerpage_view")
    }

    override fun onPause() {
        super.onPause()
        EventTracker.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterstitialAd() {
        if (activity == null) return
        InterFullSinglePresenter.getInstance(activity!!).showAd(1004, activity!!)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        if (activity == null) return
        FullScreenPresenter.getInstance(activity!!).showAd(1015, null, activity!!)
    }

    /**
     * 签到Popup
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(signIns: List<AnswerSignInBean.Result.Daily_gold>?) {
        if (activity == null) return
        val builder = createPopupBuilder()
        builder.maxWidth(DeviceUtil.getScreenWidth(context) - DpUtils.dp2px(40))
        val view: BasePopupView = AnswerQYSignInDialog(activity!!, signIns) { type, day ->
            if (type == "0") {
                if ((pageBean?.live?.lives ?: 0) <= 0) showAdPassGuide()
            } else {
                mViewModel.signIn(type, day)
                EventTracker.getInstance().trackEvent(activity, "signpopup_getting_click")
            }
        }
        builder.asCustom(view)
        view.show()
    }

    /**
     * 签到信息
     */
    private fun onSignInResultReceived(result: AnswerSignInBean.Result?) {
        if (isDestroyedOrDetachedState() || result == null) return
        if (result.signed_finish == true) return
        showSignDialog(result.daily_gold)
    }

    // ── 快速过关失败 ──
    private fun onFailedRefresh(it: RequestFailModel) {
        quickPassing = false
        ToastHelper.showToast(it.errMsg)
    }

    /**
     * On success the question reloads so the new lives show, and then the gold amount is toasted.
     */
    private fun onSignInResult(result: SignInResultBean.Result?) {
        if (result == null) {
            ToastHelper.showToast("签到失败！")
        } else if (!isDestroyedOrDetachedState()) {
            loadAnswerData()
            showToastTips("恭喜获得能量+${result.gold}")
        }
    }

    /**
     * Toasts only when finish_num equals a positive need_num and is_tx is exactly false.
     */
    private fun onDailyTaskResult(result: DailyTaskResultBean.Result?) {
        if (isDestroyedOrDetachedState() || result == null) return
        val cgrwtx = result.cgrwtx
        val finishNum = cgrwtx?.finish_num ?: 0
        if (finishNum > 0 && finishNum == (cgrwtx?.need_num ?: 0) && cgrwtx?.is_tx == false) {
            ToastHelper.showToast("恭喜完成提现任务！\n返回首页可领取提现奖励")
        }
    }

    /**
     * EventBus registration here pairs with unregistering in onDestroy, so reward events reach
     * this fragment for its whole life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Called on the main thread. Only reward events of type 5000 count, and position picks the
     * action: add a life, claim the pending red pack, or skip the level by reporting with from 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: RewardVideoEvent?) {
        if (isDestroyedOrDetachedState()) return
        if (event == null || event.type != 5000) return
        when (event.position) {
            AdRewardType.ADD_LIFE -> {
                mViewModel.addLive()
            }

            AdRewardType.RED_PACK -> {
                submitPendingRedPack()
            }

            AdRewardType.SKIP_LEVEL -> {
                adPending = true
                reportAnswerProgress(1)
            }

            else -> {}
        }
    }

    /**
     * 快速过关成功
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onFastPassUsed() {
        if (isDestroyedOrDetachedState()) return
        pageBean?.cgInfo?.apply {
            fastNum -= 1
            updateFastPass()
        }
        if (keyList.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }.forEach { grid ->
                    keyList.firstOrNull { it.id == -1 && it.answer_str == grid.rightKey }?.apply {
                        isHide = true
                        isKeyEnable = false
                        id = grid.id
                    }
                    grid.idiom = grid.rightKey
                    grid.isSelect = false
                    syncIdiomGrid(grid)
                }
            }
            quickPassing = false
            idiomAdapter.notifyDataSetChanged()
            keyAdapter.notifyDataSetChanged()
            checkIdiomComplete()
        }
    }

    /**
     * 流光宝箱动画
     */
    private fun showLuckyPackAnim() {
        if (luckyAnimating) return
        luckyAnimating = true
        lifecycleScope.launch {
            val currentProgress = pageBean?.level_rate_start ?: 0
            delay(750)
            if (!isDestroyedOrDetachedState()) {
                shakeView(mDatabind.rewardImage)
                ClickSoundHelper.play()
            }
            delay(100)
            updateProgress(currentProgress)
        }
    }

    /**
     * 再答一次
     */
    fun clickAgainAnswer() {
        if (AppStateUtils.isFastClick("clickAgainAnswer", 1000)) {
            loadAnswerData()
        }
    }

    /**
     * 看广告过关
     */
    fun clickAdPass() {
        if ((pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) > 0) {
            ToastUtils.showCenter("冷却中，请稍候")
            return
        }
        if ((pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0) <= 0) {
            ToastUtils.showCenter("今日机会已用完")
            return
        }
        if (AppStateUtils.isFastClick("clickAdPass", 5000)) {
            showRewardAd(AdRewardType.SKIP_LEVEL)
            EventTracker.getInstance().trackEvent(activity, "1000answer_adbutton_click")
        }
    }

    /**
     * 宝箱提示
     */
    fun clickLuckPacket() {
        // Toggles the hint. When shown it hides itself after 1.5 s unless the fragment is gone by
        // then.
        val view = mDatabind.textView8
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500)
                if (!isDestroyedOrDetachedState()) view.visibility = View.GONE
            }
        }
    }

    /**
     * 返回键
     */
    fun pressBack() {
        // Forwards to the activity's back handling; any exception is printed instead of thrown.
        try {
            (activity as ComponentActivity?)?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 快速过关
     */
    fun clickFastPass() {
        // Does nothing while a request is pending or when no blank is empty. Zero lives block it
        // unless retain mode is on. The click is tracked whenever the method gets past the first
        // return.
        val emptyGrids = gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }
        if (quickPassing || emptyGrids.isEmpty()) return
        pageBean?.live?.let { live ->
            if (live.lives <= 0 && !retainMode) {
                quickPassing = false
                ToastUtils.showCenter("能量值不足!")
            } else {
                quickPassing = true
                mViewModel.useFastPass()
            }
        }
        EventTracker.getInstance().trackEvent(activity, "1000answer_quicklypass_click")
    }

    /**
     * 重新加载题目
     */
    fun clickLoadAgain() {
        if (AppStateUtils.isFastClick("clickLoadAgain", 1000))
            loadAnswerData()
    }

    /**
     * 答题提示引导
     */
    fun showAnswerTipsGuide() {
        // Until the level dialog has been tried today it runs instead, and its close callback
        // calls back here. After that, if KEY_ANSWER_GUIDE_2 is unset and lives remain, the key
        // matching the selected grid is flagged for the guide. If it sits at index 0 or 1 of a
        // list with more than 2 keys, it is swapped into index 2.
        if (SpHelper.getString("KEY_SHOW_ANSWER_LEVEL", "") != DateUtils.getCurrentDate()) {
            showLevelDialog()
            return
        }
        if (!SpHelper.getBoolean("KEY_ANSWER_GUIDE_2", false) && !isDestroyedOrDetachedState()
            && (pageBean?.live?.lives ?: 0) > 0
        ) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (keyList.isEmpty()) return@launch
                var index = 0
                for (keyBean in keyList) {
                    if (selectedGrid?.rightKey == keyBean.answer_str) {
                        keyBean.isShowGuide = true
                        break
                    }
                    index++
                }
                // 把正确答案移到第三个位置
                if ((index == 0 || index == 1) && keyList.size > 2)
                    Collections.swap(keyList, index, 2)
                withContext(Dispatchers.Main) {
                    keyAdapter.setList(keyList)
                }
            }
        }
    }

    /**
     * 返回
     */
    fun clickBack() {
        // While exitAllowed is true, retain mode opens the retain dialog and otherwise the
        // server's retain info is requested, whose observer either shows the retain dialog or
        // exits.
        if (exitAllowed) {
            if (retainMode) showPdRetainDialog() else mViewModel.requestAnswerBack()
        } else exitPage()
    }

    /**
     * 闯关是如何玩的
     */
    fun clickHowAnswer() {
        if (AppStateUtils.isFastClick("clickHowAnswer", 1000)) {
            if (idiomGuideDialog == null) idiomGuideDialog = IdiomGuideDialogFragment.newInstance()
            idiomGuideDialog?.show(childFragmentManager, tag)
        }
    }

    /**
     * 缩放抖动动画
     */
    fun shakeView(view: View) {
        // Scales from 1.0 to 1.1 about the center. CycleInterpolator(1) goes out and back within
        // each 200 ms run, and repeatCount 3 gives four pulses.
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnimation?.let {
            it.interpolator = CycleInterpolator(1.0f)
            it.repeatCount = 3
            it.duration = 200L
            view.startAnimation(it)
        }
    }

    /**
     * Cancelling the timer stops ticks from touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)

        ClickSoundHelper.release()
    }

    /**
     * 每日签到
     */
    fun clickSign() {
        // The sign-in info observer decides whether the sign dialog opens.
        if (!AppStateUtils.isFastClick("showSignDialog", 1000)) return
        mViewModel.getSignInInfo()
        EventTracker.getInstance().trackEvent(activity, "1000answer_signbutton_click")
    }

    /**
     * 抽奖
     */
    fun clickLottery() {
        // Blocked when no draws remain. The lottery screen runs in BaseReplaceFragmentActivity,
        // and its return reloads the question through lotteryLauncher.
        if ((pageBean?.cgInfo?.cj_surplus_count ?: 0) <= 0) {
            ToastUtils.showCenter("今日抽奖次数已用完")
            return
        }
        lotteryLauncher?.launch(
            BaseReplaceFragmentActivity.createIntent(
                AnswerLotteryFragment(),
                requireActivity()
            )
        )
        EventTracker.getInstance().trackEvent(activity, "1000answer_lotterybutton_click")
    }

    private fun claimWithdrawTask(date: String?) {
        mViewModel.receiveWithdrawTask(date)
    }
}
