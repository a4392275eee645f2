/*
 * Runs the challenge home screen. The view model's home data arrives through the homeResult
 * observer, which stores it and calls updateHomeUi. updateHomeUi branches on bmCgStatus to set the
 * start button, progress bar, notice text and three CountDownTimers. Most popups are built once
 * with XPopup and then reused; the challenge result dialog is built fresh on each call. Clicks and
 * dialog callbacks call view-model requests, whose LiveData results return through createObserver
 * and often end in refreshHome. Lifecycle hooks handle music, the rolling flipper, the first load
 * and refreshes after returning from other screens.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityListener
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppEvents
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.formatDuration
import com.garrilix.common.utils.formatMinutesSeconds
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActionCallback
import unnamed.AlipayAuthHelper
import unnamed.BgMusicController
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ThreadUtils
import unnamed.ViewHeightHelper
import unnamed.setSingleClick

/**
 * As a Refreshable, a host can call refresh(), which reloads home data only under the strict login
 * check.
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(),
    Refreshable {
    /**
     * Each timer is replaced by its start method, which first cancels the previous one. All three
     * are cancelled in onDestroyView.
     */
    private var passProgressTimer: CountDownTimer? = null
    private var liveCountdownTimer: CountDownTimer? = null
    private var withdrawTimer: CountDownTimer? = null
    /**
     * Remaining lives time in ms, tracked by hand only in accelerated mode. Each tick cuts it by
     * 2000.
     */
    private var countdownMillis: Long = 0L
    /**
     * Copied from cgingInfo.sjjsb_time only while bmCgStatus is 2. Accelerated live ticks take 2
     * off it, and once it reaches 0 or less they request a home refresh instead.
     */
    private var sjjsbTime = 0
    /**
     * Set before opening another screen. The next onResume reloads home once and clears it.
     */
    private var needsRefresh = false
    /**
     * Set when the first successful load shows the sign-up dialog instead of requesting the
     * sign-in list. The dialog's onDismiss makes that request and clears the flag.
     */
    private var pendingLimitedActivity = false
    /**
     * Each popup is created on first show and then reused, so constructor arguments are only read
     * on that first build.
     */
    private var selectWithdrawPopup: BasePopupView? = null
    private var gameTaskPopup: BasePopupView? = null
    private var signInPopup: BasePopupView? = null
    private var securityPopup: BasePopupView? = null
    private var energyOverPopup: BasePopupView? = null
    private var limitedActivityPopup: BasePopupView? = null
    private var rankPopup: BasePopupView? = null
    /**
     * Animation managers are built on first play and set to null in onDestroyView, so a new view
     * builds them again.
     */
    private var redPacketAnim: AnimManager? = null
    private var idiomAnim: AnimManager? = null
    private var goldAnim: AnimManager? = null
    private var thousandsAnimator: Animator? = null
    /**
     * Latest data from a home response. Some observers change fields on it locally (bmCgStatus,
     * bind_phone) before the next refresh arrives.
     */
    private var homeResult: AnswerHomeBean.Result? = null
    /**
     * Makes loadOnVisible request home data at most once per created view.
     */
    private var dataRequested = false
    /**
     * True until the first onResume. While it is set, setUserVisibleHint takes its hide path
     * rather than loading.
     */
    private var firstResume = true
    /**
     * Lets the first home response with data start background music once per view.
     */
    private var firstStatusLoad = true
    /**
     * Not reset in onCreateView, so the first-load popup choice in updateHomeUi runs once per
     * fragment instance, not once per view.
     */
    private var initialLoadDone = false

    override fun layoutId(): Int = R.layout.frament_answer_home

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resetting these flags lets a re-created view request data, run its first resume and
        // start music again.
        dataRequested = false
        firstResume = true
        firstStatusLoad = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initData() {
        // The binding's click variable gets the ranking handler. Its vm variable gets this
        // fragment itself, not mViewModel.
        mDatabind.click = RankingClickListener()
        mDatabind.vm = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeBg.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        // The music preference defaults to on when unset. Only the icon is set here; playback
        // starts with the first home response.
        val open = SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true)
        mDatabind.includeHomeTopBar.ivSound.setImageResource(if (open) R.mipmap.icon_open_vioce else R.mipmap.icon_close_vioce)
        initEvent()
        initThousandsAnim()
    }

    private fun initStatusBar() {
        StatusBarUtil.initStatusBar(requireActivity())
        ViewHeightHelper.setViewHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(requireActivity()))
    }

    private fun initEvent() {
        // Flips the stored preference, then plays or pauses music and swaps the icon through
        // updateBgMusicIcon.
        mDatabind.includeHomeTopBar.ivSwitchBg.setSingleClick {
            val open = !SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true)
            SpHelper.putBoolean("KEY_OPEN_BG_MUSIC", open)
            updateBgMusicIcon(open)
        }
        mDatabind.includeHomeTopBar.stvRule.setSingleClick {
            // TextUtils.isEmpty treats null as empty, so a missing link also shows the toast and
            // opens nothing.
            val url = homeResult?.ctivity_rules_link
            if (TextUtils.isEmpty(url)) {
                ToastHelper.showToast("暂无链接")
                return@setSingleClick
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtras(bundleOf("web_url" to url, "web_titlebar_bg_is_alpha" to true))
            startActivity(intent)
        }
        // Unlike the other entries, this uses a plain click listener, not setSingleClick.
        mDatabind.btnStartUp.setOnClickListener { onStartClick(it) }
        mDatabind.swipeRefresh.setOnRefreshListener { onRefresh() }
        // needsRefresh makes home reload when the user comes back from the wallet screen.
        mDatabind.includeHomeTopBar.toTxIv.setSingleClick {
            needsRefresh = true
            EventTracker.instance().track(App.EVENT_PAGE, "cgpg_cashenter_click")
            BaseReplaceFragmentActivity.start(UserWalletFragment(), activity)
        }
        // Opens the result dialog with type 1, using whatever challengeResult the view model holds
        // at that moment.
        mDatabind.lavUnWithdraw.setSingleClick {
            EventTracker.instance().track(App.EVENT_PAGE, "qytxpopup_show")
            showChallengeResultDialog(1)
        }
        mDatabind.lavTask.setSingleClick {
            EventTracker.instance().track(App.EVENT_PAGE, "cgpg_task_click")
            showGameTaskDialog()
        }
    }

    private fun onRefresh() {
        // Clears the spinner after 4 s even if no response comes. The homeResult observer clears
        // it sooner on any response.
        mDatabind.root.postDelayed({ mDatabind.swipeRefresh.isRefreshing = false }, 4000)
        refreshHome()
    }

    private fun onStartClick(view: View) {
        // A user who is not logged in gets a silent return.
        if (!AppStateUtils.isLoggedIn()) return
        startGame()
    }

    /**
     * The sign-up dialog's sign-up action calls requestSignupActivity. A signupState of "1" then
     * dismisses this dialog through its observer.
     */
    private fun showLimitedActivityDialog() {
        if (limitedActivityPopup == null) {
            val builder = createPopupBuilder()
            // Uses the full screen width. Most other dialogs here use the width minus 40 dp.
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()))
            val dialog = LimitedActivityDialog(requireContext(), object : LimitedActivityListener {
                override fun onSignUpClick() {
                    EventTracker.instance().track(App.EVENT_PAGE, "cgpg_qycgpopup_click")
                    mViewModel.requestSignupActivity()
                }

                override fun onRuleClick() {
                    val url = homeResult?.ctivity_rules_link
                    if (TextUtils.isEmpty(url)) {
                        ToastHelper.showToast("暂无链接")
                        return
                    }
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "web_url" to url,
                            "web_titlebar_bg_is_alpha" to true
                        )
                    )
                    requireActivity().startActivity(intent)
                }

                // Only the sign-in check deferred by the first load runs here. Later dismissals
                // find the flag cleared and do nothing.
                override fun onDismiss() {
                    if (pendingLimitedActivity) {
                        mViewModel.requestAnswerSignInList()
                        pendingLimitedActivity = false
                    }
                }
            })
            builder.asCustom(dialog)
            limitedActivityPopup = dialog
        }
        limitedActivityPopup?.show()
    }

    private fun showRankDialog() {
        if (rankPopup == null) {
            val builder = createPopupBuilder()
            // The width limit leaves a total of 40 dp of horizontal margin.
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp(40))
            val dialog = RankDialog(requireContext(), mViewModel)
            builder.asCustom(dialog)
            rankPopup = dialog
        }
        rankPopup?.show()
    }

    private fun showSelectWithdrawDialog() {
        if (selectWithdrawPopup == null) {
            val builder = createPopupBuilder()
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp(40))
            val dialog =
                SelectWithdrawWayDialog(requireActivity(), mViewModel)
            builder.asCustom(dialog)
            selectWithdrawPopup = dialog
        }
        selectWithdrawPopup?.show()
    }

    /**
     * Uses its own builder: slides in from the bottom, can be dragged, and ignores outside
     * touches.
     */
    private fun showGameTaskDialog() {
        if (gameTaskPopup == null) {
            val builder = XPopup.Builder(requireContext())
            builder.popupAnimation(PopupAnimation.TranslateFromBottom)
            builder.dismissOnTouchOutside(false)
            builder.enableDrag(true)
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()))
            // The callbacks, in order: start the game; open the wallet with a refresh on return;
            // refresh home and fly red packets to the top bar; request the sign-in list.
            val dialog = GameTaskDialog(
                requireContext(),
                mViewModel,
                { startGame() },
                {
                    needsRefresh = true
                    BaseReplaceFragmentActivity.start(UserWalletFragment(), activity)
                },
                {
                    refreshHome()
                    startRedPacketAnim(mDatabind.ivGoldTarget)
                },
                { mViewModel.requestAnswerSignInList() }
            )
            builder.asCustom(dialog)
            gameTaskPopup = dialog
        }
        gameTaskPopup?.show()
    }

    /**
     * At status 1 this shows the sign-up dialog instead. Otherwise the idiom animation flies from
     * the gold icon, and its end opens the answer screen.
     */
    fun startGame() {
        if (!showChallengePopupIfNeeded()) playIdiomAnim(mDatabind.includeHomeTopBar.ivGold)
    }

    private fun updateHomeUi(response: ApiResponse<AnswerHomeBean.Result?>?) {
        // homeResult was just set from the response's data, so a response without data leaves the
        // screen unchanged.
        if (isDestroyedOrDetachedState()) return
        if (homeResult == null) return
        // Music starts on the first response with data, before the success check.
        if (firstStatusLoad) {
            BgMusicController.play()
            firstStatusLoad = false
        }
        if (response?.status == Status.SUCCESS) {
            // The first successful load either shows the sign-up dialog (status 1) and defers the
            // sign-in check to its dismissal, or requests the sign-in list right away.
            if (!initialLoadDone) {
                if (!showChallengePopupIfNeeded()) {
                    mViewModel.requestAnswerSignInList()
                } else {
                    pendingLimitedActivity = true
                }
                initialLoadDone = true
            }
            // Statuses 3 and 4 hide the rolling broadcast. Any other status requests the list and
            // shows the flipper.
            if (homeResult?.bmCgStatus == 3 || homeResult?.bmCgStatus == 4)
                mDatabind.vfRollingInfo.gone()
            else {
                mViewModel.requestRollingList()
                mDatabind.vfRollingInfo.visible()
            }
            val remainingTime = homeResult?.cgingInfo?.remainingTime ?: 0
            // A remaining time of -1 requests the challenge result. Its observer opens a result
            // dialog for bm_cg_status 2 or 5. Missing cgingInfo counts as 0, so nothing is
            // requested.
            if (remainingTime == -1) mViewModel.requestAnswerResult()
            val lives = homeResult?.live?.lives
            val nextLiveTime = homeResult?.live?.next_live_time
            val sjjsbTime = homeResult?.cgingInfo?.sjjsb_time
            val binding = mDatabind.includeHomeTopBar
            binding.tvLives.text = lives.toString()
            binding.tvBalance.text = "¥" + homeResult?.withdrawalLimit
            // A next_live_time of -1 shows a fixed label instead of a minutes:seconds value.
            binding.tvCountdown.text = if (nextLiveTime == -1) "已满" else
                formatMinutesSeconds(nextLiveTime?.toLong())
            // The sjjsb row and field change only at status 2. At other statuses the field keeps
            // its last value.
            if (homeResult?.bmCgStatus == 2) {
                binding.layoutSjjsb.visibility =
                    if ((sjjsbTime ?: 0) > 0) View.VISIBLE else View.GONE
                this.sjjsbTime = sjjsbTime ?: 0
            }
            // next_live_time is in seconds. For example, 90 becomes a 90000 ms countdown. A value
            // of -1 or anything 0 or below stops the timer. The countdown runs in accelerated mode when
            // sjjsb_time is positive.
            if (nextLiveTime == -1 || (nextLiveTime ?: 0) <= 0) cancelLiveTimer()
            else startLiveCountdown((nextLiveTime ?: 0) * 1000L, (sjjsbTime ?: 0) > 0)
            // cgadopt is in seconds. For example, 120 shows the no-withdraw group and starts a
            // 120000 ms countdown; 0 or a missing value only hides the group.
            val withdrawWait = homeResult?.cgadopt ?: 0
            mDatabind.gpNoWithdraw.visibility = if (withdrawWait > 0) View.VISIBLE else View.GONE
            if (withdrawWait > 0) startWithdrawCountdown(withdrawWait * 1000L)
            // Statuses 1, 3 and 4 share this layout: a 36 dp top margin, the start image, the
            // progress bar hidden and the notice shown.
            if (homeResult?.bmCgStatus == 3 || homeResult?.bmCgStatus == 4 || homeResult?.bmCgStatus == 1) {
                val params =
                    mDatabind.ivStartUp.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DpUtils.dp(36)
                mDatabind.ivStartUp.layoutParams = params
                mDatabind.btnStartUp.setImageResource(R.mipmap.btn_start_up)
                mDatabind.includePassProgressBar.root.visibility = View.GONE
                mDatabind.tvNoticeInfo.visibility = View.VISIBLE
            }
            // Any status outside 1 to 4 leaves the notice text and tip as they were.
            when (homeResult?.bmCgStatus) {
                1 -> {
                    showThousandsTip(true)
                    mDatabind.tvNoticeInfo.text =
                        Html.fromHtml("报名闯关，最高可得<font color='#F0393A'>1000元</font>")
                }
                // At status 2 the button becomes continue and the progress bar shows cgNum against
                // a fixed 1000. For example, cgNum 250 gives "250/1000". A positive remainingTime
                // in seconds starts the pass timer.
                2 -> {
                    val params =
                        mDatabind.ivStartUp.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = DpUtils.dp(25)
                    mDatabind.ivStartUp.layoutParams = params
                    showThousandsTip(true)
                    mDatabind.btnStartUp.setImageResource(R.mipmap.btn_continue_pass)
                    mDatabind.includePassProgressBar.root.visibility = View.VISIBLE
                    mDatabind.tvNoticeInfo.visibility = View.GONE
                    val info = homeResult?.cgingInfo
                    val progressBinding = mDatabind.includePassProgressBar
                    progressBinding.progressBar.progress = info?.cgNum ?: 0
                    progressBinding.tvTimeLeft.text = Html.fromHtml(
                        "剩余时间:<font color='#F0393A'>" +
                                formatDuration(info?.remainingTime?.toLong()) + "</font>"
                    )
                    progressBinding.tvProgress.text = "${info?.cgNum}/1000"
                    if ((info?.remainingTime ?: 0) > 0) {
                        startPassTimer((info?.remainingTime ?: 0) * 1000L)
                    }
                    progressBinding.tvPassed.text =
                        Html.fromHtml("已闯:<font color='#F0393A'>" + info?.cgNum + "关</font>")
                }
                // Status 3 shows the levels-and-amount message when drawRule.money is positive.
                // Otherwise it shows the routine_money message, the same one status 4 uses.
                3 -> {
                    showThousandsTip(false)
                    val rule = homeResult?.drawRule
                    mDatabind.tvNoticeInfo.text = if ((rule?.money ?: 0) > 0)
                        Html.fromHtml(
                            "再闯<font color='#F0393A'>" + rule?.num +
                                    "关，</font>可提现<font color='#F0393A'>" + rule?.money + "元</font>"
                        )
                    else
                        Html.fromHtml("再赚<font color='#F0393A'>" + rule?.routine_money + "</font>元，即可提现")
                }
                4 -> {
                    showThousandsTip(false)
                    val rule = homeResult?.drawRule
                    mDatabind.tvNoticeInfo.text =
                        Html.fromHtml("再赚<font color='#F0393A'>" + rule?.routine_money + "</font>元，即可提现")
                }
            }
        }
    }

    private fun showThousandsTip(show: Boolean) {
        if (show) {
            mDatabind.tvThousandsYuanTip.visible()
            // Starts when stopped, resumes when paused (a paused animator still reports running),
            // and pauses only when running. A null animator does nothing on either path.
            if (thousandsAnimator?.isRunning == false) thousandsAnimator?.start() else thousandsAnimator?.resume()
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            if (thousandsAnimator?.isRunning == true) thousandsAnimator?.pause()
        }
    }

    /**
     * Only one withdraw countdown runs at a time. Each tick writes the remaining whole seconds
     * through formatDuration, and the finish hides the no-withdraw group.
     */
    private fun startWithdrawCountdown(millis: Long) {
        cancelWithdrawTimer()
        withdrawTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(m: Long) {
                if (isDestroyedOrDetachedState()) return
                mDatabind.tvWithdrawCountdown.text = formatDuration(m / 1000)
            }

            override fun onFinish() {
                if (isDestroyedOrDetachedState()) return
                mDatabind.gpNoWithdraw.gone()
                cancelWithdrawTimer()
            }
        }
        withdrawTimer?.start()
    }

    private fun fillRollingInfo(result: AnswerRollingBean.Result) {
        // Clearing the views and stopping the flipper first keeps repeated responses from stacking
        // pages. An empty list leaves the flipper empty and stopped.
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) mDatabind.vfRollingInfo.stopFlipping()
        if (result.broadcastList?.isEmpty() == true) return
        val total = result.broadcastList?.size ?: 0
        // two rolling items per page
        val pages = if (total % 2 == 1) (total / 2) + 1 else total / 2
        // For example, 5 items give 3 pages: indexes 0 and 1, 2 and 3, and 4 alone.
        for (p in 0 until pages) {
            val pageLayout = LinearLayout(requireContext())
            pageLayout.orientation = LinearLayout.VERTICAL
            // One LayoutParams object is shared by both items on a page, so each gets the same 8
            // dp top margin.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = DpUtils.dp(8)
            val first = p * 2
            if (first < total) {
                val itemBinding = ItemRollingInfoBinding.inflate(layoutInflater)
                itemBinding.item = result.broadcastList?.get(first)
                pageLayout.addView(itemBinding.root, lp)
            }
            val second = first + 1
            if (second < total) {
                val itemBinding = ItemRollingInfoBinding.inflate(layoutInflater)
                itemBinding.item = result.broadcastList?.get(second)
                pageLayout.addView(itemBinding.root, lp)
            }
            mDatabind.vfRollingInfo.addView(pageLayout)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    /**
     * Returns true only at status 1, after tracking and showing the sign-up dialog. Callers then
     * skip their usual action.
     */
    private fun showChallengePopupIfNeeded(): Boolean {
        Log.d("状态值", homeResult?.bmCgStatus.toString())
        if (homeResult?.bmCgStatus == 1) {
            EventTracker.instance().track(App.EVENT_PAGE, "cgpg_qycgpopup_show")
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    /**
     * The manager is built once per view and flies an image from startView to ivIdiomTarget in 600
     * ms. The end listener reads homeResult when the animation ends, so it uses the latest data.
     */
    private fun playIdiomAnim(startView: View?) {
        if (!AppStateUtils.isLoggedInAllowed()) return
        if (startView == null) return
        if (idiomAnim == null) {
            val builder = AnimManager.Builder()
            builder.setActivity(requireActivity())
            builder.setDuration(600)
            builder.setModule(AnimManager.AnimModule.SMALL)
            builder.setView(startView)
            builder.setTarget(mDatabind.ivIdiomTarget)
            builder.setListener(object : AnimManager.AnimListener {
                override fun onAnimStart(animManager: AnimManager) {}

                override fun onAnimEnd(animManager: AnimManager) {
                    // At the end, outside status 2 with 0 or fewer lives, the energy dialog opens
                    // instead of a screen. Otherwise status 2 opens the thousand screen and any
                    // other status opens the QY screen, with needsRefresh set for the return.
                    idiomAnim?.stopAnim()
                    val inChallenge = homeResult?.bmCgStatus == 2
                    val live = homeResult?.live?.lives ?: 0
                    if (!inChallenge && live <= 0) {
                        showEnergyOverDialog()
                        return
                    }
                    needsRefresh = true
                    if (homeResult?.bmCgStatus == 2) EventTracker.instance()
                        .track(App.EVENT_PAGE, "cgpg_qycganswer_ready")
                    BaseReplaceFragmentActivity.start(
                        if (homeResult?.bmCgStatus != 2) AnswerQYFragment() else AnswerIdiomThousandFragment(),
                        activity
                    )
                }
            })
            builder.setImageUrl("animImgUrl")
            idiomAnim = builder.build()
        }
        idiomAnim?.play()
    }

    private fun showChallengeResultDialog(type: Int) {
        val builder = createPopupBuilder()
        // A new dialog is built on every call, so it always shows the current challengeResult. In its
        // callback, 0 signs up and 1 starts withdraw.
        val dialog = AnswerResultDialog(requireActivity(), type, mViewModel.challengeResult.value) {
            when (it) {
                0 -> mViewModel.requestSignupActivity()
                1 -> {
                    EventTracker.instance().track(App.EVENT_PAGE, "qytxpopup_click")
                    // Only an explicit bind_phone of false routes to phone verification. true or
                    // null goes straight to the withdraw choice.
                    if (homeResult?.bind_phone == false) showSecurityVerificationDialog()
                    else showSelectWithdrawDialog()
                }
            }
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Every response clears the spinner and sets the binding's item to the whole response, not
        // just its data, before updateHomeUi runs.
        mViewModel.homeResult.observe(this) {
            mDatabind.swipeRefresh.isRefreshing = false
            mDatabind.item = it
            homeResult = it?.data
            updateHomeUi(it)
        }
        // After a successful sign-up, bmCgStatus is set to 2 locally so the idiom flight's end
        // skips the lives check and opens the thousand screen before the refreshed data arrives.
        mViewModel.signupState.observe(this) { success ->
            if (!isDestroyedOrDetachedState() && success == "1") {
                limitedActivityPopup?.dismiss()
                homeResult?.bmCgStatus = 2
                refreshHome()
                playIdiomAnim(mDatabind.includeHomeTopBar.ivGold)
            }
        }
        // The sign-in dialog shows only when the list exists, signing is not finished, and today's
        // entry is not marked is_signed 1. With no entry flagged as today, the dialog still shows.
        mViewModel.signInList.observe(this) { result ->
            if (isDestroyedOrDetachedState()) return@observe
            if (result == null || result.signed_finish == true) return@observe
            val today = result.daily_gold?.filter { it.is_today == true }
            if (today != null && today.isNotEmpty() && today[0].is_signed == 1) return@observe
            showSignInDialog(result.daily_gold)
        }
        // A non-null result dismisses the dialog, reloads home, scrolls to the top and flies red
        // packets. A null result shows the failure toast.
        mViewModel.signInResult.observe(this) {
            if (!isDestroyedOrDetachedState() && it != null) {
                signInPopup?.dismiss()
                refreshHome()
                mDatabind.scrollView.smoothScrollTo(0, 0)
                startRedPacketAnim(mDatabind.ivGoldTarget)
            } else ToastHelper.showToast("签到失败！")
        }
        mViewModel.rollingList.observe(this) {
            if (isDestroyedOrDetachedState()) return@observe
            if (it != null) fillRollingInfo(it)
        }
        // bm_cg_status 2 opens the result dialog as type 0 and 5 as type 1. Other values show
        // nothing.
        mViewModel.challengeResult.observe(this) {
            if (isDestroyedOrDetachedState()) return@observe
            if (it != null) when (it.bm_cg_status) {
                2 -> showChallengeResultDialog(0)
                5 -> showChallengeResultDialog(1)
            }
        }
        mViewModel.faceResult.observe(this) { if (isDestroyedOrDetachedState()) return@observe }
        // A missing auth_str becomes an empty string. The app event observed next passes userId,
        // alipayOpenId and authCode to bindAlipay.
        mViewModel.alipayAuth.observe(this) {
            if (isDestroyedOrDetachedState()) return@observe
            if (it != null) AlipayAuthHelper.instance()
                .startAuth(it.auth_str ?: "", requireActivity())
        }
        AppEvents.get().event().observeInFragment(this) {
            val userId = it.userId
            val alipayOpenId = it.alipayOpenId
            val authCode = it.authCode
            if (isDestroyedOrDetachedState()) return@observeInFragment
            mViewModel.bindAlipay(userId, alipayOpenId, authCode)
        }
        // The energy dialog is dismissed for any result. Only a non-null one reloads home, flies
        // gold to the top bar and shows the success toast.
        mViewModel.takeLivesResult.observe(this) {
            energyOverPopup?.dismiss()
            if (it != null) {
                refreshHome()
                startGoldAnim(mDatabind.ivGoldTarget)
                ToastHelper.showToast("免费领能量成功")
            }
        }
        // Any withdraw result closes the choice dialog. Only true shows the success toast and
        // hides the no-withdraw group.
        mViewModel.withdrawState.observe(this) {
            if (isDestroyedOrDetachedState()) return@observe
            selectWithdrawPopup?.dismiss()
            if (it == true) {
                ToastHelper.showToast(getString(R.string.apply_withdraw_success))
                mDatabind.gpNoWithdraw.gone()
            }
        }
        // bind_phone is set locally so later withdraw taps in showChallengeResultDialog skip
        // verification until fresh data replaces homeResult.
        mViewModel.bindMobileState.observe(this) {
            if (it == true) {
                homeResult?.bind_phone = true
                securityPopup?.dismiss()
                showSelectWithdrawDialog()
            }
        }
        // After a login, both the challenge result and home data are requested again.
        appViewModel.loginState.observeInFragment(this) {
            if (it == true) {
                mViewModel.requestAnswerResult()
                refreshHome()
            }
        }
    }

    override fun refresh() {
        if (!AppStateUtils.isLoggedInStrict()) return
        refreshHome()
    }

    /**
     * The dialog's action requests lives. The takeLivesResult observer dismisses it.
     */
    private fun showEnergyOverDialog() {
        if (energyOverPopup == null) {
            val builder = createPopupBuilder()
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp(40))
            val dialog = EnergyOverDialog(requireActivity()) {
                mViewModel.requestTakeLives()
            }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    private fun updateBgMusicIcon(play: Boolean) {
        if (play) {
            BgMusicController.play()
            mDatabind.includeHomeTopBar.ivSound.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            BgMusicController.pause()
            mDatabind.includeHomeTopBar.ivSound.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    /**
     * Same pattern as the withdraw countdown. When it finishes, the progress bar is hidden and the
     * notice shown, without waiting for new data.
     */
    private fun startPassTimer(millis: Long) {
        cancelPassTimer()
        passProgressTimer = object : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(m: Long) {
                if (isDestroyedOrDetachedState()) return
                mDatabind.includePassProgressBar.tvTimeLeft.text =
                    Html.fromHtml("剩余时间:" + "<font color='#F0393A'>" + formatDuration(m / 1000) + "</font>")
            }

            override fun onFinish() {
                if (isDestroyedOrDetachedState()) return
                mDatabind.includePassProgressBar.root.visibility = View.GONE
                mDatabind.tvNoticeInfo.visibility = View.VISIBLE
                cancelPassTimer()
            }
        }
        passProgressTimer?.start()
    }

    /**
     * Loaded once per view in initView and aimed at the thousand-yuan tip. showThousandsTip
     * starts, resumes or pauses it.
     */
    private fun initThousandsAnim() {
        thousandsAnimator = AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.repeat_infinite_rotate_y_10_dp
        )
        thousandsAnimator?.setTarget(mDatabind.tvThousandsYuanTip)
    }

    /**
     * One reused manager flies gold from startView to the top bar gold icon in 1000 ms.
     */
    private fun startGoldAnim(startView: View?) {
        if (isDestroyedOrDetachedState()) return
        if (startView == null) return
        if (goldAnim == null) {
            val builder = AnimManager.Builder()
            builder.setActivity(requireActivity())
            builder.setModule(AnimManager.AnimModule.SMALL)
            builder.setView(startView)
            builder.setTarget(mDatabind.includeHomeTopBar.ivGold)
            builder.setListener(object : AnimManager.AnimListener {
                override fun onAnimStart(animManager: AnimManager) {}

                override fun onAnimEnd(animManager: AnimManager) {
                    ThreadUtils.postDelayed(object : ActionCallback() {
                        override fun run() {
                            stopAllAnims()
                        }
                    }, 2000)
                }
            })
            builder.setImageUrl("")
            builder.setDuration(1000)
            goldAnim = builder.build()
        }
        // play is called five times, at 0, 100, 200, 300 and 400 ms. Each end schedules
        // stopAllAnims 2 s later.
        playGoldAnim()
        postGoldAnimDelayed(100)
        postGoldAnimDelayed(200)
        postGoldAnimDelayed(300)
        postGoldAnimDelayed(400)
    }

    /**
     * Delayed posts can run after the view is gone. This check, and goldAnim being null after
     * onDestroyView, stop them from playing.
     */
    private fun playGoldAnim() {
        if (isDestroyedOrDetachedState()) return
        goldAnim?.play()
    }

    private fun postGoldAnimDelayed(delayMillis: Long) {
        ThreadUtils.postDelayed(object : ActionCallback() {
            override fun run() {
                playGoldAnim()
            }
        }, delayMillis)
    }

    /**
     * Stops all three managers, whichever of them exist, not only the one whose animation ended.
     */
    private fun stopAllAnims() {
        redPacketAnim?.stopAnim()
        idiomAnim?.stopAnim()
        goldAnim?.stopAnim()
    }

    /**
     * Same staggered pattern as the gold flight, but aimed at the top bar's red target.
     */
    private fun startRedPacketAnim(startView: View?) {
        if (isDestroyedOrDetachedState()) return
        if (startView == null) return
        if (redPacketAnim == null) {
            val builder = AnimManager.Builder()
            builder.setActivity(requireActivity())
            builder.setModule(AnimManager.AnimModule.SMALL)
            builder.setView(startView)
            builder.setTarget(mDatabind.includeHomeTopBar.ivRedTarget)
            builder.setListener(object : AnimManager.AnimListener {
                override fun onAnimStart(animManager: AnimManager) {}

                override fun onAnimEnd(animManager: AnimManager) {
                    ThreadUtils.postDelayed(object : ActionCallback() {
                        override fun run() {
                            stopAllAnims()
                        }
                    }, 2000)
                }
            })
            builder.setImageUrl("red")
            builder.setDuration(1000)
            redPacketAnim = builder.build()
        }
        playRedAnim()
        postRedAnimDelayed(100)
        postRedAnimDelayed(200)
        postRedAnimDelayed(300)
        postRedAnimDelayed(400)
    }

    private fun playRedAnim() {
        // Re-checked because delayed posts can fire after the view is destroyed.
        if (isDestroyedOrDetachedState()) return
        redPacketAnim?.play()
    }

    private fun postRedAnimDelayed(delayMillis: Long) {
        ThreadUtils.postDelayed(object : ActionCallback() {
            override fun run() {
                playRedAnim()
            }
        }, delayMillis)
    }

    /**
     * Tracked on every call. The list is passed only when the dialog is first built, and later
     * calls reshow that same dialog.
     */
    private fun showSignInDialog(list: List<AnswerSignInBean.Result.Daily_gold>?) {
        EventTracker.instance().track(App.EVENT_PAGE, "cgpg_signmoneypopup_show")
        if (signInPopup == null) {
            val builder = createPopupBuilder()
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp(40))
            val dialog = AnswerHomeSignInDialog(requireActivity(), mViewModel, list)
            builder.asCustom(dialog)
            signInPopup = dialog
        }
        signInPopup?.show()
    }

    /**
     * The dialog opens the keyboard itself and moves up with it. The bindMobileState observer
     * closes it and opens the withdraw choice.
     */
    private fun showSecurityVerificationDialog() {
        if (securityPopup == null) {
            val builder = createPopupBuilder()
            builder.autoOpenSoftInput(true)
            builder.moveUpToKeyboard(true)
            val dialog =
                SecurityVerificationDialog(requireActivity(), mViewModel)
            builder.asCustom(dialog)
            securityPopup = dialog
        }
        securityPopup?.show()
    }

    /**
     * Page tracking starts on every call, and home is requested once per view. Without data yet,
     * the flipper, sign-up popup and music steps are skipped until a later visible call.
     */
    private fun loadOnVisible() {
        EventTracker.instance().pageStart(null, "cghomepage_view")
        EventTracker.instance().track(App.EVENT_PAGE, "cgpg_ready")
        if (!dataRequested) {
            refreshHome()
            dataRequested = true
        }
        if (homeResult == null) return
        if (!mDatabind.vfRollingInfo.isFlipping)
            mDatabind.vfRollingInfo.startFlipping()
        showChallengePopupIfNeeded()
        BgMusicController.play()
    }

    /**
     * Counts down lives time in one of two modes. Normally the label shows the platform's
     * remaining time. When accelerated is set, a separate countdownMillis is cut by 2000 ms on each 1 s
     * tick, so the label runs twice as fast. For example, ms = 60000 shows 58, 56, … and finishes
     * after about 30 ticks.
     */
    private fun startLiveCountdown(ms: Long, accelerated: Boolean) {
        // Cancelling first lets each home response replace a running countdown instead of running
        // two.
        cancelLiveTimer()
        countdownMillis = ms
        liveCountdownTimer = object : CountDownTimer(ms, 1000) {
            override fun onTick(m: Long) {
                if (isDestroyedOrDetachedState()) return
                // In accelerated mode the platform's m is ignored. countdownMillis must be set before the
                // timer starts, or the first tick would read the value from the previous run.
                val left = if (accelerated) countdownMillis - 2000 else m
                if (accelerated) countdownMillis = left
                if (accelerated) {
                    // For example, sjjsbTime 6 becomes 4, 2 and then 0 over three ticks. From the
                    // fourth tick on, each accelerated tick requests a home refresh.
                    if (sjjsbTime > 0) sjjsbTime -= 2
                    else refreshHome()
                }
                // A left value of 0 or less runs onFinish by hand, which cancels this timer and
                // refreshes. This lets the accelerated path end before the platform timer does.
                if (left <= 0) onFinish()
                else mDatabind.includeHomeTopBar.tvCountdown.text =
                    formatMinutesSeconds(left / 1000)
            }

            override fun onFinish() {
                if (isDestroyedOrDetachedState()) return
                // Cancelling here matters when onTick calls onFinish by hand, because the platform
                // timer would otherwise keep ticking.
                cancelLiveTimer()
                refreshHome()
            }
        }
        liveCountdownTimer?.start()
    }

    /**
     * The cancel helpers keep the timer references. The start methods overwrite them.
     */
    private fun cancelPassTimer() {
        passProgressTimer?.cancel()
    }

    private fun cancelWithdrawTimer() {
        withdrawTimer?.cancel()
    }

    private fun cancelLiveTimer() {
        liveCountdownTimer?.cancel()
    }

    /**
     * The single way to reload. The result always returns through the homeResult observer, which
     * redraws the screen.
     */
    private fun refreshHome() {
        mViewModel.requestAnswerHome()
    }

    override fun onResume() {
        super.onResume()
        // On later resumes, music and flipping restart only when the page is visible and data is
        // loaded.
        if (!firstResume && userVisibleHint && homeResult != null) {
            BgMusicController.play()
            if (!mDatabind.vfRollingInfo.isFlipping) mDatabind.vfRollingInfo.startFlipping()
        }
        // A visible hint that arrived before the first resume took setUserVisibleHint's hide path,
        // so the first visible resume does the loading here.
        if (userVisibleHint && firstResume) loadOnVisible()
        if (firstResume) firstResume = false
        // Reloads once after returning from a screen opened with needsRefresh set.
        if (needsRefresh) {
            refreshHome()
            needsRefresh = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracking ends and music pauses only if data was loaded, which mirrors where they
        // started.
        if (homeResult != null) {
            EventTracker.instance().pageEnd(null, "cghomepage_view")
            BgMusicController.pause()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The else branch also runs for a visible hint that arrives before the first resume, which
        // pauses music, closes the sign-up and sign-in dialogs and ends tracking.
        if (!firstResume && isVisibleToUser) {
            // Music is synced with the stored preference only once data exists.
            if (homeResult != null) updateBgMusicIcon(
                SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true)
            )
            loadOnVisible()
        } else {
            BgMusicController.pause()
            limitedActivityPopup?.dismiss()
            signInPopup?.dismiss()
            EventTracker.instance().pageEnd(null, "cghomepage_view")
        }
    }

    override fun onDestroyView() {
        // Timers are cancelled before the view goes, so no more ticks fire for the old binding.
        cancelPassTimer()
        cancelLiveTimer()
        cancelWithdrawTimer()
        // The animation managers hold this view's views; a new view builds them again.
        redPacketAnim = null
        idiomAnim = null
        goldAnim = null
        super.onDestroyView()
    }

    /**
     * An inner class so it can reach the fragment's dialogs. It checks the strict login state,
     * tracks the click and shows the rank dialog.
     */
    inner class RankingClickListener {
        fun onRankingClick() {
            if (!AppStateUtils.isLoggedInStrict()) return
            EventTracker.instance().track(App.EVENT_PAGE, "cgpg_rankinglist_click")
            showRankDialog()
        }
    }
}
