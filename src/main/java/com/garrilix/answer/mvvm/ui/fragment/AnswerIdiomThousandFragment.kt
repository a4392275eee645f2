/*
 * Runs a timed idiom fill-in puzzle screen: each load asks the view model for a question, lays its
 * idioms onto an 81-cell grid and builds a shuffled keyboard from the answer characters. A key tap
 * fills the selected blank, and checkIdiomComplete then marks finished idioms, moves the selection
 * and sends the answer once every blank is right. A one-second CountDownTimer changes the cgInfo
 * and live objects inside questionBean in place to drive the challenge countdown, part-time mode,
 * skip cooldown and life recovery. Results come back through LiveData observers, and reward-ad
 * outcomes arrive as EventBus ContinueEvents. Guide overlays chain one after another through
 * SharedPreferences flags and the shared guideShowing flag.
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
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator

import com.binioter.guideview.GuideBuilder
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdLoader
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ext.formatDuration
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.AdRewardType
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnswerAdPassLayer
import unnamed.AnswerFastPassLayer
import unnamed.AnswerKeyGuideComponent
import unnamed.AnswerLotteryLayer
import unnamed.ClickSoundHelper
import unnamed.DateFormatUtil
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.Logger
import unnamed.SignInGuideComponent
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewHeightHelper

/**
 * 成语千问
 */
class AnswerIdiomThousandFragment : BaseVmDbFragment<AnswerIdiomThousandViewModel, FragmentAnswerIdiomThousandBinding>() {

    /**
     * Page data from the latest questionIdiom response. The timer decrements its cgInfo and live
     * fields in place, so the on-screen countdowns read from this object until the next load
     * replaces it.
     */
    private var questionBean: QuestionIdiomBean? = null
    /**
     * Key tapped last. Once placed, its id holds the grid cell it filled, and checkIdiomComplete
     * uses that id to judge whether that one cell is right.
     */
    private var selectedKey: AnswerKeyBean? = null
    /**
     * Idioms of the current question. Two idioms that cross can each own a separate cell object
     * with the same id, which is why syncGridIdiom copies text across them.
     */
    private var idiomList: List<IdiomCharsBean>? = null
    /**
     * rightKey of the blank that is selected now. Fast pass and the key guide find the matching
     * key by comparing key text with this value.
     */
    private var currentAnswer: String = ""
    /**
     * Count of complete idioms, rebuilt from zero on each completion check. updateProgressBar uses
     * it for the fraction of the level that is done.
     */
    private var completeSum: Int = 0
    /**
     * Cell ids of idioms that became complete in the latest check. completeAnim refreshes them one
     * at a time.
     */
    private var completedIds: MutableList<Int> = ArrayList()
    /**
     * Board cells indexed by cell id, so a cell's id is also its adapter position. Holds 81
     * entries after the first build.
     */
    private var gridList: MutableList<IdiomCharsBean.GridsBean> = ArrayList()
    /**
     * Keyboard keys in their displayed (shuffled) order. Each key's id is -1 while it is free, or
     * the id of the cell it fills.
     */
    private var keyList: MutableList<AnswerKeyBean> = ArrayList()
    /**
     * Created once per fragment. Later loads reuse it because startCountDown returns early when it
     * is set, and onDestroy cancels it and clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Question number waiting for a red-pack reward ad; -1 means none is pending.
     */
    private var pendingLevelIndex: Int = -1
    /**
     * True while cgInfo.partTime is above zero. In this mode keys stay enabled with zero lives,
     * the withdraw and red-pack dialogs are held back, and back press opens the retain dialog.
     */
    private var partTimeActive: Boolean = false
    private var adSkipMode: Boolean = false
    /**
     * Shared by every guide overlay so that only one shows at a time. Each guide sets it before
     * showing and clears it in onDismiss.
     */
    private var guideShowing: Boolean = false
    /**
     * Stops showLuckyPackAnim from stacking shakes while one is pending.
     */
    private var luckPackAnimRunning: Boolean = false
    /**
     * Dialog fragments are created on first use and then reused; callers check isShowing so the
     * same instance is not added twice.
     */
    private var redPackDialog: RandomRedPackDialogFragment? = null
    private var txTaskDialog: TxTaskDialogFragment? = null
    private var guideDialog: IdiomGuideDialogFragment? = null
    /**
     * Any result from the lottery screen triggers a question reload.
     */
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in onAttach. The timer enables it only during part-time mode, so back press is
     * intercepted only then.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * The three adapters drive the level list, the idiom grid and the answer keyboard.
     */
    private val answerLevelAdapter by lazy { AnswerLevelAdapter() }
    private val answerIdiomAdapter by lazy { AnswerIdiomAdapter() }
    private val answerIdiomKeyAdapter by lazy { AnswerIdiomKeyAdapter() }

    /**
     * Fragment tag passed when the red-pack dialog and the rules dialog are shown.
     */
    private val tag: String = "AnswerIdiomThousandFragment"

