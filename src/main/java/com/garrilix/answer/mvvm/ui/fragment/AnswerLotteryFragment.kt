/*
 * Runs a daily lottery wheel in which each spin is paid for by watching a rewarded video, and the
 * page reloads its remaining-chance and cooldown state after every step. A click requests an ad
 * with config 1052. A matching ContinueEvent on the EventBus then locks the button and asks the
 * view model for a result. The result spins the wheel to jp_pos, and the end of the spin opens the
 * award dialog. That dialog either claims the prize with goCash or offers a doubling video, whose
 * RewardVideoEvent also leads to goCash. resultBean, cdTime and countDownTimer are shared by these
 * steps.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.ad.msdk.presenter.RewardAdLoader
import com.garrilix.ad.msdk.presenter.RewardVideoAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryGoldDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryRetainDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel
import com.garrilix.common.app.App
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.event.BindPositions
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.widget.wheelsurfview.RotateListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewHeightHelper

class AnswerLotteryFragment : BaseDbFragment<AnswerLotteryViewModel, FragmentAnswerLotteryBinding>(),
    RotateListener {

    /**
     * Holds the latest draw, set only by startWheelRotation. The award dialog, the doubling event
     * and onAwardResult all read it, so each new draw replaces what they act on.
     */
    private var resultBean: AnswerLotteryResultBean? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Cooldown length in seconds for which the current timer was started. A value of -1 means no
     * timer is tied to a value, so the next positive cd_time starts one.
     */
    private var cdTime = -1

    override fun createObserver() {
        mViewModel.pageInfoData.observe(viewLifecycleOwner, Observer {
            updatePageView(it)
        })

        mViewModel.pageInfoErr.observe(viewLifecycleOwner, Observer {
            onRequestFail(it)
        })
        // The wheel starts spinning at once, and the page info is requested again 300 ms later on
        // GlobalScope. The chance count therefore updates while the wheel is still turning.
        mViewModel.lotteryResultData.observe(viewLifecycleOwner, Observer {
            startWheelRotation(it)
            GlobalScope.launch {
                delay(300)
                requestPageData()
            }
        })
        mViewModel.goCashResultData.observe(viewLifecycleOwner, Observer {
            onAwardResult()
        })
    }

    override fun initData() {
        requestPageData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.run {
            StatusBarUtil.initStatusBar(this)
            ViewHeightHelper.setViewHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(this))
            RewardVideoAdPresenter.get(this)
        }
        mDatabind.vm = mViewModel
        mDatabind.click = this
        mDatabind.viewDiscRoulette.setRotateListener(this)
    }

    override fun layoutId(): Int = R.layout.fragment_answer_lottery

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life. For
        // that reason both event handlers call isInvalid before they touch views.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardVideoEvent?) {
        if (isInvalid()) {
            return
        }
        if (event == null) return
        // Only the pair that showRewardAd sends (type 5000 with LOTTERY_DOUBLE_REWARD) claims the
        // prize again with the doubling flag of the stored result. The claim is skipped when no
        // draw has been stored.
        if (event.type == 5000) {
            if (event.position == BindPositions.LOTTERY_DOUBLE_REWARD) {
                resultBean?.let {
                    mViewModel.goCash(it.jp_str, it.is_double)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(continueEvent: ContinueEvent?) {
        if (isInvalid()) {
            return
        }
        if (continueEvent == null) return

        // 1052 is the config that onClickLottery requests. The button is grayed and disabled
        // before getLotteryResult so that a second spin cannot start until the page info
        // re-enables it.
        if (continueEvent.adConfig == 1052) {
            mDatabind.clLotteryBtn.isEnabled = false
            mDatabind.clLotteryBtn.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivLotteryBtn.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.tvLotteryNum.setStrokeColor(Color.parseColor("#838080"))

            mViewModel.tvLotteryNum.value = "看视频抽奖励"

            mViewModel.getLotteryResult()
        }
    }

    fun onClickLottery() {
        // The ad request and the tracking event run only when isFastClick returns true for this
        // key with a 1000 ms window.
        if (AppStateUtils.isFastClick("clickLottery", 1000)) {
            requestLotteryVideoAd(1052)

            EventTracker.getInstance()
                .trackEvent(requireActivity(), "lotterypg_beginbutton_click")
        }
    }

    fun goBack() {
        mActivity.onBackPressed()
    }

    /**
     * A null result leaves resultBean null and does not spin. rotateEnd will then never fire, so
     * no award dialog opens.
     */
    private fun startWheelRotation(result: AnswerLotteryResultBean?) {
        resultBean = result
        resultBean?.let {
            mDatabind.viewDiscRoulette.startRotate(it.jp_pos)
        }
    }

    /**
     * jp_pos 2 shows the speed-up toast and jp_pos 7 leaves the page. The page info is still
     * requested 300 ms later, whether or not goBack was called.
     */
    private fun onAwardResult() {
        resultBean?.let {
            when (it.jp_pos) {
                2 -> {
                    showToast("时间加速包已生效，系统能量恢复时\n间提升1倍。")
                }
                7 -> {
                    goBack()
                }
            }
        }
        GlobalScope.launch {
            delay(300)
            requestPageData()
        }
    }

    /**
     * Any page-info error shows its message and closes the page. The page cannot run without this
     * data.
     */
    private fun onRequestFail(error: RequestFailModel?) {
        ToastUtils.showShort(error?.errMsg)
        goBack()
    }

    /**
     * There are three states. A cooldown with chances left shows a countdown. No cooldown with
     * chances left enables the button. Everything else, including cd_time > 0 with zero chances,
     * shows the come-tomorrow text.
     */
    private fun updatePageView(bean: AnswerLotteryPageBean?) {
        if (bean == null) {
            ToastUtils.showShort("获取数据失败！")
            goBack()
            return
        }
        mViewModel.chanceCountText.value = "(" + bean.cj_surplus_count + "次)"
        mViewModel.chanceLeftText.value = "今日还剩余" + bean.cj_surplus_count + "次机会"


        if (bean.cd_time > 0 && bean.cj_surplus_count > 0) {
            mDatabind.clLotteryBtn.isEnabled = false
            mDatabind.clLotteryBtn.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivLotteryBtn.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.tvLotteryNum.setStrokeColor(Color.parseColor("#838080"))
            // Repeated refreshes that report the same cd_time do not restart a running countdown.
            // For example, two replies both carrying 30 keep the first timer.
            if (cdTime != bean.cd_time) {
                cdTime = bean.cd_time
                countDownTimer?.cancel()

                // cd_time seconds become milliseconds, so 30 gives 30000L. The timer ticks every
                // second, and integer division shows whole seconds, such as 29500 ms shown as 29s.
                countDownTimer = object : CountDownTimer(bean.cd_time * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (isInvalid()) {
                            return
                        }
                        mViewModel.tvLotteryNum.value = "${(millisUntilFinished / 1000).toInt()}s后可抽"
                    }

                    override fun onFinish() {
                        countDownTimer?.cancel()
                        // Clearing cdTime lets the next reply start a fresh timer even if it
                        // reports the same cooldown value.
                        cdTime = -1
                        GlobalScope.launch {
                            delay(300)
                            requestPageData()
                        }
                    }
                }
                countDownTimer?.start()
            }
        } else if (bean.cd_time == 0 && bean.cj_surplus_count > 0) {
            // The stored cooldown is reset and any running timer stopped, because a later cooldown
            // must start a new timer.
            cdTime = -1
            countDownTimer?.cancel()

            mDatabind.clLotteryBtn.isEnabled = true
            mDatabind.clLotteryBtn.setBackgroundResource(R.mipmap.answer_lottery_btn)
            mDatabind.ivLotteryBtn.setImageResource(R.mipmap.answer_lottery_icon_video_yellow)
            mDatabind.tvLotteryNum.setStrokeColor(Color.parseColor("#AA6929"))
            mViewModel.tvLotteryNum.value = "看视频抽奖励"

        } else {
            countDownTimer?.cancel()
            mDatabind.clLotteryBtn.isEnabled = false
            mDatabind.clLotteryBtn.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivLotteryBtn.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.tvLotteryNum.setStrokeColor(Color.parseColor("#838080"))
            mViewModel.tvLotteryNum.value = "明日再来"
        }
    }

    /**
     * Confirming this dialog reopens the award dialog for the same resultBean. Cancelling does
     * nothing, and the dialog cannot be dismissed by touching outside it or by pressing back.
     */
    private fun showPdRetainDialog() {
        val popupView = AnswerLotteryPdRetainDialog(
            mActivity,
            cancelCallback = {
            }) {
            showAwardDialog()
        }
        val dialog = XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popupView)
        dialog.show()
    }

    private fun requestLotteryVideoAd(adConfig: Int) {
        RewardVideoAdPresenter.get(mActivity).setRewardAd(mActivity, adConfig)
    }

    /**
     * Does nothing if no loader instance exists. It sends type 5000 and the doubling position,
     * which is the pair onEvent(RewardVideoEvent) checks before claiming.
     */
    private fun showRewardAd(posSource: Int) {
        val rewardAdLoader: RewardAdLoader = RewardAdLoader.getInstance(mActivity) ?: return
        rewardAdLoader.setRewardListener(null)
        rewardAdLoader.setRewardInfo(posSource, "", "")
        rewardAdLoader.showRewardAd(5000, mActivity)
    }

    /**
     * Confirming shows the doubling video ad. Cancelling does nothing.
     */
    private fun showRetainDialog() {
        val popupView =
            AnswerLotteryRetainDialog(mActivity, {
            }) {
                showRewardAd(BindPositions.LOTTERY_DOUBLE_REWARD)
            }

        val dialog = XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popupView)
        dialog.show()
    }

    /**
     * Draws count as doublable when is_double is "1" and jp_pos is 4, 6 or 8. Each of the three
     * callbacks sends doublable draws to the retain dialog or the video, and sends jp_pos 7 to
     * claiming or its retain dialog. Only the first callback handles 2 and 1.
     */
    private fun showAwardDialog() {
        if (isInvalid()) {
            return
        }
        resultBean?.let { result ->


            val popupView = AnswerLotteryGoldDialog(mActivity, result, {
                if (TextUtils.equals("1", result.is_double) && (
                            result.jp_pos == 4 || result.jp_pos == 6 ||
                            result.jp_pos == 8
                            )
                ) {
                    showRetainDialog()
                } else if (result.jp_pos == 2) {
                    mViewModel.goCash(result.jp_str, result.is_double)
                } else if (result.jp_pos == 1) {
                    // For jp_pos 1, the page is left only while the fast-pass guide flag is unset
                    // in SpHelper. The flag defaults to false.
                    if (!SpHelper.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) {
                        goBack()
                    }
                } else if (result.jp_pos == 7) {
                    mViewModel.goCash(result.jp_str, result.is_double)
                }
            }, {
                if (TextUtils.equals("1", result.is_double) && (
                            result.jp_pos == 4 || result.jp_pos == 6 ||
                            result.jp_pos == 8
                            )
                ) {
                    showRetainDialog()
                } else if (result.jp_pos == 7) {
                    showPdRetainDialog()
                }
            }, {
                if (TextUtils.equals("1", result.is_double) && (result.jp_pos == 4 ||
                            result.jp_pos == 6 ||
                            result.jp_pos == 8)
                ) {
                    // The third callback skips the retain dialog and shows the doubling video
                    // directly.
                    showRewardAd(BindPositions.LOTTERY_DOUBLE_REWARD)
                } else if (result.jp_pos == 7) {
                    showPdRetainDialog()
                }
            })
            val dialog = XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popupView)
            dialog.show()
        }
    }


    override fun rotateBefore(imageView: ImageView?) {
    }

    override fun rotating(valueAnimator: ValueAnimator?) {

    }

    /**
     * The position and description from the wheel are ignored. The dialog is built from
     * resultBean, which was stored before the spin started.
     */
    override fun rotateEnd(position: Int, des: String?) {
        showAwardDialog()
    }

    /**
     * Inflates a custom toast layout with no parent and left-aligns its text, so multi-line
     * messages such as the jp_pos 2 notice wrap from the left.
     */
    private fun showToast(content: String?) {
        @SuppressLint("InflateParams") val toastView = LayoutInflater.from(mActivity).inflate(
            R.layout.view_toast_tips, null
        )
        val textView = toastView.findViewById<TextView>(R.id.textView)
        textView?.run {
            text = content
            gravity = Gravity.LEFT
        }

        ToastUtils.showView(mActivity, toastView)
    }

    /**
     * Runs on every onResume, so each return to the page creates a new presenter and loads a feed
     * ad into flAdContainer unless the user is VIP.
     */
    private fun showFeedAd() {
        if (App.isVip()) {
            return
        }
        val adPresenter = FeedAdPresenter(mActivity)
        adPresenter.setPosition(1, "抽奖赢道具")
        adPresenter.loadAd(mDatabind.flAdContainer, mActivity)
    }

    /**
     * Every refresh goes through here, whether from initData, after a draw or a claim, or when the
     * cooldown ends.
     */
    private fun requestPageData() {
        mViewModel.getAnswerLotteryPageInfo()
    }

    override fun onResume() {
        super.onResume()
        showFeedAd()
    }
}