    /**
     * 展示引导图
     */
    private fun showIdiomGuide() {

        //有引导图在展示了
        if (guideShowing) {
            return
        }
        if (isDestroyedOrDetachedState()) {
            return
        }

        // Last guide in the chain showFirstGuide, showAdGuide, showIdiomGuide. The flag is saved
        // before the overlay appears, so the overlay is not offered again once the flag is stored,
        // even if it is never dismissed. While it is up, the lottery tip text is hidden so it does
        // not show through the mask.
        if (!SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_3", false)) {
            //设置显示过了
            guideShowing = true
            SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
            val builder = GuideBuilder()
            // Highlight padding is given in dp and converted to pixels; these values only shape
            // the cut-out around the target.
            builder.setTargetView(mDatabind.buttonIv15)
            builder.setAlpha(180)
            builder.setHighTargetCorner(DpUtils.dp2px(10).toInt())
            builder.setHighTargetPaddingLeft(DpUtils.dp2px(8).toInt())
            builder.setHighTargetPaddingRight(DpUtils.dp2px(8).toInt())
            builder.setHighTargetPaddingTop(DpUtils.dp2px(3).toInt())
            builder.setHighTargetPaddingBottom(DpUtils.dp2px(3).toInt())
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    guideShowing = false
                    //显示提示文字
                    mDatabind.answerLotteryTipsTv.visibility = View.VISIBLE
                }

                override fun onShown() {
                    //隐藏提示文字
                    mDatabind.answerLotteryTipsTv.visibility = View.INVISIBLE
                }

                override fun onMaskClick() {}
                override fun onTargetClick() {}
            })
            builder.addComponent(AnswerLotteryLayer())
            builder.createGuide().show(requireActivity())
        }
    }

    /**
     * 闯关完成，关闭页面
     */
    private fun finishCg() {
        // The shared event view model is told the challenge is finished before the page is popped,
        // so observers outside this fragment can react.
        eventViewModel.finishCgEvent.value = true
        goBack()
    }

    /**提示*/
    private fun showToast(msg: String) {
        // The toast view is inflated without a parent and its message goes into R.id.textView
        // before ToastUtils shows it.
        val toastView =
            LayoutInflater.from(requireActivity())
                .inflate(R.layout.view_toast_tips, null)
        val textView = toastView.findViewById<TextView>(R.id.textView)
        textView.text = msg
        ToastUtils.showView(requireActivity(), toastView)
    }

    /**用户信息*/
    private fun refreshLives() {
        // A missing live object counts as zero lives. Reaching zero starts the guide chain, whose
        // first step points at the sign-in button.
        mViewModel.livesText.value = (questionBean?.live?.lives ?: 0).toString()
        if ((questionBean?.live?.lives ?: 0) <= 0) {
            showFirstGuide()
        }
        val cgInfo = questionBean?.cgInfo
        if (cgInfo != null) {
            // isSign -1 hides the sign-in button. 0 shows the unsigned icon, and any other value
            // shows the signed icon.
            when (cgInfo.isSign) {
                -1 -> {
                    mDatabind.buttonIv9.gone()
                    mDatabind.buttonIv9.setImageResource(R.mipmap.icon_answer_sign)
                }

                0 -> {
                    mDatabind.buttonIv9.visible()
                    mDatabind.buttonIv9.setImageResource(R.mipmap.icon_answer_sign)
                }

                else -> {
                    mDatabind.buttonIv9.visible()
                    mDatabind.buttonIv9.setImageResource(R.mipmap.icon_answer_signed)
                }
            }
            showGkList()
            // The hint shows how many levels remain and the cash amount waiting at the end.
            mViewModel.hintText.value = getString(
                R.string.answer_tx_des,
                cgInfo.distanceGk,
                cgInfo.cashMoney
            )
            // Bar total is levels left plus levels done. For example, cgNum 30 and distanceGk 70
            // give progress 30 of 100.
            mDatabind.txProgress.max = cgInfo.distanceGk + cgInfo.cgNum
            mDatabind.txProgress.progress = cgInfo.cgNum
            // No levels left means the challenge is over, so the page is closed through finishCg.
            if (cgInfo.distanceGk == 0) {
                finishCg()
            }
        }
        // Runs even when cgInfo is missing; showFastPass returns early in that case.
        showFastPass()
    }

    /**关卡list*/
    private fun showGkList() {
        val cgInfoBean = questionBean?.cgInfo
        // A missing cgInfo or gkList returns without touching visibility. Only an empty list hides
        // the level row.
        val gkList = cgInfoBean?.gkList ?: return
        if (gkList.isNotEmpty()) {
            mDatabind.answerLevelRv.visibility = View.VISIBLE
            answerLevelAdapter.setList(gkList)
        } else {
            mDatabind.answerLevelRv.visibility = View.GONE
        }
    }

    /**读秒+加速*/
    private fun startCountDown() {
        // Only one timer per fragment. After a reload the running timer reads the new questionBean
        // on its next tick.
        if (countDownTimer != null) {
            return
        }
        // Long.MAX_VALUE makes the timer tick every second until it is cancelled, which is why
        // onFinish has no work.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks keep arriving until onDestroy cancels the timer, so each tick checks the
                // fragment's state before touching views.
                if (isDestroyedOrDetachedState()) {
                    return
                }
                val bean = questionBean ?: return
                val cgInfoBean = bean.cgInfo
                val liveBean = bean.live
                if (cgInfoBean != null) {
                    if (cgInfoBean.remainingTime > 0) {
                        // Shows the value and then decrements it. From remainingTime 3 the label
                        // reads 3, 2, 1, and the fourth tick calls finishCg.
                        mViewModel.countdownText.value =
                            "倒计时:${formatDuration(cgInfoBean.remainingTime.toLong())}"
                        cgInfoBean.remainingTime = cgInfoBean.remainingTime - 1
                    } else {
                        finishCg()
                    }
                    //兼职倒计时
                    if (cgInfoBean.partTime > 0) {
                        // Re-applied on every tick while partTime is above zero. It locks back
                        // press, hides the regular UI and shows partTime out of partTimeMax.
                        partTimeActive = true
                        //把用户限制
                        backCallback?.isEnabled = true
                        //把其他显示全部藏起来&限制Rv点击
                        mViewModel.partTimeMode.value = true
                        mViewModel.showLevelProgress.value = false

                        mDatabind.partProgressView.max = cgInfoBean.partTimeMax
                        mDatabind.partProgressView.progress = cgInfoBean.partTime
                        cgInfoBean.partTime = cgInfoBean.partTime - 1
                    } else {
                        // exitPartTime does nothing unless part-time mode is active, so calling it
                        // on every tick has no further effect.
                        exitPartTime()
                    }
                    //跳过时间
                    val adBean = cgInfoBean.adReward
                    if (adBean != null) {
                        // The skip button is enabled when no skips are left today or the cooldown
                        // has reached zero. Otherwise it is disabled, and the remaining cooldown
                        // is shown and decremented each tick. With no skips left, a tap reaches
                        // onClickAdPass, which shows the used-up toast.
                        mDatabind.passNumTv.text = adBean.cgLookSkipDayNum.toString()
                        if (adBean.cgLookSkipDayNum <= 0 || adBean.cgLookSkipCd <= 0) {
                            mDatabind.buttonIv10.setImageResource(R.mipmap.icon_answer_pass3)
                            mDatabind.titleTv.visibility = View.GONE
                            mDatabind.buttonIv10.isEnabled = true
                        } else {
                            mDatabind.buttonIv10.isEnabled = false
                            mDatabind.buttonIv10.setImageResource(R.mipmap.icon_answer_pass3_none)
                            mViewModel.skipCooldownText.value = DateFormatUtil.formatSeconds(adBean.cgLookSkipCd.toLong())
                            adBean.cgLookSkipCd = adBean.cgLookSkipCd - 1
                            mDatabind.titleTv.visibility = View.VISIBLE
                        }
                    }
                }
                if (liveBean != null && cgInfoBean != null) {
                    // A positive next_live_time means a life is still recovering, so the
                    // acceleration animation is stopped while the time counts down.
                    if (liveBean.next_live_time > 0) {
                        //如果在播放则暂停
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.cancelAnimation()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        mViewModel.lifeCountingDown.value = true

                        // During acceleration each tick takes 2 seconds off next_live_time and 1
                        // off sjjsb_time. The label reads 加速中 whenever sjjsb_time is a multiple of
                        // 8. With next_live_time 100 and sjjsb_time 16, the first tick shows 加速中
                        // and leaves 98 and 15; the next tick shows 98 formatted.
                        if (cgInfoBean.sjjsb_time > 0) {
                            //八秒钟变一次
                            if (cgInfoBean.sjjsb_time % 8 == 0) {
                                mViewModel.nextLifeText.value = "加速中"
                            } else {
                                mViewModel.nextLifeText.value =
                                    DateFormatUtil.formatSeconds(liveBean.next_live_time.toLong())
                            }
                            //能量加速 时间显示*2
                            liveBean.next_live_time = liveBean.next_live_time - 2
                            cgInfoBean.sjjsb_time = cgInfoBean.sjjsb_time - 1
                        } else {
                            mViewModel.nextLifeText.value =
                                DateFormatUtil.formatSeconds(liveBean.next_live_time.toLong())
                            liveBean.next_live_time = liveBean.next_live_time - 1
                        }
                    } else {
                        //能量加速
                        if (cgInfoBean.sjjsb_time > 0) {
                            // Recovery time has run out. Any remaining acceleration time plays the
                            // animation and counts down, and the animation is hidden once it
                            // reaches zero.
                            if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                mDatabind.lavTimeAcceleration.playAnimation()
                                mDatabind.lavTimeAcceleration.visible()
                            }
                            cgInfoBean.sjjsb_time = cgInfoBean.sjjsb_time - 1
                        } else {
                            //如果在播放则暂停
                            if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                                mDatabind.lavTimeAcceleration.cancelAnimation()
                                mDatabind.lavTimeAcceleration.gone()
                            }
                        }
                        mViewModel.lifeCountingDown.value = false
                        // Requested on every tick while next_live_time is zero or less.
                        // onUserInfoChanged copies in the server's lives and next_live_time, so a
                        // positive time from the server moves the timer back to the counting
                        // branch.
                        requestUserInfo()
                    }
                }
            }

            override fun onFinish() {}
        }.start()
    }

    /**成语题*/
    private fun showIdiomView(bean: QuestionsBean) {
        // A null or empty idiom list leaves the previous grid on screen.
        idiomList = bean.idiom
        if (idiomList == null || idiomList!!.isEmpty()) {
            return
        }
        // The grid is built on a background coroutine, and the adapter receives the list back on
        // the main thread.
        GlobalScope.launch {
            // The first load creates 81 placeholder cells with id -1; later loads call resetBean
            // on the existing ones. Cells that belong to an idiom are then replaced by that
            // idiom's cell objects at their ids.
            if (gridList.isEmpty()) {
                for (i in 0 until 81) {
                    gridList.add(IdiomCharsBean.GridsBean(-1))
                }
            } else {
                for (grid in gridList) {
                    grid.resetBean()
                }
            }

            for (idiomBean in idiomList!!) {
                val chars = idiomBean.chars
                val grids = idiomBean.grids
                // An idiom whose grids and chars differ in length is skipped, because cell j takes
                // its character from chars[j].
                if (grids == null
                    || grids.isEmpty()
                    || chars == null
                    || grids.size != chars.size
                ) continue
                for (j in grids.indices) {
                    val gridsBean = grids[j]
                    //设置文字
                    gridsBean.idiom = if (gridsBean.isSpace) "" else chars[j]
                    //设置答案
                    if (gridsBean.isSpace) {
                        // A blank cell shows no text and keeps its character as rightKey. Its
                        // idiom is flagged isHasSpace, which the final all-complete check relies
                        // on.
                        gridsBean.rightKey = chars[j]
                        idiomBean.isHasSpace = true
                    }
                    // Cell ids must lie in 0..80. When two idioms share a cell, the object written
                    // last is the one the grid holds.
                    gridList[gridsBean.id] = gridsBean
                }
            }
            // The first blank in id order starts selected, and its character becomes
            // currentAnswer.
            for (grid in gridList) {
                if (!grid.isSpace) continue
                grid.isSelect = true
                currentAnswer = grid.rightKey
                break
            }
            withContext(Dispatchers.Main) {
                answerIdiomAdapter.setList(gridList)
            }
        }
    }

    /**键盘*/
    private fun showKeyView(bean: QuestionsBean) {
        val answerStr = bean.answer_str
        // With no answer string, no keys are built and no tap listener is set for this load.
        if (answerStr.isNullOrEmpty()) {
            return
        }
        // The listener is set again on every load and reads keys from the adapter's data at the
        // tapped position.
        answerIdiomKeyAdapter.setOnItemClickListener { _, _, position ->
            ClickSoundHelper.play()
            selectedKey = answerIdiomKeyAdapter.data[position]

            // Taps are dropped when isFastClick returns false for its 800 ms window, or before any
            // grid exists, unless the key was flagged isAutoClick by onFastAdModel.
            if (!AppStateUtils.isFastClick("showKeyView", 800) || gridList.isEmpty()) {
                if (null != selectedKey && !selectedKey!!.isAutoClick) {
                    return@setOnItemClickListener
                }
            }

            val key = selectedKey
            // A hidden key is already placed on the board and is ignored. A visible key fills the
            // first selected empty blank; if no blank is selected, nothing is placed but the views
            // still refresh and the completion check still runs.
            if (null != key && !key.isHide) {
                GlobalScope.launch {
                    //填入当前选中的空格
                    for (grid in gridList) {
                        if (grid.isSpace && grid.isSelect && TextUtils.isEmpty(grid.idiom)) {
                            grid.idiom = key.answer_str
                            key.isHide = true
                            // The key remembers its cell so that tapping the cell later can return
                            // the key to the keyboard.
                            key.id = grid.id
                            syncGridIdiom(grid)
                            break
                        }
                    }
                    withContext(Dispatchers.Main) {
                        answerIdiomAdapter.notifyDataSetChanged()
                        answerIdiomKeyAdapter.notifyItemChanged(position)
                        checkIdiomComplete()
                    }
                }
            }
        }
        // One key per character of answer_str. Keys are enabled when lives are not zero or
        // part-time is active; without both live and cgInfo, isKeyEnable keeps the default that
        // AnswerKeyBean gives it.
        GlobalScope.launch {
            val keys = ArrayList<AnswerKeyBean>()
            for (charText in answerStr) {
                val key = AnswerKeyBean(charText)
                val live = questionBean?.live
                val cgInfo = questionBean?.cgInfo
                if (live != null && cgInfo != null) {
                    key.isKeyEnable = live.lives != 0 || partTimeActive
                }
                keys.add(key)
            }

            // Shuffled so the key order differs from the order of answer_str.
            Collections.shuffle(keys)
            withContext(Dispatchers.Main) {
                // Swapped in on the main thread, where taps, fast pass and the guide read keyList.
                keyList = keys
                answerIdiomKeyAdapter.setList(keyList)
                // The key guide points at a laid-out key.
                mDatabind.answerLLy.post { showAnswerGuide() }
            }
        }
    }

    /**校验成语是否完成了*/
    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        // Needs idioms; with none loaded there is nothing to check.
        if (idiomList == null || idiomList!!.isEmpty()) {
            return
        }
        // The question is captured now, so the final submit after the 1.5 s pause refers to the
        // question that was on screen even if a reload replaces questionBean meanwhile.
        val level = questionBean

        // Runs on the main thread, so the nested withContext(Dispatchers.Main) blocks do not
        // change threads; they only suspend in order.
        GlobalScope.launch(Dispatchers.Main) {
            completeSum = 0
            completedIds.clear()

            for (bean in idiomList!!) {
                // Idioms marked complete earlier are counted again without re-checking their
                // cells.
                if (bean.isComplete) {
                    completeSum += 1
                    continue
                }
                val grids = bean.grids
                var isComplete = false
                // An idiom is complete only if every blank has non-empty text equal to its
                // rightKey; the first wrong or empty blank ends the scan. An idiom with no blanks
                // stays false here, and isHasSpace keeps it out of the final check.
                for (grid in grids) {
                    if (null == grid || !grid.isSpace) {
                        continue
                    }
                    isComplete =
                        !TextUtils.isEmpty(grid.idiom) && TextUtils.equals(
                            grid.idiom,
                            grid.rightKey
                        )
                    if (!isComplete) {
                        break
                    }
                }
                bean.isComplete = isComplete

                if (isComplete) {
                    completeSum += 1
                    // A newly finished idiom marks its cells complete in gridList without the
                    // select animation and queues their ids for completeAnim. Finished cells are
                    // then deselected, and the first empty blank in id order becomes the new
                    // selection.
                    if (gridList.isNotEmpty()) {
                        for (g in gridList) {
                            for (grid in grids) {
                                if (grid.id == g.id) {
                                    g.isComplete = true
                                    g.isShowAnim = false
                                    completedIds.add(g.id)
                                }
                            }
                        }
                        for (gridsBean in gridList) {
                            if (gridsBean.isComplete) {
                                gridsBean.isSelect = false
                            }
                            if (!gridsBean.isSpace || !TextUtils.isEmpty(gridsBean.idiom)) continue
                            gridsBean.isSelect = true
                            currentAnswer = gridsBean.rightKey
                            break
                        }
                        withContext(Dispatchers.Main) {
                            answerIdiomAdapter.notifyDataSetChanged()
                            completeAnim()
                        }
                    }
                    // Both branches only write log lines; no ad is loaded here.
                    if (completeSum == 1) {
                        Logger.d("AnswerIdiomView", "cacheFeedAd")
                    }
                    Logger.d("AnswerIdiomView", "completeSum = $completeSum")
                    continue
                }
                // For an idiom that is still open, only the cell filled by the last key is judged.
                // If that cell is wrong it stays selected; for example, key A placed in cell 12
                // whose rightKey is B keeps cell 12 selected. If it is right, or no key was used,
                // the selection moves to the next empty blank.
                if (gridList.isNotEmpty()) {
                    /**当前所选按键对应的格子是否填对了*/
                    var complete = true
                    for (grid in gridList) {
                        if (null == selectedKey) {
                            continue
                        }
                        val key = selectedKey
                        if (key != null && key.id == grid.id && !TextUtils.equals(
                                grid.idiom,
                                grid.rightKey
                            )
                        ) {
                            complete = false
                            break
                        }
                    }
                    if (complete) {
                        for (grid in gridList) {
                            //取消选中
                            grid.isSelect = false
                        }
                        for (gridsBean in gridList) {
                            //设置下一个答案
                            if (!gridsBean.isSpace || !TextUtils.isEmpty(gridsBean.idiom)) continue
                            gridsBean.isSelect = true
                            currentAnswer = gridsBean.rightKey
                            break
                        }
                    }
                    withContext(Dispatchers.Main) {
                        answerIdiomAdapter.notifyDataSetChanged()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The bar is refreshed after every check, whether or not anything was completed.
                updateProgressBar()
            }

            var isAllComplete = true
            for (bean in idiomList!!) {
                // Only idioms with blank cells decide the outcome. Once all of them are complete,
                // the result is sent after a 1.5 s pause with score 0. adSkipMode is cleared
                // first, so no skip toast is shown for this result.
                if (!bean.isHasSpace || bean.isComplete) continue
                isAllComplete = false
                break
            }
            // Some blank is still wrong or empty, so nothing is submitted yet.
            if (!isAllComplete) {
                return@launch
            }

            delay(1500)

            withContext(Dispatchers.Main) {
                // The shake waits its own 750 ms, so it starts after the answer request has
                // already been sent.
                showLuckyPackAnim()
                adSkipMode = false
                requestAnswerCheck(0, level)
            }
        }
    }

    /**插屏广告*/
    private fun showInterAd() {
        // Interstitial shown through the shared presenter for the hosting activity.
        InterFullSinglePresenter.getInstance(requireActivity()).showAd(1004, requireActivity())
    }

    /**关卡进度条*/
    private fun updateProgressBar() {
        // Skipped once the fragment is gone or no idioms are loaded.
        if (isDestroyedOrDetachedState()) {
            return
        }

        if (idiomList == null || idiomList!!.isEmpty()) {
            return
        }
        val bean = questionBean ?: return

        // Progress is level_rate_start plus the finished share of this question's idioms, scaled
        // by 100. With start 3, end 5 and 2 of 4 idioms done, span is 3.5, giving 350 of 500.
        // updateLevelProgress writes the same bar without scaling, and whichever runs last sets
        // it.
        val span = bean.level_rate_start + completeSum.toFloat() / idiomList!!.size

        mDatabind.progressBar.max = bean.level_rate_end * 100
        mDatabind.progressBar.progress = (span * 100).toInt()
    }

    /**展示第一次引导图*/
    private fun showFirstGuide() {
        //有引导图在展示了
        if (guideShowing) {
            return
        }
        // Only reached when lives are zero or less, so the later guides in the chain appear only
        // on such calls. Once the sign-in guide flag is stored, or the fragment is gone, control
        // falls through to showAdGuide.
        if (!isDestroyedOrDetachedState()) {
            if (!SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
                //设置显示过了
                guideShowing = true
                SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
                val builder = GuideBuilder()
                builder.setTargetView(mDatabind.buttonIv9)
                builder.setAlpha(180)
                builder.setHighTargetCorner(DpUtils.dp2px(10).toInt())
                builder.setHighTargetPaddingLeft(DpUtils.dp2px(9).toInt())
                builder.setHighTargetPaddingRight(DpUtils.dp2px(9).toInt())
                builder.setHighTargetPaddingTop(DpUtils.dp2px(5).toInt())
                builder.setHighTargetPaddingBottom(DpUtils.dp2px(5).toInt())
                builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onDismiss() {
                        guideShowing = false
                    }

                    override fun onShown() {
                    }

                    override fun onMaskClick() {}
                    override fun onTargetClick() {}
                })
                builder.addComponent(SignInGuideComponent())
                builder.createGuide().show(requireActivity())
                // Showing one guide ends the chain for this call; the next guide waits for a later
                // refreshLives.
                return
            }
        }
        showAdGuide()
    }

    /**能量值跳关引导页*/
    private fun showAdGuide() {
        //有引导图在展示了
        if (guideShowing) {
            return
        }
        if (!isDestroyedOrDetachedState()) {
            if (!SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_2", false)) {
                // Offered only while skips remain today. With none left, the flag is not stored,
                // so the guide can still appear on a later call, and control moves on to
                // showIdiomGuide.
                val days = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
                if (days > 0) {
                    //设置显示过了
                    guideShowing = true
                    SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
                    val builder = GuideBuilder()
                    builder.setTargetView(mDatabind.buttonIv10)
                    builder.setAlpha(180)
                    builder.setHighTargetCorner(DpUtils.dp2px(10).toInt())
                    builder.setHighTargetPaddingLeft(DpUtils.dp2px(9).toInt())
                    builder.setHighTargetPaddingRight(DpUtils.dp2px(9).toInt())
                    builder.setHighTargetPaddingTop(DpUtils.dp2px(3).toInt())
                    builder.setHighTargetPaddingBottom(DpUtils.dp2px(3).toInt())
                    builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onDismiss() {
                            guideShowing = false
                            //显示提示文字
                            mDatabind.passNumTv.visibility = View.VISIBLE
                        }

                        override fun onShown() {
                            //隐藏提示文字
                            mDatabind.passNumTv.visibility = View.INVISIBLE
                        }

                        override fun onMaskClick() {}
                        override fun onTargetClick() {}
                    })
                    builder.addComponent(AnswerAdPassLayer())
                    builder.createGuide().show(requireActivity())
                    return
                }
            }
        }
        showIdiomGuide()
    }

    /**快速过关引导页*/
    private fun showFastPassGuide() {
        //有引导图在展示了
        if (guideShowing) {
            return
        }
        if (isDestroyedOrDetachedState()) {
            return
        }
        if (!SpHelper.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) {

            //设置显示过了
            guideShowing = true
            // The flag is stored before the overlay shows, so the fast-pass guide is offered only
            // while the flag is unset.
            SpHelper.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
            val builder = GuideBuilder()
            builder.setTargetView(mDatabind.labelIv)
            builder.setAlpha(180)
            builder.setHighTargetCorner(DpUtils.dp2px(15).toInt())
            builder.setHighTargetPaddingLeft(DpUtils.dp2px(12).toInt())
            builder.setHighTargetPaddingRight(DpUtils.dp2px(9).toInt())
            builder.setHighTargetPaddingTop(DpUtils.dp2px(8).toInt())
            builder.setHighTargetPaddingBottom(DpUtils.dp2px(8).toInt())
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    // Dismissing the fast-pass guide clicks the fast-pass button.
                    mDatabind.labelIv.performClick()
                    guideShowing = false
                }

                override fun onShown() {
                }

                override fun onMaskClick() {}
                override fun onTargetClick() {}
            })
            builder.addComponent(AnswerFastPassLayer())
            builder.createGuide().show(requireActivity())
        }
    }

    /**关卡进度*/
    private fun updateLevelProgress() {
        // Works only on loaded page data.
        val bean = questionBean ?: return
        // The level bar shows when both rates are non-negative, not both zero, and end is above
        // zero. Negative values or a 0/0 pair hide it. This path sets max to level_rate_end and
        // progress to level_rate_start without scaling.
        if (bean.level_rate_start >= 0 && bean.level_rate_end >= 0 && (bean.level_rate_start != 0 || bean.level_rate_end != 0)) {
            if (bean.level_rate_end > 0) {
                mViewModel.showLevelProgress.value = true
                mDatabind.progressBar.max = bean.level_rate_end
                mDatabind.progressBar.progress = bean.level_rate_start
                // Start equal to end means the red-pack point is reached. Unless the server
                // already has a red-pack record, the dialog opens once for each question_num, kept
                // in preferences. For example, start 5, end 5 and question_num 12 with 0 stored
                // writes 12 and shows the dialog.
                if (bean.level_rate_start == bean.level_rate_end) {
                    if (!bean.isQuestion_red_record) {
                        bean.questions?.let { questions ->
                            val questionNum = questions.question_num
                            if (SpHelper.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != questionNum) {
                                SpHelper.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum)
                                //弹出幸运红包随机
                                showLuckRedPack(questionNum)
                            }
                        }
                    }
                }
            }
        } else {
            mViewModel.showLevelProgress.value = false
        }
    }

    /**幸运红包*/
    private fun showLuckRedPack(questionNum: Int) {
        // In part-time mode or after teardown, no index is kept and no dialog opens.
        if (isDestroyedOrDetachedState() || partTimeActive) {
            return
        }
        // Held until the red-pack reward ad finishes (requestPendingPassRed), or cleared to -1 when the
        // dialog is closed. The dialog instance is created once and reused.
        pendingLevelIndex = questionNum
        if (null == redPackDialog) {
            redPackDialog = RandomRedPackDialogFragment.newInstance()
            redPackDialog?.setOnRedPackListener(object : RandomRedPackDialogFragment.OnRedPackListener {
                override fun onClose() {
                    pendingLevelIndex = -1
                    // Closing without opening moves straight on to the next question.
                    loadQuestion()
                    EventTracker.getInstance().onEvent(
                        this@AnswerIdiomThousandFragment.requireActivity(),
                        "1000answer_closeredbag_click"
                    )
                }

                override fun onOpen() {
                    // Only starts the reward ad; the pending index is sent later when the RED_PACK
                    // reward event arrives.
                    loadAdReward(AdRewardType.RED_PACK)
                    EventTracker.getInstance().onEvent(
                        this@AnswerIdiomThousandFragment.requireActivity(),
                        "1000answer_openredbag_click"
                    )
                }
            })
        }

        val dialog = redPackDialog
        // The reused instance is shown only when it is not already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.showDialog(childFragmentManager, tag, "闯关红包", true)
        }
    }

    private fun showSignDialog(data: List<AnswerSignInBean.Result.Daily_gold>) {
        val builder = createPopupBuilder()
        // The popup is 40 dp narrower than the screen. The chosen reward type and day go to
        // requestAnswerSignIn, and the outcome arrives in onSignResult.
        builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp2px(40))
        val popupView = AnswerQYSignInDialog(requireActivity(), data) { type, day ->
            //签到
            mViewModel.requestAnswerSignIn(type, day)
            EventTracker.getInstance().onEvent(
                requireActivity(), "signpopup_getting_click"
            )
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    private fun showPdRetainDialog() {
        // The retain popup cannot be dismissed by touching outside or pressing back, so the user
        // must pick one of its two actions. Only the first action does anything: it leaves
        // part-time mode and the page; the second is empty.
        val builder = XPopup.Builder(requireContext())
        builder.dismissOnTouchOutside(false)
        builder.dismissOnBackPressed(false)
        val popupView = AnswerLotteryPdRetainDialog(requireContext(), 1, {
            partTimeActive = false

            // The back callback is disabled before leaving so the back press from goBack is
            // handled by the activity rather than routed back into this fragment's handler.
            backCallback?.isEnabled = false
            goBack()
        }, {
        })
        builder.asCustom(popupView)
        popupView.show()
    }

    /**刷新key*/
    private fun refreshKeyEnabled() {
        // Runs after the life count changes. Keys are re-enabled or disabled by the same rule used
        // when they were built, and keys are left as they are when no live data exists.
        if (keyList.isEmpty()) {
            return
        }
        GlobalScope.launch {
            //刷新key
            for (key in keyList) {
                val liveBean = questionBean?.live ?: continue
                key.isKeyEnable = liveBean.lives != 0 || partTimeActive
            }
            withContext(Dispatchers.Main) {
                answerIdiomKeyAdapter.setList(keyList)
            }
        }
    }

    /**展示完成动画*/
    private fun completeAnim() {
        // Nothing to animate without new completions, after teardown, or while the level bar is
        // hidden, as in part-time mode.
        if (completedIds.isEmpty()) {
            return
        }
        if (isDestroyedOrDetachedState()) {
            return
        }
        if (mViewModel.showLevelProgress.value == false) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Iterates over a copy, so a later check clearing completedIds does not disturb the
            // loop. Cells refresh one every 80 ms, so four cells finish in about 320 ms. Ids are
            // used as adapter positions because gridList is indexed by id.
            for (id in CopyOnWriteArrayList(completedIds)) {
                withContext(Dispatchers.Main) {
                    answerIdiomAdapter.notifyItemChanged(id)
                }
                delay(80)
            }
        }
    }

    /**
     * 答题结果
     */
    private fun handleAnswerResult(bean: AnswerResultBean) {
        if (isDestroyedOrDetachedState()) {
            return
        }
        bean.run {
            // A finished challenge closes the page without showing any dialog.
            if (isFinishCg) {
                finishCg()
                return
            }
            var dialogShown = false
            //提现提醒
            if (withdraw_rate_start == withdraw_rate_end && withdraw_rate_end > 0 && !partTimeActive
                && withdraw_rate_end != SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            ) {
                SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", withdraw_rate_end)
                showTxDialog()
                dialogShown = true
            }
            //弹出幸运红包随机
            if (level_rate_start == level_rate_end && !isQuestion_red_record && level_rate_end > 0 && !partTimeActive) {
                questionBean?.questions?.let { questions ->
                    val questionNum = questions.question_num
                    if (questionNum != SpHelper.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)) {
                        SpHelper.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum + 1)
                        showLuckRedPack(questionNum)
                        dialogShown = true
                    }
                }
            }

            // When a dialog opened, the next question loads from that dialog's close callback
            // instead of here.
            if (!dialogShown) {
                loadQuestion()
            }
        }
    }

    /**
     * 请求红包索引
     */
    private fun requestPendingPassRed() {
        // Sends the index once and resets it, so a repeated reward event does not request the red
        // pack twice.
        if (pendingLevelIndex != -1) {
            mViewModel.requestPassRed(pendingLevelIndex.toString())
            pendingLevelIndex = -1
        }
    }

    /**
     * 加载广告奖励
     */
    private fun loadAdReward(type: Int) {
        // The type tags the reward so the resulting ContinueEvent carries it back. No listener is
        // set here; this fragment acts on the reward only in onContinueEvent, and 5000 is the same
        // value that method requires of event.type.
        RewardAdLoader.getInstance(requireActivity())?.apply {
            setRewardInfo(type, "", "")
            setRewardListener(null)
            showRewardAd(5000, requireActivity())
        }
    }

    /**
     * 提现弹窗
     */
    private fun showTxDialog() {
        if (isDestroyedOrDetachedState() || partTimeActive) {
            return
        }
        //过滤快速点击
        if (!AppStateUtils.isFastClick("showWithdrawPack", 1000)) {
            return
        }

        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance()
        }
        txTaskDialog?.run {
            // The close listener is set again on each call because the dialog instance is reused;
            // closing loads the next question.
            setOnCloseListener {
                loadQuestion()
            }
            if (!isShowing()) {
                showDialog(this@AnswerIdiomThousandFragment.childFragmentManager, "TxTaskDialog", true)
            }
        }
    }

    /**幸运红包动画*/
    private fun showLuckyPackAnim() {
        // One shake at a time: the progress icon shakes after 750 ms, and the flag clears 100 ms
        // later.
        if (luckPackAnimRunning) {
            return
        }

        luckPackAnimRunning = true
        GlobalScope.launch {
            delay(750)
            withContext(Dispatchers.Main) {
                shakeView(mDatabind.progressIv)
            }

            delay(100)
            withContext(Dispatchers.Main) {
                luckPackAnimRunning = false
            }
        }
    }

    /**初始化*/
    override fun initView(savedInstanceState: Bundle?) {

        //沉浸式状态栏
        activity?.let {
            // Makes the status bar translucent and sizes the spacer view to the status bar height
            // so the content starts below it.
            StatusBarUtil.setTranslucentStatus(it)
            ViewHeightHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(it))
        }
        mDatabind.setClick(this)
        mDatabind.setVm(mViewModel)

        // registerForActivityResult has to be called while the fragment is being set up, before it
        // is started, so it is done here rather than on click.
        lotteryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                loadQuestion()
            }

        // Pull-to-refresh reloads the whole question.
        mDatabind.refreshLayout.setOnRefreshListener {
            loadQuestion()
        }

        (mDatabind.idiomRv.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false
        // Change animations on the idiom grid are turned off just above, because the grid is
        // redrawn with notifyDataSetChanged and notifyItemChanged many times while the user types.
        mDatabind.answerLevelRv.adapter = answerLevelAdapter
        mDatabind.idiomRv.adapter = answerIdiomAdapter
        mDatabind.answerLLy.adapter = answerIdiomKeyAdapter
        initGridClick()

        // The callback is created enabled in onAttach; it stays off until the timer turns on
        // part-time mode.
        backCallback?.isEnabled = false
    }

    private fun onFastAdModel(baseRequestModel: BaseRequestModel) {
        if (!isDestroyedOrDetachedState()) {
            questionBean?.cgInfo?.run {
                // The fast-pass count is lowered locally to match the server-side use, and the
                // button text is refreshed.
                fastNum = fastNum - 1
                showFastPass()
            }
            // Fast pass marks the first unplaced key whose text equals currentAnswer as
            // isAutoClick, clearing the mark on all others. A tap on that key then passes the
            // click throttle in the keyboard listener.
            if (keyList.isNotEmpty() && currentAnswer.isNotEmpty()) {
                for (key in keyList) {
                    key.isAutoClick = false
                }
                //标记当前答案对应的按键
                for (key in keyList) {
                    if (TextUtils.equals(currentAnswer, key.answer_str) && !key.isHide) {
                        key.isAutoClick = true
                        break
                    }
                }
                answerIdiomKeyAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onAnswerResultChanged(bean: AnswerResultBean) {
        // adSkipMode is set only by the skip-level reward. The toast shows distanceGk minus
        // question_num as the levels still left.
        if (adSkipMode) {
            val page = questionBean
            if (page != null && page.cgInfo != null && page.questions != null) {
                // For example, distanceGk 20 and question_num 5 make the toast say 15 levels
                // remain.
                showToast(
                    "恭喜闯关进度+${page.cgInfo.adReward?.gqNum}" +
                            "\n再过${page.cgInfo.distanceGk - page.questions.question_num}" +
                            "关即得${page.cgInfo.cashMoney}元"
                )
            }
        }
        handleAnswerResult(bean)
    }

    private fun handleRedPack(bean: RedPackageBean, checkState: Boolean) {
        // Shows the cash packet dialog, whose close callback loads the next question.
        if (isDestroyedOrDetachedState()) {
            return
        }
        handleRedPackage(bean)
    }

    private fun showError(it: RequestFailModel) {
        ToastUtils.showShort(it.errMsg)
    }

    private fun requestUserInfo() {
        mViewModel.requestUserInfo()
    }

    private fun loadQuestion() {
        mViewModel.requestQuestionIdiom()
    }

    private fun onUserInfoChanged(bean: AnswerUserInfoBean?) {
        // Only lives and next_live_time are copied into the existing live object, so the running
        // timer sees them on its next tick. The keyboard refreshes only when the life count
        // actually changed.
        if (bean != null) {
            questionBean?.live?.let { live ->
                val oldLives = live.lives
                live.lives = bean.live.lives
                live.next_live_time = bean.live.next_live_time
                refreshLives()
                if (oldLives != bean.live.lives) {
                    refreshKeyEnabled()
                }
            }
        }
    }

    override fun initData() {
        // First question load; later loads come from dialog closes, refresh, retries and sign-in.
        loadQuestion()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_answer_idiom_thousand
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (partTimeActive) {
                    //弹出挽留弹窗
                    showPdRetainDialog()
                } else {
                    // Outside part-time mode the callback disables itself and dispatches the press
                    // again, so the activity's own back handling runs.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        backCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun createObserver() {
        // A successful load hides the error layer and ends pull-to-refresh before the question is
        // rendered.
        mViewModel.questionIdiom.observe(this) {
            mDatabind.loadErrorLay.visibility = View.GONE
            mDatabind.refreshLayout.finishRefresh()
            onQuestionLoaded(it)
        }
        mViewModel.questionIdiomError.observe(this) {
            onLoadFail(it)
        }
        mViewModel.live.observe(this) {
            onLivesAdded(it)
        }
        mViewModel.addLifeError.observe(this) {
            showError(it)
        }
        mViewModel.redPackage.observe(this) {
            handleRedPack(it, false)
        }
        mViewModel.passRedError.observe(this) {
            showError(it)
        }
        mViewModel.userInfo.observe(this) {
            onUserInfoChanged(it)
        }
        mViewModel.answerResult.observe(this) {
            onAnswerResultChanged(it)
        }
        mViewModel.fastAdModel.observe(this) {
            onFastAdModel(it)
        }
        mViewModel.answerSignIn.observe(this) {
            onSignState(it)
        }
        mViewModel.signInResult.observe(this) {
            onSignResult(it)
        }
    }

    private fun onSignResult(result: SignInResultBean.Result?) {
        // A null result means sign-in failed. Otherwise the question reloads so the sign-in button
        // state refreshes, and the reward amount is shown.
        if (result == null) {
            ToastHelper.showToast("签到失败！")
        } else if (!isDestroyedOrDetachedState()) {
            loadQuestion()
            showToast("恭喜获得能量+${result.gold}")
        }
    }

    private fun handleRedPackage(bean: RedPackageBean) {
        if (isDestroyedOrDetachedState()) {
            return
        }
        showCashPacketDialog(bean)
    }

    /**
     * 展示红包弹窗
     */
    private fun showCashPacketDialog(bean: RedPackageBean) {
        val builder = createPopupBuilder()
        builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp2px(40))
        val popupView = AnswerCashPacketDialog(requireActivity(), bean) {
            loadQuestion()
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    private fun onSignState(result: AnswerSignInBean.Result?) {
        if (isDestroyedOrDetachedState()) {
            return
        }
        // A null result or an already finished sign-in opens no dialog.
        result?.let {
            if (it.signed_finish == true) {
                return
            }
            showSignDialog(it.daily_gold)
        }
    }

    /**快速过关按钮*/
    private fun showFastPass() {
        val bean = questionBean ?: return
        val cgInfo = bean.cgInfo ?: return
        // No fast passes left hides the button. The show event is tracked only when the visible
        // state switches from false to true; an unset value does not count.
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassShow.value = false
        } else {
            if (mViewModel.fastPassShow.value == false) {
                EventTracker.getInstance().onEvent(
                    requireActivity(), "1000answer_quicklypass_show"
                )
            }
            mViewModel.fastPassShow.value = true
            mViewModel.fastPassNumText.value = (cgInfo.fastNum).toString()

            // The guide waits 500 ms before showing; showFastPassGuide itself shows it only until
            // its preference flag is set.
            GlobalScope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    showFastPassGuide()
                }
            }
        }
    }

    /**兼职取消*/
    private fun exitPartTime() {
        // Undoes what the timer set for part-time mode: back press is released and the regular UI
        // and level bar return.
        if (partTimeActive) {
            partTimeActive = false
            //把用户限制取消
            backCallback?.isEnabled = false
            //把其他显示显示
            mViewModel.partTimeMode.value = false
            mViewModel.showLevelProgress.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so ContinueEvents reach this fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the never-ending timer; clearing the field keeps startCountDown's guard
        // consistent.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        ClickSoundHelper.release()
    }

    override fun onPause() {
        super.onPause()
        // Page-time tracking: onResume starts the page and onPause ends it, and the click sound is
        // prepared on each resume.
        EventTracker.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    override fun onResume() {
        super.onResume()
        ClickSoundHelper.prepare()
        EventTracker.getInstance().onPageStart(null, "cganswerpage_view")
    }

    /**题目加载*/
    private fun onQuestionLoaded(pageBean: QuestionIdiomBean?) {
        // A response without questions cannot be shown, so the page closes with a failure toast.
        if (pageBean?.questions == null) {
            ToastUtils.showLong("获取题目失败！")
            goBack()
            return
        }
        // Stored first because every step that follows reads questionBean. startCountDown runs
        // last and only starts a timer on the first load.
        questionBean = pageBean
        refreshLives()
        showIdiomView(pageBean.questions)
        showKeyView(pageBean.questions)
        updateLevelProgress()
        //提现
        checkTxTask()
        startCountDown()
    }

    /**检查提现任务*/
    private fun checkTxTask() {
        val bean = questionBean ?: return
        // Same withdraw rule as in handleAnswerResult; the part-time check happens inside
        // showTxDialog.
        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0) {
            if (bean.withdraw_rate_end != SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)) {
                SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.withdraw_rate_end)
                showTxDialog()
            }
        }
    }

    /**错误*/
    private fun onLoadFail(it: RequestFailModel) {
        // Ends pull-to-refresh and shows the error layer; the retry button reloads.
        mDatabind.refreshLayout.finishRefresh()
        showLoadFail()
    }

    /**展示加载失败页*/
    private fun showLoadFail() {
        mDatabind.loadErrorLay.visibility = View.VISIBLE
    }

    /**能量值增加*/
    private fun onLivesAdded(bean: LiveBean) {
        ToastUtils.showShort("增加能量值成功!")
        // Launched on a coroutine that switches to the main thread to refresh the lives display.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                refreshLives()
            }
        }
        //每七天展示一次首个插屏
        if (!DateUtils.isWithinDays(7)) {
            // Shows an interstitial when DateUtils.isWithinDays(7) is false, then saves today's
            // date under the key for the interstitial.
            showInterAd()
            //本地保存时间
            SpHelper.putString("KEY_CP_AD_LIFE", DateUtils.getCurrentDate())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isDestroyedOrDetachedState()) {
            return
        }
        // Reward types map to actions: ADD_LIFE requests a life, RED_PACK sends the pending level
        // index, and SKIP_LEVEL submits the question with score 1 in adSkipMode.
        if (event != null && event.type == 5000) {
            val rewardType = event.rewardType
            if (rewardType == AdRewardType.ADD_LIFE) {
                mViewModel.requestAddLife()
            } else if (rewardType == AdRewardType.RED_PACK) {
                requestPendingPassRed()
            } else if (rewardType == AdRewardType.SKIP_LEVEL) {
                // Set before the request, so the answer result shows the skip progress toast. It
                // stays set until the final submit in checkIdiomComplete clears it.
                adSkipMode = true
                requestAnswerCheck(1)
            }
        }
    }

    /**
     * 成语答案判断
     */
    private fun requestAnswerCheck(score: Int, level: QuestionIdiomBean? = questionBean) {
        // Nothing is sent without a question. Ids, question number and score all go to the view
        // model as strings.
        val bean = level ?: return
        val questions = bean.questions ?: return
        mViewModel.loadAnswer(
            questions.id.toString(),
            questions.question_num.toString(),
            score.toString()
        )
    }

    /** 看视频加能量 */
    fun onClickInfo() = loadAdReward(AdRewardType.ADD_LIFE)

    /**刷新 重新加载*/
    fun onClickLoadAgain() {
        // Retry from the error layer, throttled to once per 1000 ms.
        if (AppStateUtils.isFastClick("clickLoadAgain", 1000)) {
            loadQuestion()
        }
    }

    /**显示按键引导图*/
    fun showAnswerGuide() {
        // Shown once, and only after the keyboard has laid-out children, which is why showKeyView
        // posts this call.
        if (!SpHelper.getBoolean("KEY_ANSWER_GUIDE_2", false) && !isDestroyedOrDetachedState()
            && mDatabind.answerLLy.childCount > 0
        ) {
            var guideItem: View? = null
            var idiomKeyTv: View? = null
            val childCount = mDatabind.answerLLy.childCount
            for (i in 0 until childCount) {
                //获取键盘item
                if (i < mDatabind.answerLLy.childCount) {
                    val childAt = mDatabind.answerLLy.getChildAt(i)
                    //获取键盘文字
                    val textView = childAt.findViewById<TextView>(R.id.idiomKeyTv)

                    // Looks for the key whose text equals currentAnswer. If it is the first child,
                    // its data is swapped with index 2 when there are more than two children, or
                    // with index 1 otherwise, and that child becomes the target.
                    if (null != textView && TextUtils.equals(currentAnswer, textView.text)) {
                        if (i == 0 && mDatabind.answerLLy.childCount > 2) {
                            //操作键盘数值
                            Collections.swap(keyList, 0, 2)
                            answerIdiomKeyAdapter.setList(keyList)
                            val child = mDatabind.answerLLy.getChildAt(2)
                            guideItem = child
                            idiomKeyTv = child.findViewById<View>(R.id.idiomKeyTv)
                            break
                        } else if (i == 0 && mDatabind.answerLLy.childCount > 1) {
                            //操作键盘数值
                            Collections.swap(keyList, 0, 1)
                            answerIdiomKeyAdapter.setList(keyList)
                            val child = mDatabind.answerLLy.getChildAt(1)
                            guideItem = child
                            idiomKeyTv = child.findViewById<View>(R.id.idiomKeyTv)
                            break
                        }
                        guideItem = childAt
                        idiomKeyTv = textView
                    }
                }
            }

            // Gives up when another guide is showing or no matching key view was found.
            if (guideShowing || null == guideItem || null == idiomKeyTv) {
                return
            }
            guideShowing = true
            val builder = GuideBuilder()

            builder.setTargetView(idiomKeyTv)
            builder.setAlpha(180)
            builder.setHighTargetCorner(DpUtils.dp2px(10))
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    guideShowing = false
                    // The flag is saved only on dismiss. Dismissing clicks the highlighted key,
                    // which goes through the keyboard listener and fills the selected blank.
                    SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true)
                    guideItem?.performClick()
                }

                override fun onShown() {}
                override fun onMaskClick() {}
                override fun onTargetClick() {}
            })
            builder.addComponent(AnswerKeyGuideComponent())
            builder.createGuide().show(requireActivity())
        }
    }

    /**规则展示*/
    fun showHowAnswerDialog() {
        if (AppStateUtils.isFastClick("clickHowAnswer", 1000)) {
            // The rules dialog is created once and shown again on each throttled click.
            if (guideDialog == null) {
                guideDialog = IdiomGuideDialogFragment.newInstance()
            }
            guideDialog?.show(childFragmentManager, tag)
        }
    }

    fun goBack() {
        // requireActivity throws when the fragment is no longer attached; that exception is caught
        // and only printed.
        try {
            requireActivity().onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**再来一次*/
    fun onClickAgainAnswer() {
        if (AppStateUtils.isFastClick("clickAgainAnswer", 1000)) {
            loadQuestion()
        }
    }

    /**快速过关*/
    fun onClickFastPass() {
        // Throttled to 1500 ms. With zero lives outside part-time mode a toast blocks the request;
        // without live data nothing is requested, but the click is still tracked.
        if (!AppStateUtils.isFastClick("clickFastPass", 1500)) {
            return
        }
        questionBean?.live?.let { live ->
            //如果能量值没有了 且 不在兼职的时候
            if (live.lives <= 0 && !partTimeActive) {
                ToastUtils.showCenter("能量值不足!")
            } else {
                mViewModel.fastAdPass()
            }
        }
        EventTracker.getInstance()
            .onEvent(requireActivity(), "1000answer_quicklypass_click")
    }

    /**抽奖*/
    fun openLottery() {
        // The launcher registered in initView reloads the question when the lottery screen
        // returns.
        lotteryLauncher?.launch(
            BaseReplaceFragmentActivity.createIntent(
                AnswerLotteryFragment(),
                requireActivity()
            )
        )
        EventTracker.getInstance()
            .onEvent(requireActivity(), "1000answer_lotterybutton_click")
    }

    /**点击格子 => 选中或取消*/
    @SuppressLint("NotifyDataSetChanged")
    private fun initGridClick() {
        answerIdiomAdapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            ClickSoundHelper.play()
            // Completed cells and fixed cells ignore taps.
            val bean = answerIdiomAdapter.data[position]
            //跳过
            if (bean.isComplete || !bean.isSpace) {
                return@setOnItemClickListener
            }
            // Tapping an empty blank selects it. Tapping a filled blank selects it, clears its
            // text, copies the clearing into idiomList and returns the key whose id matches the
            // cell to the keyboard.
            if (TextUtils.isEmpty(bean.idiom)) {
                //选中
                selectGrid(bean.id)
                baseQuickAdapter.notifyDataSetChanged()
            } else {
                selectGrid(bean.id)
                //取消
                bean.idiom = ""

                //直接调用数据刷新 不用DiffUtil
                baseQuickAdapter.notifyDataSetChanged()

                syncGridIdiom(bean)

                if (keyList.isEmpty()) {
                    return@setOnItemClickListener
                }
                //对应key设置新值
                for (key in keyList) {
                    if (key.id != bean.id) continue
                    key.isHide = false
                    key.id = -1
                    key.isAutoClick = false
                    break
                }
                answerIdiomKeyAdapter.notifyDataSetChanged()
            }
        }
    }

    /**同步更新idiomList文字*/
    private fun syncGridIdiom(grid: IdiomCharsBean.GridsBean) {
        // Crossing idioms can hold separate objects for the same cell id, so a change is copied to
        // every grid with that id.
        if (idiomList == null || idiomList!!.isEmpty()) {
            return
        }

        for (idiomBean in idiomList!!) {
            for (item in idiomBean.grids) {
                if (item.id == grid.id) {
                    item.idiom = grid.idiom
                }
            }
        }
    }

    /**选中某个格子*/
    private fun selectGrid(id: Int) {
        // Leaves exactly the cells with the given id selected and turns on the select animation
        // for every cell.
        for (item in gridList) {
            item.isShowAnim = true
            item.isSelect = item.id == id
        }
    }

    /**幸运红包点击*/
    fun clickLuckPacket() {
        // Tapping hides the tip if it is showing; otherwise it shows it and hides it again after
        // 1.5 s.
        val tipsView = mDatabind.luckyPackTipsIv
        if (tipsView.visibility == View.VISIBLE) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            GlobalScope.launch {
                delay(1500)
                withContext(Dispatchers.Main) {
                    tipsView.visibility = View.GONE
                }
            }
        }
    }

    /**展示签到框*/
    fun onClickSign() {
        if (!AppStateUtils.isFastClick("showSignDialog", 1000)) {
            return
        }
        mViewModel.requestAnswerSignInList()
        EventTracker.getInstance()
            .onEvent(requireActivity(), "1000answer_signbutton_click")
    }

    /**看广告跳关*/
    fun onClickAdPass() {
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipDayNum
                ?: 0) <= 0
        ) {
            ToastUtils.showCenter("今日机会已用完")
            return
        }

        if (AppStateUtils.isFastClick("clickAdPass", 5000)) {
            loadAdReward(AdRewardType.SKIP_LEVEL)
            EventTracker.getInstance()
                .onEvent(requireActivity(), "1000answer_adbutton_click")
        }
    }

    /**震感*/
    private var scaleAnimation: ScaleAnimation? = null

    fun shakeView(target: View) {
        // The scale animation is built once and reused. With CycleInterpolator(1f) each 200 ms run
        // follows one sine wave, taking the scale from 1 up to 1.1, down to 0.9 and back to 1
        // around the view's center. repeatCount 3 plays four runs, about 800 ms in all.
        if (null == scaleAnimation) {
            scaleAnimation = ScaleAnimation(
                1f,
                1.1f,
                1f,
                1.1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        scaleAnimation?.let {
            it.interpolator = CycleInterpolator(1f)
            it.repeatCount = 3
            it.duration = 200
            target.startAnimation(it)
        }
    }
}
