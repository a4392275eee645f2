/*
 * Runs the home step tab. It creates a HomeStepPresenter, adds the presenter's content view into
 * fragment_root and forwards lifecycle calls to it. The presenter, the ad, bind and login helpers,
 * and EventBus events report back to this fragment through callbacks or main-thread subscribers,
 * which are registered in onCreate and unregistered in onDestroy. Each handler turns its result
 * into a dialog, an ad, a further presenter request, or a new event that this fragment or others
 * receive. Most reward dialogs pass through the FIFO in enqueueDialog, which shows one at a time.
 * A withdraw runs through handleWithdrawInfo, which is called again after each bind, captcha or
 * phone step clears its flag in withdrawInfo.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter
import com.garrilix.ad.msdk.presenter.RewardVideoAdPresenter
import com.garrilix.ad.msdk.presenter.RewardAdLoader
import com.garrilix.common.app.App
import com.garrilix.common.app.AppManager
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeMainSignBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.WithdrawSuccessEvent
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.ALiAccessTokenEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.FullVideoCloseEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.TaskListGuideEvent
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.MoneyUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewRedPackSignInDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.utils.ReminderSettings
import com.garrilix.walk.utils.TimeFormatUtils
import com.garrilix.walk.utils.ShortToastHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.AdCallback
import unnamed.CountdownCallback
import unnamed.EventTracker
import unnamed.FloatingHbModel
import unnamed.GoldCallback
import unnamed.HomeCallback
import unnamed.HomeStepPresenter
import unnamed.Logger
import unnamed.QuickLoginManager
import unnamed.AppConfigHolder
import unnamed.ResultListener
import unnamed.RewardCallback
import unnamed.SpHelper
import unnamed.StepListener
import unnamed.ThreadUtils
import unnamed.UserManager
import unnamed.UserInfoStore
import unnamed.WalkCallback
import unnamed.ActivityCallback
import unnamed.AliPresenter
import unnamed.WxBindPresenter
import unnamed.HomeRewardVideoModel
import unnamed.ActivityUtils

class NewHomeStepFragment : BaseFragment(), CountdownCallback<Long>, HomeCallback, StepListener,
    GoldCallback, WalkCallback, ActivityCallback, ResultListener {

    /**
     * Cached from getActivity() in onCreateView and never reassigned elsewhere, so it is null only
     * until the first view is created. isActivityGone and the inline checks test it before any
     * dialog, Intent or ad call.
     */
    private var activity: Activity? = null
    /**
     * Created in onCreateView with this fragment as both callback arguments. Every lifecycle
     * method and event handler calls it through ?., so anything that arrives before the view
     * exists does nothing.
     */
    private var homePresenter: HomeStepPresenter? = null
    /**
     * True from onSaveInstanceState until onViewStateRestored or onResume. While it is set,
     * enqueueDialog only queues and onShowCountDownDialogEvent drops its event, because a
     * FragmentManager commit after onSaveInstanceState throws IllegalStateException.
     */
    private var isSaveState = false             // 是否已保存状态
    private var interstitialAd: InterstitialAdPresenter? = null  // 插屏广告
    private var aliPresenter: AliPresenter? = null          // 阿里授权
    private var wxBindPresenter: WxBindPresenter? = null        // 微信授权
    /**
     * -1 means no timer. onBaiYuanTKEvent switches between -1 and the current time, and onResume
     * reloads the BaiYuan list once 30 minutes have passed since a set value.
     */
    private var lastBaiYuanTime: Long = -1      // 百元活动计时起点
    /**
     * Taken from GoldBean.user_money in onGoldReceived. onGoldCloseEvent compares it with 0.1 to
     * decide whether guide 6 may run.
     */
    private var userMoney: Double = 0.0     // 零门槛红包当前余额
    /**
     * Updated in onBindPositionsEvent unless its value is already "index_videoInstall". Once it
     * holds that value, neither it nor pendingTaskId changes again.
     */
    private var lastEventType: String? = null   // 最近的金币事件类型

    /**
     * In the shown code it is only ever reset to "" in onGoldReceived. onBindPositionsEvent calls
     * submitTask only while it is non-empty and the event type is "ad".
     */
    private var pendingAdType: String? = null
    /**
     * Set by onGuideEvent when a TASK_LIST_GUIDE step ends without isNext. The ready check in
     * onResume or onVisible clears it and posts TaskListGuideEvent.
     */
    private var pendingTaskListGuide = false     // 待触发做任务赚钱引导
    /**
     * Copied from BindPositions.extraId and passed as the second argument of
     * GoldDialogFragment.setData in showGoldDialog.
     */
    private var pendingTaskId: String? = null
    /**
     * Set again by onPause and onInvisible and cleared by the first ready check that follows. As a
     * result, "homepg_ready" is tracked once for each period the page is shown, whether onResume
     * or onVisible runs first.
     */
    private var needReadyCheck = true           // 是否需要上报首页就绪
    /**
     * Built once by requestFloatingHb and then reused for every later load.
     */
    private var floatingHbModel: FloatingHbModel? = null
    /**
     * The dialog fields below are created lazily and reused. Each show path checks isReady,
     * isShowing or isShow first, so one instance is not shown twice.
     */
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var redPackSignInDialog: NewRedPackSignInDialogFragment? = null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var txGuideDialog: TxGuideDialogFragment? = null
    /**
     * Built once. Because sjtxPopupShown is never reset here, showRandomTxDialog shows this popup
     * at most once per fragment instance.
     */
    private var randomTxPopup: BasePopupView? = null
    private var randomTxGoldPopup: BasePopupView? = null

    /**
     * Only one countdown dialog instance exists. While it is showing, a new call does not replace
     * its time or type.
     */
    private var countDownDialog: CountDownDialogFragment? = null
    private var helpDialog: HelpDialogFragment? = null
    /**
     * Created on the first showCaptcha call and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null

    private var baiYuanHongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    /**
     * The latest withdraw info from onMoneyWithdraw. The bind, captcha and phone handlers change
     * its flags in place and call handleWithdrawInfo again, so this object carries the progress of
     * one multi-step withdraw.
     */
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    /**
     * Set by onSignPopup or showSignVideo and cleared by reportSignResult once the request goes to
     * the presenter. onFullVideoCloseEvent and onContinueEvent report only while it is non-null,
     * so each sign bean leads to at most one report.
     */
    private var signBean: HomeMainSignBean? = null    //签到信息

    /**
     * Never reset in this class, so the random-withdraw popup appears at most once per fragment
     * instance.
     */
    private var sjtxPopupShown = false  // 随机提现红包是否已弹出

    private val TAG = "HomeStepFragment"
    /**
     * FIFO of waiting dialogs. Only enqueueDialog offers to it or polls it.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()

    /**
     * The dialog last polled from dialogQueue. onQueuedDialogDismiss clears it. enqueueDialog
     * treats it as blocking only while its isReady() returns true.
     */
    private var currentDialog: BaseDialogFragment? = null

    /**
     * Lets onResume call configStatusBar only the first time.
     */
    private var firstResume = true

    /**
     * Stays false until a MainGuideEvent named "首页数据初始化" arrives. Until then onMainGuideEvent
     * ignores every event.
     */
    private var initDataReady: Boolean = false

    companion object {
        /**
         * Plain constructor call; no arguments Bundle is attached.
         */
        fun createInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }


    /**
     * The dialog is queued with POSITION_HOME_MAIN, so closing it never starts the interstitial;
     * onQueuedDialogDismiss does that only for POSITION_HOME_SIGN. The call returns silently when
     * canShowGold is false.
     */
    private fun showGoldRewardDialog(gold: String, name: String = "运动界面弹窗") {
        if (isActivityGone()) return
        if (!AppStateUtils.canShowGold()) return
        val dialogFragment = ShowGoldDialogFragment.newInstance()
        dialogFragment.setData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false,name)
        enqueueDialog(dialogFragment)
    }

    private fun showCaptcha() {
        // The captcha-showing flag is set before any check, so it is raised even when no captcha
        // id is present and nothing is shown.
        App.instance.setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.i(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.i(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.i(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.i(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.i(TAG, "YiDunVerify onReady")
                }

                // An empty validate string counts as failure and asks the presenter to request
                // verification again. A non-empty one is sent to the server together with
                // captcha_id, or "" when captcha_id is null.
                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.i(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.i(TAG, "YiDunVerify 验证成功 ")
                        if (withdrawInfo != null && homePresenter != null) {
                            homePresenter?.verifyCaptcha(validate, withdrawInfo?.captcha_id ?: "")
                        }
                    } else {
                        Logger.i(TAG, "YiDunVerify 验证失败 ")
                        homePresenter?.requestVerify()
                    }
                }
            }
        }
        // A captcha runs only when withdrawInfo has a non-empty captcha_id.
        if (withdrawInfo != null && !TextUtils.isEmpty(withdrawInfo?.captcha_id)) {
            val captchaId = withdrawInfo?.captcha_id ?: ""
            // The mode is MODE_CAPTCHA only when verify_mode equals that enum's toString(); for
            // example, a null or any other verify_mode selects MODE_INTELLIGENT_NO_SENSE.
            val isModeCaptcha = (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.verify_mode)

            Logger.i(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

            // Timeout is 10000 ms. Debug follows App.instance.isDebug, and the builder binds to
            // the cached activity.
            val builder = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(App.instance.isDebug)
                .build(activity)
            // init must come before validate, which starts the captcha with the configuration just
            // built.
            Captcha.getInstance().init(builder).validate()
        }
    }

    /**
     * 填充到队列
     * @param dialog 弹窗实例
     */
    private fun enqueueDialog(dialog: BaseDialogFragment?) {
        // A null dialog is never queued; the call then only tries to show the next waiting dialog.
        // onResume and onQueuedDialogDismiss use this to drain the queue.
        dialog?.let {
            dialogQueue.offer(dialog)
            Logger.i(
                TAG,
                "加入队列 size = " + dialogQueue.size
            )
        }

        Logger.i(
            TAG,
            "addDialogToFifoShow currentDialog = $currentDialog isOnSaveStatus = $isSaveState"
        )
        // Blocks while the current dialog reports isReady() or state is saved. For example, if a
        // sign dialog is up when a gold dialog arrives, the gold dialog waits in the queue until
        // the dismiss listener clears currentDialog and calls enqueueDialog(null).
        if ((currentDialog != null && currentDialog!!.isReady()) || isSaveState
        ) {
            return
        }
        // poll() returns null on an empty queue. currentDialog then becomes null and nothing is
        // shown.
        currentDialog = dialogQueue.poll()
        Logger.i(
            TAG,
            "读取队列 size = " + dialogQueue.size
        )
        currentDialog?.let {
            // The dismiss listener is attached before show, so every queued dialog advances the
            // queue when it closes.
            it.setDismissListener(){ onQueuedDialogDismiss() }
            if (currentDialog is GoldDialogFragment) {
                Logger.i(TAG, "显示GoldDialogFragment弹窗")
                // Every branch sets HomeActivity.dialogType to 4 and shows in childFragmentManager
                // under TAG; the branches differ only in what they log. onQueuedDialogDismiss sets
                // dialogType back to 0.
                HomeActivity.dialogType = 4
                it.show(childFragmentManager, TAG)
            } else if (currentDialog is ShowGoldDialogFragment) {
                Logger.i(TAG, "显示ShowGoldDialogFragment弹窗")
                HomeActivity.dialogType = 4
                it.show(childFragmentManager, TAG)
            } else {
                currentDialog?.let {
                    Logger.i(TAG, "显示${it.javaClass.simpleName}弹窗")
                    HomeActivity.dialogType = 4
                    it.show(childFragmentManager, TAG)
                }
            }
        }
    }
    /**
     * Returns without showing when the host is finishing or destroyed, when the fragment is not
     * added, or when canShowCountDown is false.
     */
    private fun showCountDownDialog(downTime: Long, type: String) {
        val act = activity
        if (act == null || act.isFinishing || act.isDestroyed || !isAdded) return
        if (!AppStateUtils.canShowCountDown()) return
        if (countDownDialog == null) {
            countDownDialog = CountDownDialogFragment.newInstance()
            countDownDialog?.showCountDown(
                childFragmentManager,
                "CountDownFragment",
                downTime,
                type
            )
        } else {
            if (!countDownDialog!!.isShowing()) {
                countDownDialog!!.showCountDown(
                    childFragmentManager,
                    "CountDownFragment",
                    downTime,
                    type
                )
            }
        }
        // The callback is attached on every call, including calls that did not show anything.
        countDownDialog!!.setCallback(this)
    }

    /**
     * 零门槛金币结果弹窗
     * @param goldBean
     * @param name
     */
    private fun showLmkGoldResult(goldBean: GoldBean, name: String) {
        if (isActivityGone()) return
        // canShowGold is skipped for the name "零门槛红包领取". onGoldReceived passes that name for
        // isLmkHongBao beans, so those results are queued even when gold dialogs are otherwise
        // disabled.
        if (!AppStateUtils.canShowGold() && name != "零门槛红包领取") return

        val dialogFragment = NewLmkGoldResultDialogFragment.newInstance()
        dialogFragment.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN,name)
        enqueueDialog(dialogFragment)
    }

    /**
     * The reward position is stored with setRewardInfo and the listener is set to null, so this
     * method receives no result. onContinueEvent reacts to the same positions callers pass here
     * (WITHDRAW_REWARD and UNLIMITED_GET_REDPACK). Returns early when canShowVideo is false or no
     * loader exists.
     */
    private fun showVideoAd(position: Int) {
        Logger.w(TAG, "--showVideoAd--调用激励视频")
        if (!AppStateUtils.canShowVideo()) return
        App.instance.setVideoScene(0)

        val loader = RewardAdLoader.getInstance(activity) ?: return
        loader.setRewardInfo(position, "", "")
        loader.setRewardListener(null)
        loader.showRewardAd(5000, activity)
    }


    /**
     * 显示运动红包弹窗
     */
    private fun showYunDongDialog(gold: String, type: Int) {
        // Neither dialog here goes through dialogQueue; both are shown directly in
        // childFragmentManager when they are not already ready.
        val act = activity
        if (act == null || act.isFinishing || act.isDestroyed || !isAdded) return
        if (!AppStateUtils.canShowMoney()) return
        // POSITION_MONEY_RED uses the Lmk dialog; every other type uses the YunDong dialog with
        // its task. Both are reused across calls.
        if (type == YunDongEvent.POSITION_MONEY_RED) {
            if (lmkHongbaoDialog == null) {
                lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
            }
            lmkHongbaoDialog?.let {
                if (!it.isReady()) {
                    it.showDialog(
                        childFragmentManager,
                        "NewLmkHongbaoDialogFragment",
                        gold,
                        type
                    )
                }
            }

        } else {
            if (yunDongRedDialog == null) {
                yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
                yunDongRedDialog?.showWithTask(
                    childFragmentManager,
                    "YunDongRedDialogFragment",
                    gold,
                    type
                )
            } else {
                if (!yunDongRedDialog!!.isReady()) {
                    yunDongRedDialog!!.showWithTask(
                        childFragmentManager,
                        "YunDongRedDialogFragment",
                        gold,
                        type
                    )
                }
            }
        }
    }

    /**
     * The tx guide is shown only while canShowTxGuide is true. When it is shown, today's date is
     * saved under KEY_STEP_TX_DIALOG and "count_show_tx_yd" is tracked.
     */
    private fun showTxGuideDialog() {
        if (AppStateUtils.canShowTxGuide()) {
            if (txGuideDialog == null) {
                txGuideDialog = TxGuideDialogFragment.newInstance()
            }
            if (!txGuideDialog!!.isReady()) {
                Logger.i("NewUserToAds ", "---提现引导弹窗---")
                SpHelper.putString("KEY_STEP_TX_DIALOG",DateUtils.getCurrentDate())
                txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")
                EventTracker.get().track(App.instance,"count_show_tx_yd")
            }
            // The listener is reattached on each call. Choice 0 opens the random-withdraw popup.
            // Choice 1 goes straight to onWxBound(null) when the account is already bound.
            // Otherwise it requests auth with FORCE_WITHDRAW_CONDITION, the only position
            // onBindWXEvent accepts.
            txGuideDialog!!.setOnSelectListener { selected ->
                if (selected == 0) {
                    showRandomTxDialog()
                } else if (selected == 1) {
                    if (AppConfigHolder.config.userData?.isBind_wx == true) {
                        onWxBound(null)
                    }else{
                        wxBindPresenter?.requestWxAuth("" + BindPositions.FORCE_WITHDRAW_CONDITION)
                    }
                }
            }
        }
    }

    override fun showRedPackAnswerDialog() {
        showRedPackAnswer()
    }

    /**
     * 0 is a close and goes through showInterstitialAd. 1 starts the rewarded video at
     * WITHDRAW_REWARD; onContinueEvent then reports sign status 2. 2 starts the full-screen ad
     * 1051; onFullVideoCloseEvent then reports status 1.
     */
    private fun onSignDialogAction(action: Int) {
        when (action) {
            0 -> {
                Logger.i("NewUserToAds ", "---签到弹窗关闭，显示插屏---")
                showInterstitialAd()
            }
            1 -> {
                Logger.i("NewUserToAds ", "---签到弹窗，激励视频---")
                // Expects signBean to be set; onSignPopup assigns it before it queues the sign
                // dialog.
                showSignVideo(signBean!!)
                EventTracker.get().track(App.instance,"homepg_seniorsign_click")
            }
            2 -> {
                Logger.i("NewUserToAds ", "---签到弹窗，全屏视频---")
                showFullScreenAd(1051)
                EventTracker.get().track(App.instance,"homepg_normalsign_click")
            }
        }
    }

    /**
     * 显示金币弹窗
     */
    private fun showGoldDialog(type: String, taskId: String, pkgName: String) {
        // Queues a GoldDialogFragment only while canShowMoney is true. It carries pendingTaskId,
        // which onBindPositionsEvent updates just before calling here.
        Log.e(TAG, "showGoldDialog isVisible = $isVisibleToUser")
        val act = activity
        if (act == null || act.isFinishing || act.isDestroyed || !isAdded) {
            Log.e(TAG, "showGoldDialog return ")
            return
        }
        if (AppStateUtils.canShowMoney()) {
            val dialogFragment: GoldDialogFragment = GoldDialogFragment.newInstance()
            dialogFragment.setData(type, pendingTaskId, BindPositions.FORCE_WITHDRAW_CONDITION, taskId, pkgName, RefreshHomeEvent.POSITION_HOME_MAIN,"运动界面弹窗")
            enqueueDialog(dialogFragment)
        }
    }

    /**
     * Opens InnerSplashActivity with IT_POSITION 5.
     */
    override fun showWithdrawPrompt() {
        val intent = Intent(activity, InnerSplashActivity::class.java)
        intent.putExtra(InnerSplashActivity.IT_POSITION, 5)
        startActivity(intent)
    }

    // 风控弹窗
    private fun showRiskDialog(content: String?) {
        // The dialog cannot be cancelled by back or by an outside touch. Both the button and the
        // close icon dismiss it and call exitApp, so there is no path back into the app from it.
        val dialog = CommonDialog(requireActivity(), true)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(activity, R.layout.dialog_withdraw, null)
        val title = view.findViewById<TextView>(R.id.title)
        val tv_msg = view.findViewById<TextView>(R.id.tv_msg)
        val iv_type = view.findViewById<ImageView>(R.id.iv_type)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val three_bei_btn = view.findViewById<Button>(R.id.three_bei_btn)

        title.visibility = View.VISIBLE
        title.text = "温馨提示"
        three_bei_btn.text = "退出App"
        tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // A null or empty content shows the default message instead.
        if (TextUtils.isEmpty(content)) {
            tv_msg.text = "系统检测账号状态异常"
        } else {
            tv_msg.text = content
        }

        iv_type.setBackgroundResource(R.mipmap.tx_icon_remind)
        three_bei_btn.setBackgroundResource(R.drawable.bg_shape_896433_r30)

        three_bei_btn.setOnClickListener {
            dialog.dismiss()
            AppManager.getInstance().exitApp(activity)
        }

        closeIv.setOnClickListener {
            dialog.dismiss()
            AppManager.getInstance().exitApp(activity)
        }

        dialog.setView(view)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is configured again 2 s after creation, and only if the fragment is still
        // added by then.
        requireActivity().window.decorView.postDelayed({ if (isAdded) configStatusBar() }, 2000L)
        // Registration is tied to onCreate and onDestroy, not to the view. Events can therefore
        // arrive while the view is gone or hidden, and the handlers guard with isFragmentGone or
        // isActivityGone.
        EventBus.getDefault().register(this)
        pageName = "首页运动Tab"
    }

    /**
     * A null host returns no view. The cached activity, the presenters and the interstitial helper
     * are then left unset.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentActivity = getActivity()
        activity = fragmentActivity
        if (fragmentActivity == null) return null

        val rootView = inflater.inflate(R.layout.home_main_fragment, container, false)
        val fragmentRoot = rootView.findViewById<FrameLayout>(R.id.fragment_root)
        // The presenter receives this fragment as both of its callback arguments, and separately
        // as the countdown listener on the next line.
        homePresenter = HomeStepPresenter(fragmentActivity, this, this)
        wxBindPresenter = WxBindPresenter(fragmentActivity, this)
        aliPresenter = AliPresenter(fragmentActivity, this)
        homePresenter?.setCountdownListener(this)
        // The content view is fetched only after the presenter's onCreate has run with the saved
        // state. A null content view leaves fragment_root empty.
        homePresenter!!.onCreate(savedInstanceState)
        val contentView = homePresenter?.getContentView()
        if (contentView != null) {
            fragmentRoot.addView(contentView)
        }
        interstitialAd = InterstitialAdPresenter.getInstance(fragmentActivity)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        homePresenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        homePresenter?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering matches the registration in onCreate. The QuickLoginManager listener set
        // by requestPhonePermission or onMoneyWithdraw is removed here as well.
        EventBus.getDefault().unregister(this)
        homePresenter?.onDestroy()
        QuickLoginManager.getInstance().removeListener(this)
    }

    override fun onPause() {
        Logger.w(TAG, "onPause");
        super.onPause()
        homePresenter?.onPause()

        // Re-arms the ready check so the next onResume or onVisible tracks "homepg_ready" again.
        // onPageEnd here pairs with onPageStart in onResume.
        needReadyCheck = true
        // 埋点
        EventTracker.get().onPageEnd(null, "homepage_view");
    }

    override fun onResume() {
        super.onResume()

        homePresenter?.onResume()
        // isSaveState must be cleared before the drain on the next line, because enqueueDialog
        // returns at once while it is true. Anything queued while state was saved is shown here.
        isSaveState = false
        enqueueDialog(null)
        Logger.w(TAG, "onResume");

        // 保持首次 resume 行为
        if (firstResume) {
            configStatusBar()
            firstResume = false
        }


        // 百元活动刷新
        val isJoin = getUserInfo()?.data?.isBaiyuan_is_join ?: false
        // The BaiYuan list is reloaded only when the user has not joined, has not finished, a
        // timer is set, and at least 1,800,000 ms have passed. For example, with lastBaiYuanTime
        // at 10:00, a resume at 10:29 does nothing and one at 10:31 reloads.
        if (!isJoin) {
            val isFinish = getUserInfo()?.data?.isBaiyuan_is_finish ?: false
            if (!isFinish && lastBaiYuanTime != -1L && System.currentTimeMillis() - lastBaiYuanTime >= 30 * 60 * 1000) {
                homePresenter?.loadBaiYuanList()
            }

        }
        // The same check runs in onVisible, and whichever runs first clears needReadyCheck. A
        // suppressed pending guide is replayed 500 ms later as MainGuideEvent(0, "页面重新可见时");
        // otherwise a deferred task-list guide is posted.
        if (needReadyCheck && isVisibleToUser) {
            needReadyCheck = false
            EventTracker.get().track(App.instance, "homepg_ready")
            if (GuideMainUtils.isShowGuidePending() && GuideMainUtils.guideSuppressed) {
                GuideMainUtils.guideSuppressed = false
                ThreadUtils.postDelayed(object : ActionCallback() {
                    override fun run() {
                        if (isFragmentGone()) return
                        EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                    }
                }, 500)
            } else if (pendingTaskListGuide) {
                pendingTaskListGuide = false
                EventBus.getDefault().post(TaskListGuideEvent(true))
            }
        }
        // 埋点
        EventTracker.get().onPageStart(null, "homepage_view");
    }

    /**
     * Called from event handlers and from the delayed post in onVisible. Each call ends in the
     * presenter's refreshSteps.
     */
    fun refreshHomeData(requestType: Int) {
        homePresenter?.refreshSteps()
    }

    // 随机提现红包弹窗
    fun showRandomTxDialog() {
        // Needs the step view's user info and returns without it. It shows only while
        // isSjtx_switch is true and the popup has not been shown before. The flag is set first, so
        // a second call never gets this far.
        val userData = getUserInfo()?.data ?: return
        if (userData.isSjtx_switch && !sjtxPopupShown) {
            sjtxPopupShown = true
            if (randomTxPopup == null) {
                val builder = XPopup.Builder(activity)
                // Clicking opens InnerSplashActivity at IT_POSITION 10 and sets guideSuppressed.
                // The next ready check in onResume or onVisible then replays the pending main
                // guide.
                val dialog = RandomTxDialog(activity!!) {
                    val intent = Intent(activity, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.IT_POSITION, 10)
                    activity?.startActivity(intent)
                    GuideMainUtils.guideSuppressed = true
                }
                // The builder only configures the popup. The popup itself is kept in randomTxPopup
                // and shown below.
                builder.asCustom(dialog)
                randomTxPopup = dialog
            }
            if (!randomTxPopup!!.isShow()) {
                randomTxPopup!!.show()
            }
        }
    }

    /**
     * White status and navigation bars with dark icons, without fitsSystemWindows. It runs on the
     * first onResume, on every onVisible that passes its gate, and 2 s after onCreate.
     */
    override fun configStatusBar() {
        ImmersionBar.with(this).run {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            keyboardEnable(false)
            navigationBarDarkIcon(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }

    /**
     * 显示插屏广告
     */
    fun showInterstitialAd() {
        // Every path through this method ends in showWithdrawGuide, either at once or from the
        // ad's close or skip callback.
        if (isActivityGone() || interstitialAd == null) return

        // KEY_STEP_CHAPING_FIRST defaults to true, so the first interstitial ignores
        // isApp_cp_switch. For example, on a fresh install the ad is shown (day limit permitting),
        // and onAdShow writes false. After that the ad appears only when isApp_cp_switch is true.
        if (!SpHelper.getBoolean("KEY_STEP_CHAPING_FIRST", true) && !AppConfigHolder.config.isApp_cp_switch) {
            showWithdrawGuide()
            return
        }
        // When DateUtils.checkDayLimit(48) is true, the ad is skipped and the flow goes straight
        // to the withdraw guide.
        if (DateUtils.checkDayLimit(48)) {
            showWithdrawGuide()
            return
        }
        Logger.i("NewUserToAds ", "---显示插屏广告---")
        interstitialAd!!.show(activity, 1001)
        // onAdShow records today's date and clears the first-time flag. onAdClose and onAdSkip
        // both continue to showWithdrawGuide, and only close is tracked as "count_show_cp".
        interstitialAd!!.setAdListener(object : AdCallback {
            override fun onAdClose() {
                EventTracker.get().track(App.instance, "count_show_cp")
                showWithdrawGuide()
            }

            override fun onAdShow() {
                SpHelper.putString("KEY_STEP_CHAPING", DateUtils.getCurrentDate())
                SpHelper.putBoolean("KEY_STEP_CHAPING_FIRST", false)
            }

            override fun onAdSkip() {
                showWithdrawGuide()
            }
        })
    }

    /**
     * 显示全屏广告
     * @param positionId 全屏广告位置ID
     */
    private fun showFullScreenAd(positionId: Int) {
        // 检查 activity 是否存活
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return // 如果 Activity 不存活，直接返回，不显示广告
        }

        // Video scene is reset to 0 before the ad is shown, as in showVideoAd.
        App.instance.setVideoScene(0)
        RewardVideoAdPresenter.get(activity).showVideo(activity, positionId)
    }

    // 打开微信
    private fun openWeChat() {
        // The captcha-showing flag is set before the launch, as in the bind paths of
        // handleWithdrawInfo.
        if (activity == null) return

        try {
            App.instance.setCaptchaShowing(true)
            // A null launch intent is turned into ActivityNotFoundException, so "not installed"
            // and "no launchable activity" both end in the same toast. Other exceptions are only
            // printed.
            startActivity(activity!!.packageManager.getLaunchIntentForPackage("com.tencent.mm")
                ?: throw ActivityNotFoundException())
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // "count_share" is tracked whether or not the launch succeeded.
        EventTracker.get().track(activity,"count_share")
    }

    private fun requestPhonePermission() {
        // The one-pass manager is the app's one: the quiz wallet may have taken its listener since.
        QuickLoginManager.getInstance().setListener(this)
        // Only READ_PHONE_STATE is checked. Once it is granted, one-pass starts at once; otherwise
        // request code 1000 is used, and onRequestPermissionsResult starts one-pass whatever the
        // user chose.
        val permissions = ArrayList<String>()

        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }

        if (permissions.size == 0) {
            QuickLoginManager.getInstance().startOnePass(activity!!)
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    /**
     * Unlike the inline host checks elsewhere, this one also treats a detached fragment as gone.
     */
    private fun isActivityGone(): Boolean {
        return activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || isDetached
    }

    /**
     * 插屏结束后，按条件显示随机提现红包弹窗
     */
    private fun showWithdrawGuide() {
        val act = activity
        if (act == null || act.isFinishing || act.isDestroyed || !isAdded) return

        // When DateUtils.checkDayLimit(47) is true, the random-withdraw popup is shown without
        // looking at isFirst_tx_switch.
        if (DateUtils.checkDayLimit(47)) {
            showRandomTxDialog()
            return
        }

        // With the day limit false, the popup is skipped only when isFirst_tx_switch is true. A
        // null user info or a false switch both fall through to the popup.
        if (getUserInfo()?.data?.isFirst_tx_switch == true) {
            return
        }
        Logger.i("NewUserToAds ", "---提现引导弹窗，已引导---")
        showRandomTxDialog()
    }


    /**
     * The bean is not read. With a withdraw in progress, the wx flag is marked and
     * handleWithdrawInfo moves to the next step. Without one, AtmWithDrawActivity opens with
     * from_guide set. showTxGuideDialog calls this with null when the account is already bound.
     */
    override fun onWxBound(bean: WechatBean?) {
        if (isActivityGone()) return
        if (withdrawInfo != null) {
            withdrawInfo!!.isBind_wx = true
            handleWithdrawInfo(withdrawInfo)
        } else {
            val intent = Intent(activity, AtmWithDrawActivity::class.java)
            intent.putExtra("from_guide", true)
            startActivity(intent)
        }
    }

    override fun onBindError(msg: String) {
        if (isActivityGone()) return
        ToastUtils.showShort("绑定失败，请稍后再试！")
    }

    override fun onBindFailed(msg: String) {
        if (isActivityGone()) return
        ToastUtils.showShort("绑定失败，请稍后再试！")
    }

    /**
     * With no withdrawInfo, nothing happens, unlike onWxBound, which then opens the withdraw
     * screen.
     */
    override fun onAliBound() {
        if (isActivityGone()) return
        if (withdrawInfo != null) {
            withdrawInfo!!.isBind_ali = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    override fun onCountdown(countDownTime: Long?, requestType: Int) {
        // A null time counts as 0, so requestType 2 returns early only when a positive time
        // remains.
        if (requestType == 2 && (countDownTime
                ?: 0) > 0
        ) {
            Logger.d(TAG, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isInBackground) {
        }
    }

    override fun onGoldAdded(gold: String) {
        showGoldRewardDialog(gold)
    }

    /**
     * Gated by the same canShowTxGuide check as the tx guide. The one instance is reused and is
     * not shown twice.
     */
    override fun showHelp() {
        if (AppStateUtils.canShowTxGuide()) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.newInstance()
            }

            if (!helpDialog!!.isShowing()) {
                helpDialog!!.show(childFragmentManager, TAG)
            }
        }
    }

    override fun requestActivityReward(promotion: String, posid: String) {
        if (isFragmentGone()) return
        homePresenter?.requestActivityReward(promotion, posid)
    }

    /**
     * Opens MessageAuthActivity without the given arguments.
     */
    override fun bindPhone(phone: String, from: String) {
        if (isFragmentGone()) return
        startActivity(Intent(activity, MessageAuthActivity::class.java))
    }

    override fun onError(msg: String) { Logger.w(TAG, "errMsg = $msg")
    }

    override fun onGoldReceived(data: GoldBean?, msg: String) {
        if (isActivityGone() || data == null) return
        // The name is chosen by the first true flag in the order isLmkHongBao, isHomeStep,
        // isRandomGold. For example, a bean with both isHomeStep and isRandomGold gets "计步领取".
        // onGoldCloseEvent switches on these same strings.
        val name = if (data.isLmkHongBao) {
            "零门槛红包领取"
        } else if (data.isHomeStep) {
            "计步领取"
        } else if (data.isRandomGold) {
            "金币领取"
        } else {
            "运动界面弹窗"
        }
        // Lmk results save user_money for the guide-6 check and go through showLmkGoldResult.
        // Every other result goes through showGoldRewardDialog with its gold value.
        if (data.isLmkHongBao) {
            userMoney = data.user_money
            showLmkGoldResult(data, name)
            Logger.w(TAG, "msg = $msg money = ${data.money} | did = ${data.did}")
        } else {
            val goldNew = data.gold
            showGoldRewardDialog("$goldNew", name)
            Logger.w(TAG, "msg = $msg gold = $goldNew")
        }
        // Cleared after each received reward, so onBindPositionsEvent stops submitting tasks until
        // the field is non-empty again.
        pendingAdType = ""
    }

    /**
     * 签到结果弹窗
     */
    override fun onSignResult(goldNew: String, isHome: Boolean) {
        // Nothing is queued without a presenter, a live host, an added and attached fragment, and
        // canShowSignTips.
        if (homePresenter == null) return
        if (activity!=null && ActivityUtils.isActivityAlive(activity) && isAdded && !isDetached && AppStateUtils.canShowSignTips()) {

            // With reminders enabled, a home sign where isSign_tips is not true gets a plain gold
            // dialog tagged POSITION_HOME_SIGN. onQueuedDialogDismiss starts the interstitial
            // after that dialog closes.
            if (ReminderSettings.isEnabled(activity!!)) {
                val userInfo = homePresenter!!.getStepView()!!.getUserInfo()
                if (userInfo?.data?.isSign_tips != true && isHome) {
                    val dialog = ShowGoldDialogFragment.newInstance()
                    dialog.setData(goldNew, RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面")
                    enqueueDialog(dialog)
                    return
                }
            }

            // 创建并显示签到结果弹窗
            val dialog = ShowSignGoldDialogFragment.newInstance()
            // A home sign is tagged POSITION_HOME_SIGN; any other sign is tagged
            // POSITION_HOME_MAIN.
            dialog.setData(goldNew, if (isHome) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN, false, "签到结果界面")
            enqueueDialog(dialog)
        }
    }

    /**
     * Triggered from onContinueEvent for UNLIMITED_GET_REDPACK. The model's own callback drops
     * results once the fragment is gone and queues the gold with the default dialog name.
     */
    private fun requestFloatingHb() {
        if (floatingHbModel == null) {
            floatingHbModel = FloatingHbModel(object : GoldCallback {

                override fun onError(msg: String) {
                    if (isFragmentGone()) return
                    Logger.w(TAG, "FloatingHbModel errMsg = $msg")
                }

                override fun onGoldReceived(data: GoldBean, msg: String) {
                    if (isFragmentGone()) return
                    showGoldRewardDialog("${data.gold}")
                }
            })
        }
        floatingHbModel!!.load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPositionsEvent(event: BindPositions?) {
        // A speed-up for an Lmk red packet with a non-empty did is posted again as
        // LmkHongBaoDoubleEvent, which onLmkHongBaoDoubleEvent passes to the presenter.
        event?.let { data ->
            if (data.position == BindPositions.LMK_RED_PACKET_SPEEDUP && !TextUtils.isEmpty(data.did)) {
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(data.did))
            }
            // Only successful events for FORCE_WITHDRAW_CONDITION or PROGRESS_NODE continue to the
            // reward step. Failures and other positions are only logged.
            if (data.isSuccess && (data.position == BindPositions.FORCE_WITHDRAW_CONDITION || data.position == BindPositions.PROGRESS_NODE)
            ) {
                // pendingTaskId is updated here before showGoldDialog reads it. For an "ad" event
                // with a pending ad type, the task is submitted instead of showing a gold dialog.
                if ("index_videoInstall" != lastEventType) {
                    lastEventType = data.type
                    pendingTaskId = data.extraId
                }
                if ("ad" == data.type && !pendingAdType.isNullOrEmpty()) {
                    homePresenter?.submitTask(pendingAdType ?: "")
                } else {
                    showGoldDialog(data.type, data.taskId, data.pkgName)
                }
            }
            Logger.d(TAG, "onBindPositionsEvent Position = ${data.position}")
        }
    }

    /**
     * Needs a live host and user info. When isSign_pop_switch is off, the sign dialog is skipped
     * and the flow continues with the interstitial.
     */
    override fun onSignPopup() {
        val act = activity
        if (act == null || act.isFinishing || act.isDestroyed || !isAdded) return
        val userData = getUserInfo()?.data ?: return

        if (!userData.isSign_pop_switch) {
            Logger.i("NewUserToAds ", "---已显示签到弹窗---")
            showInterstitialAd()
            return
        }
        // A fresh sign bean is created even when canShowSign turns out false, so later video-close
        // or continue events can still report a sign result.
        signBean = HomeMainSignBean()

        if (AppStateUtils.canShowSign()){
            // If enqueueDialog shows the dialog at once, it overwrites this value with 4.
            HomeActivity.dialogType = 3
            if (redPackSignInDialog == null) {
                redPackSignInDialog = NewRedPackSignInDialogFragment.newInstance()
                redPackSignInDialog?.setSignInListener { action -> onSignDialogAction(action) }
            }
            if (!redPackSignInDialog!!.isReady()) {
                redPackSignInDialog?.setUserInfo(getUserInfo())
                Logger.i("NewUserToAds ", "---签到弹窗---")
                enqueueDialog(redPackSignInDialog)
            }
        }
        RewardVideoAdPresenter.get(activity!!)
    }

    // 随机提现金币弹窗
    override fun showRandomTxRewardDialog() {
        // Unlike showRandomTxDialog, no switch or once-only flag applies here; only isShow()
        // prevents showing it twice. Clicking opens InnerSplashActivity at IT_POSITION 10 without
        // suppressing the guide.
        if (randomTxGoldPopup == null) {
            val builder = XPopup.Builder(activity)
            val dialog = RandomTxGoldDialog(activity!!) {
                val intent = Intent(activity, InnerSplashActivity::class.java)
                intent.putExtra(InnerSplashActivity.IT_POSITION, 10)
                activity!!.startActivity(intent)
            }
            builder.asCustom(dialog)
            randomTxGoldPopup = dialog
        }
        if (!randomTxGoldPopup!!.isShow()) {
            randomTxGoldPopup!!.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onALiAccessTokenEvent(event: ALiAccessTokenEvent?) {
        // The token, openId and appId are passed unchanged to the Ali presenter, and only while
        // the fragment is alive.
        if (event == null || isFragmentGone()) return

        aliPresenter?.onAccessToken(event.token, event.openId, event.appId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        // The dialog is queued first, then the timer toggles. For example, the first event sets
        // lastBaiYuanTime to now, so a resume 30 minutes later reloads the list; the next event
        // sets it back to -1, which turns that reload off.
        if (event == null || event.data == null) return

        showBaiYuanDialog(event.data!!)

        if (lastBaiYuanTime <= -1) {
            lastBaiYuanTime = System.currentTimeMillis()
        } else {
            lastBaiYuanTime = -1
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindSubsidyEvent?) {
        if (event == null) return

        // Each event triggers a new gold-info load from the presenter.
        homePresenter?.loadGoldInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) return

        // Each event triggers a new withdraw-info load; its result arrives through
        // onMoneyWithdraw.
        homePresenter?.loadWithdrawInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        if (event == null) return

        // Dispatches on the dialog names chosen in onGoldReceived. Any other name is ignored.
        when (event.type) {
            "计步领取" -> {
                Logger.i("GoldCloseEvent", "计步领取")
                // A failed claim, or one while a guide is pending, moves the main guide on
                // instead.
                if (event.result && !GuideMainUtils.isShowGuidePending()) {
                    if (getUserInfo()?.data?.isSjtx_switch == true) {
                        // KEY_EX_TX_HONG_BAO_TIME allows one use per day. The Lmk branch and
                        // onMainGuideEvent read and write the same key before loading the BaiYuan
                        // list, so whichever runs first on a day blocks the others. A value of -1
                        // (never set) always passes.
                        val exTime = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                        if (exTime <= 0 || !TimeFormatUtils.isToday(exTime)) {
                            SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            showRandomTxDialog()
                        }
                    }
                } else {
                    EventBus.getDefault().post(MainGuideEvent(0, "计步领取"))
                }
            }
            "金币领取" -> {
                if (event.result) {
                    Logger.i("GoldCloseEvent", "金币领取")
                    if (getUserInfo()?.data?.isFirst_tx_switch == true) {
                        // KEY_TX_GUIDE_TIME limits the tx guide to once per day. It runs only when
                        // isFirst_tx_switch is true and the claim succeeded.
                        val guideTime = SpHelper.getLong("KEY_TX_GUIDE_TIME", -1)
                        if (guideTime <= 0 || !TimeFormatUtils.isToday(guideTime)) {
                            SpHelper.putLong("KEY_TX_GUIDE_TIME", System.currentTimeMillis())
                            showTxGuideDialog()
                        }
                    }
                }
            }
            "零门槛红包领取" -> {
                if (event.result) {
                    Logger.i("GoldCloseEvent", "零门槛红包领取")
                    // Guide 6 needs the guide to be pending and a balance of at least 0.1. For
                    // example, 0.05 falls through to the BaiYuan check.
                    if (GuideMainUtils.isGuide6Pending() && userMoney >= 0.1) {
                        val rootView: ViewGroup = view?.findViewById(R.id.fragment_root) ?: return
                        GuideMainUtils.showGuide6(rootView, getActivity())
                    } else {
                        // The BaiYuan list loads at most once per day, and only for users who have
                        // neither joined nor finished, with no guide pending. In every other case
                        // the main guide moves on.
                        val exTime = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                        val isJoinBaiyuan = getUserInfo()?.data?.isBaiyuan_is_join == true
                        if (!isJoinBaiyuan) {
                            val isFinishBaiyuan = getUserInfo()?.data?.isBaiyuan_is_finish == true
                            if (!isFinishBaiyuan && !GuideMainUtils.isShowGuidePending() && (exTime <= 0 || !TimeFormatUtils.isToday(
                                    exTime
                                ))) {
                                SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                                homePresenter?.loadBaiYuanList()
                                return
                            }
                        }
                        EventBus.getDefault().post(MainGuideEvent(0, "零门槛红包领取"))
                    }
                } else {
                    // A failed Lmk claim follows the same BaiYuan-or-guide choice, without the
                    // guide-6 check.
                    val exTime = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                    val isJoinBaiyuan = getUserInfo()?.data?.isBaiyuan_is_join == true
                    if (!isJoinBaiyuan) {
                        val isFinishBaiyuan = getUserInfo()?.data?.isBaiyuan_is_finish == true
                        if (!isFinishBaiyuan && !GuideMainUtils.isShowGuidePending() && (exTime <= 0 || !TimeFormatUtils.isToday(exTime))) {
                            SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            homePresenter?.loadBaiYuanList()
                            return
                        }
                    }
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛红包领取"))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFullVideoCloseEvent(event: FullVideoCloseEvent?) {
        // 1051 is the position onSignDialogAction passes to showFullScreenAd, so only that sign
        // path reports status 1 here.
        if (event != null && signBean != null && event.position == 1051) {
            reportSignResult(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event == null) return

        // WITHDRAW_REWARD is the position showSignVideo uses, so the rewarded-video sign path
        // reports status 2. UNLIMITED_GET_REDPACK loads the floating red packet, and CONTINUE_TASK
        // resumes the presenter's task.
        if (event.position == BindPositions.WITHDRAW_REWARD && signBean != null) {
            reportSignResult(2)
            Logger.w(TAG, "sign")
        } else if (event.position == BindPositions.UNLIMITED_GET_REDPACK) {
            requestFloatingHb()
        } else if (event.position == BindPositions.CONTINUE_TASK) {
            homePresenter?.continueTask()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        // Only FLOW_REWARD_TASK events with a non-empty task id are handled.
        if (event == null || event.position != HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
            return
        }

        if (TextUtils.isEmpty(event.task)) {
            Logger.d(TAG, "Task rule id is null ")
            return
        }

        // The model is built before the type is checked. Only type 1 uses it, and a successful
        // reward refreshes home data.
        val homeRewardVideoModel = HomeRewardVideoModel(object :
            RewardCallback<RewardVideoBean> {

            override fun onSuccess(data: RewardVideoBean, requestType: Int) {
                Logger.d(TAG, "HomeRewardVideoModel onLoadDataSuccess ")
                refreshHomeData(2)
            }

            override fun onFail(errMsg: String, requestType: Int) {
                Logger.d(TAG, "HomeRewardVideoModel onLoadDataFail ")
            }
        })

        if (activity != null && event.type == 1) {
            homeRewardVideoModel.requestReward(UserManager.getInstance().userId, event.task)
        }

        // Type 2 refreshes at once without a reward request. Other types do nothing more.
        if (event.type == 2) {
            refreshHomeData(2)
        }
        Logger.d(TAG, "onHomeRewardVideoTaskEvent ")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent?) {
        if (event == null) return

        // The initialisation event itself sets the flag and is then handled like any other event.
        if (event.name == "首页数据初始化") {
            initDataReady = true
        }
        if (!initDataReady) return

        // With no guide pending, only the three close or result names do anything, and only while
        // guideWalkActive is set by onGuideEvent. They then clear the flag and load the BaiYuan
        // list at most once per day, sharing KEY_EX_TX_HONG_BAO_TIME.
        if (!GuideMainUtils.isShowGuidePending()) {
            if ((event.name == "零门槛弹窗关闭" || event.name == "零门槛提现选择弹窗关闭" || event.name == "提现结果展示")
                && GuideMainUtils.guideWalkActive
            ) {
                GuideMainUtils.guideWalkActive = false
                val exTime = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                val isJoinBaiyuan = getUserInfo()?.data?.isBaiyuan_is_join == true
                if (!isJoinBaiyuan) {
                    val isFinishBaiyuan = getUserInfo()?.data?.isBaiyuan_is_finish == true
                    if (!isFinishBaiyuan && (exTime <= 0 || !TimeFormatUtils.isToday(exTime))) {
                        SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                        homePresenter?.loadBaiYuanList()
                    }
                }
            }
            return
        }

        // A pending guide that cannot show now is dropped. Only the init and re-visible events set
        // guideSuppressed, which makes the ready check in onResume or onVisible post it again.
        if (!isResumed || !isVisibleToUser || isActivityGone()) {
            if (event.name == "首页数据初始化" || event.name == "页面重新可见时") {
                GuideMainUtils.guideSuppressed = true
            }
            return
        }

        val rootView: ViewGroup = view?.findViewById(R.id.fragment_root) ?: return
        // Position 0 always starts guide 3. Any other position must be a valid index into
        // guideOrder and selects the guide by type. For example, onGuideEvent posts position p+1
        // after step p ends with isNext.
        if (event.position == 0) {
            GuideMainUtils.showGuide3(rootView, getActivity())
        } else {
            // TASK_LIST_GUIDE does not draw a guide here; it scrolls the step view to its last
            // item.
            when (GuideMainUtils.guideOrder[event.position]) {
                GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE -> {
                    GuideMainUtils.showGuide3(rootView, getActivity())
                }
                GuideMainUtils.GuideType.STEP_GOLD_GUIDE -> {
                    GuideMainUtils.showGuide1(rootView, getActivity())
                }
                GuideMainUtils.GuideType.GOLD_WITHDRAW_GUIDE -> {
                    GuideMainUtils.showGuide2(rootView, getActivity())
                }
                GuideMainUtils.GuideType.TASK_LIST_GUIDE -> {
                    homePresenter?.getStepView()?.scrollToLastItem()
                }
                else -> {
                    // Not handling other types in this fragment
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) return

        // 只处理引导结束时的事件
        if (event.status == HomeGuideEvent.Status.END) {
            // isNext moves the sequence on. MONEY_FORCE_WITHDRAW_GUIDE restarts at position 0,
            // TASK_LIST_GUIDE posts the task-list event, and anything else posts the next
            // position.
            if (event.isNext) {
                val orders = GuideMainUtils.guideOrder
                if (orders[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛提现引导"))
                } else if (orders[event.position] == GuideMainUtils.GuideType.TASK_LIST_GUIDE) {
                    EventBus.getDefault().post(TaskListGuideEvent(true))
                } else {
                    EventBus.getDefault().post(
                        MainGuideEvent(
                            event.position + 1,
                            "引导流程${event.position}"
                        )
                    )
                }
            } else {
                // Without isNext, the ended step only sets a flag for later. Task list waits for
                // the ready check, gold withdraw marks the guide suppressed, and money
                // force-withdraw arms guideWalkActive for onMainGuideEvent.
                val orders = GuideMainUtils.guideOrder
                if (orders[event.position] == GuideMainUtils.GuideType.TASK_LIST_GUIDE) {
                    // 在 onResume / onVisible 的就绪检查中再触发
                    pendingTaskListGuide = true
                } else if (orders[event.position] == GuideMainUtils.GuideType.GOLD_WITHDRAW_GUIDE) {
                    GuideMainUtils.guideSuppressed = true
                } else if (orders[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    GuideMainUtils.guideWalkActive = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        // An empty did is ignored; a non-empty one goes to the presenter.
        if (event == null || TextUtils.isEmpty(event.did)) return

        homePresenter?.submitDid(event.did)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        if (event == null) return

        Logger.d(TAG, "RefreshHomeEvent isVisible = ${isVisibleToUser}")
        // Only a refresh for POSITION_HOME_MAIN while the page is visible reloads data.
        // onWithdrawResultEvent posts exactly that event.
        if (event.isRefresh && event.position == RefreshHomeEvent.POSITION_HOME_MAIN && isVisibleToUser) {
            refreshHomeData(2)
            Logger.d(TAG, "RefreshHomeEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        // Dropped, not deferred, while state is saved.
        if (event == null || !event.isShow || isSaveState) return

        showCountDownDialog(event.residueTime, event.type)
        Logger.d(TAG, "onShowCountDownDialogEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentGone()) return
        if (event != null) {
            // The phone flag is cleared at once. handleWithdrawInfo runs 300 ms later, after
            // checking again that the fragment is still alive.
            withdrawInfo?.isIs_verify_phone = false
            ThreadUtils.postDelayed(object : ActionCallback() {
                override fun run() {
                    if (isFragmentGone()) return
                    handleWithdrawInfo(withdrawInfo)
                }
            }, 300)
        }
    }

    /**
     * Steps run in a fixed order: bind the account for txType (0 wx, 1 ali), then captcha, then
     * phone, then the withdraw request. Each missing step starts its flow and returns. Its
     * completion handler clears the flag and calls this again. For example, with txType 1,
     * isBind_ali false and captcha needed, the first call asks for Ali auth, and onAliBound's call
     * shows the captcha.
     */
    private fun handleWithdrawInfo(data: HomeWithdrawMoneyInfo?) {
        if (data == null) return

        // Any txType other than 0 or 1 skips the bind step.
        when (data.txType) {
            0 -> {
                if (!data.isBind_wx) {
                    App.instance.setCaptchaShowing(true)
                    (activity as? HomeActivity)?.needBindCheck = false
                    wxBindPresenter?.requestWxAuth("" + BindPositions.FORCE_WITHDRAW_CONDITION)
                    return
                }
            }
            1 -> {
                if (!data.isBind_ali) {
                    App.instance.setCaptchaShowing(true)
                    (activity as? HomeActivity)?.needBindCheck = false
                    aliPresenter?.requestAliAuth()
                    return
                }
            }
        }

        if (data.isIs_verify_captcha) {
            showCaptcha()
            return
        }

        if (data.isIs_verify_phone) {
            requestPhonePermission()
            return
        }
        // The select dialog is closed only when every check has passed.
        withdrawSelectDialog?.dismiss()

        // txType 0 is sent as "1"; any other value is sent as "2". For example, txType 1 gives
        // "2".
        homePresenter?.requestMoneyWithdraw(data.money.toString(), (if (data.txType == 0) 1 else 2).toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        if (isFragmentGone() || event == null) return

        val showEvent: Boolean
        // A null result or a failed flag ends in the failure toast.
        if (event.result != null && event.isSuccess) {
            // risk 2 means the risk-control dialog instead of a success message; any other risk
            // value counts as success, posts WithdrawSuccessEvent and refreshes home data.
            if (event.result?.risk != 2) {
                // For example, risk 1 with non-empty tips shows the tips. Risk 0 with contact_tips
                // 0 opens the kefu dialog. contact_tips 1 shows the "红包已到账" toast.
                if (event.result?.risk == 1 && !TextUtils.isEmpty(event.result?.riskTips)) {
                    // Risk tips
                    ShortToastHelper.show(activity!!, event.result?.riskTips ?: "")
                    showEvent = true
                } else if (event.result?.contact_tips != 1) {
                    // Show kefu dialog
                    showKefuDialog(event.result?.wechat_account ?: "")
                    // Only the kefu path leaves showEvent false, so that path posts no delayed
                    // guide event.
                    showEvent = false
                } else {
                    // Contact center tips
                    ShortToastHelper.show(activity!!, "红包已到账\n详情请在提现明细查看")
                    showEvent = true
                }
                EventBus.getDefault().post(WithdrawSuccessEvent())
                // Refresh home data
                refreshHomeData(0)
            } else {
                // Risk control
                showRiskDialog(event.result?.riskTips)
                showEvent = true
            }
        } else {
            // Withdraw failed
            ShortToastHelper.show(activity!!, "提现失败，请联系客服")
            showEvent = true
        }
        // Post event
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        // The delayed "提现结果展示" event lets onMainGuideEvent load the BaiYuan list when
        // guideWalkActive is set. It is posted only if the fragment is still alive after 3000 ms.
        if (showEvent) ThreadUtils.postDelayed(object : ActionCallback() {
            override fun run() {
                if (isFragmentGone()) return
                EventBus.getDefault().post(MainGuideEvent(0, "提现结果展示"))
            }
        }, 3000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event == null) return

        // With isShowVideo, the position picks the presenter call: task reward, gold reload, or an
        // ad with ecpm defaulting to "0". Other positions do nothing.
        if (event.isShowVideo) {
            when {
                YunDongEvent.POSITION_RED == event.position -> homePresenter?.requestTaskReward(event.taskId ?: "")
                YunDongEvent.POSITION_STEP == event.position -> homePresenter?.reloadGold()
                YunDongEvent.POSITION_MONEY_RED == event.position -> homePresenter?.showAd(event.ecpm ?: "0")
            }
        } else {
            // Without isShowVideo, the YunDong or Lmk dialog is shown directly, outside the queue.
            showYunDongDialog(event.taskId, event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: YiDunPhoneVerifyEvent?) {
        if (event == null) return

        // On success the phone flag is cleared and the withdraw continues. The fragment check
        // applies only to this branch.
        if (event.isSuccess()) {
            if (isFragmentGone()) return
            if (withdrawInfo != null) {
                withdrawInfo!!.isIs_verify_phone = false
                handleWithdrawInfo(withdrawInfo)
            }
        } else {
            // Only code 657226 shows the message. Every failure then re-initialises
            // QuickLoginManager, which needs the cached activity to be set.
            if (event.code == 657226) {
                ToastUtils.showLong(event.msg)
            }
            QuickLoginManager.getInstance().init(activity!!, false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts one-pass for request code 1000 whatever the grant result.
        if (requestCode == 1000) {
            QuickLoginManager.getInstance().startOnePass(activity!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: YiDunVerifyEvent?) {
        if (event == null) return

        // On success the captcha flag is cleared and handleWithdrawInfo continues to the phone or
        // withdraw step. On failure only a toast is shown.
        if (event.isSuccess()) {
            if (isFragmentGone()) return
            if (withdrawInfo != null) {
                withdrawInfo!!.isIs_verify_captcha = false
                handleWithdrawInfo(withdrawInfo)
            }
        } else {
            ToastUtils.showLong("验证失败，请重新验证!")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // From here on, enqueueDialog queues without showing and countdown events are dropped.
        isSaveState = true
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The flag is cleared here and again in onResume. The queue itself is drained only in
        // onResume or on dismissal.
        isSaveState = false
    }

    /**
     * The step view reset and guide release always run. When canShowVisibleAds is false, the
     * method returns before the refresh, the status bar update and the ready check, leaving the
     * ready check to onResume.
     */
    override fun onVisible() {
        // 重置step视图
        homePresenter?.resetStepView()
        Logger.w(TAG, "onVisible");
        GuideMainUtils.holdGuide(false, getActivity())

        if (!AppStateUtils.canShowVisibleAds()) return

        // The refresh waits 800 ms and is skipped if the fragment is gone by then.
        ThreadUtils.postDelayed(object : ActionCallback() {
            override fun run() {
                if (isFragmentGone()) return
                refreshHomeData(2)
            }
        }, 800)
        // 设置状态栏格式
        configStatusBar()

        // 检查是否需要触发首页准备检查
        if (needReadyCheck && isVisibleToUser) {
            needReadyCheck = false
            EventTracker.get().track(App.instance, "homepg_ready")
            if (GuideMainUtils.isShowGuidePending() && GuideMainUtils.guideSuppressed) {
                GuideMainUtils.guideSuppressed = false
                // 延迟触发零门槛提现引导
                ThreadUtils.postDelayed(object : ActionCallback() {
                    override fun run() {
                        if (isFragmentGone()) return
                        EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                    }
                }, 500)
            } else if (pendingTaskListGuide) {
                pendingTaskListGuide = false
                EventBus.getDefault().post(TaskListGuideEvent(true))
            }
        }

    }

    /**
     * Guides are held while hidden, and the ready check is re-armed for the next onVisible or
     * onResume.
     */
    override fun onInvisible() {
        Logger.w(TAG, "onInvisible");
        homePresenter?.onInvisible()
        GuideMainUtils.holdGuide(true, getActivity())

        needReadyCheck = true
    }

    /**
     * withdrawInfo is replaced on every call. The listeners below read the field when clicked, so
     * they always use the latest data.
     */
    override fun onMoneyWithdraw(data: HomeWithdrawMoneyInfo?) {
        if (data == null) return

        withdrawInfo = data

        // On the first call only, QuickLoginManager is initialised with this fragment as its
        // listener, and the dialog and its listener are built.
        if (moneyWithdrawDialog == null) {
            QuickLoginManager.getInstance().init(activity!!, false)
            QuickLoginManager.getInstance().setListener(this)
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setWithdrawListener(object : MoneyWithdrawDialogFragment.WithdrawListener {

                override fun onDetailClick() {
                    if (activity != null) { startActivity(Intent(activity, NewWithDrawDataActivity::class.java)) }
                }

                // The select dialog is created once and shown only when it is not ready. Its
                // choice is written into withdrawInfo.txType before handleWithdrawInfo starts the
                // bind, verify and withdraw steps.
                override fun onWithdrawClick() {
                    EventTracker.get().track(App.instance, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) { withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance() }
                    if (withdrawSelectDialog == null || !withdrawSelectDialog!!.isReady) {
                        withdrawSelectDialog?.setListener { type ->
                            if (withdrawInfo != null) {
                                withdrawInfo?.txType = type
                                handleWithdrawInfo(withdrawInfo)
                            }
                        }
                        withdrawSelectDialog?.showWithInfo(childFragmentManager, withdrawInfo)
                    }
                }

            })
        }

        // The withdraw dialog is shown with the latest info unless it is already ready.
        if (moneyWithdrawDialog == null || !moneyWithdrawDialog!!.isReady) {
            moneyWithdrawDialog?.showWithInfo(childFragmentManager, withdrawInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Only a non-empty code for the FORCE_WITHDRAW_CONDITION position is bound; every other
        // bind event is left to other receivers.
        if (isFragmentGone() || wxBindPresenter == null || event == null || TextUtils.isEmpty(
                event.code
            ) || !TextUtils.equals(event.position, "" + BindPositions.FORCE_WITHDRAW_CONDITION)
        ) {
            return
        }

        wxBindPresenter!!.bindWx(event.code)
    }

    /**
     * When the previous dialog is not ready, a new instance replaces it and is queued. A ready one
     * blocks new data until it is no longer ready.
     */
    fun showBaiYuanDialog(data: BaiYuanListBean) {
        if (baiYuanHongBaoDialog == null || !baiYuanHongBaoDialog!!.isReady) {
            baiYuanHongBaoDialog = NewBYHongBaoDialogFragment.newInstance()
            baiYuanHongBaoDialog?.setData("", 0, data)
            enqueueDialog(baiYuanHongBaoDialog)
        }
    }

    /**
     * 上报签到奖励
     */
    private fun reportSignResult(status: Int) {

        // Reports only with both a sign bean and a presenter. Clearing signBean afterwards makes a
        // second close or continue event do nothing.
        if (signBean != null) {
            val presenter = homePresenter
            if (presenter != null) {
                presenter.requestFlowReward(status)
                signBean = null
            }
        }
    }

    /**
     * 记录签到信息，并显示激励视频。
     * @param signInfo
     */
    fun showSignVideo(signInfo: HomeMainSignBean) {
        // The bean must be stored before the video starts, since onContinueEvent reports only
        // while signBean is non-null.
        signBean = signInfo
        showVideoAd(BindPositions.WITHDRAW_REWARD)
    }

    /**
     * 红包答题弹窗
     */
    private fun showRedPackAnswer() {
        // Gated by canShowRedPack. The listener is reattached on each call.
        if (!AppStateUtils.canShowRedPack()) return
        if (redPackAnswerDialog == null) {
            redPackAnswerDialog = RedPackAnswerDialogFragment.newInstance()
        }
        if (!redPackAnswerDialog!!.isShowing()) {
            redPackAnswerDialog!!.show(childFragmentManager, TAG)
        }
        // Closing starts the rewarded video at UNLIMITED_GET_REDPACK, the position onContinueEvent
        // answers with requestFloatingHb, and reloads home.
        redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.OnAnswerListener {
                override fun onClose() {
                    showVideoAd(BindPositions.UNLIMITED_GET_REDPACK)
                    homePresenter?.reloadHome()
                }

                override fun onCancel() {}
            })
    }

    /**
     * 显示客服弹窗
     * @param service
     */
    private fun showKefuDialog(service: String) {
        // Needs both withdrawInfo and stored user info. A null money also returns, before the
        // dialog is shown.
        val userInfo = UserInfoStore.getUserInfo()
        if (withdrawInfo == null || userInfo == null) return
        val dialog = AtmWithDrawAddKFDialogFragment.newInstance()
        if (!dialog.isShowing()) {
            val nick = userInfo.data?.nickname ?: ""
            // The dialog gets the formatted withdraw money, the nickname ("" when missing) and the
            // service account from the result.
            dialog.show(
                childFragmentManager,
                TAG,
                MoneyUtils.format(withdrawInfo?.money ?: return),
                nick,
                service
            )
        }
        // Closing finishes the host activity, while a dismissal opens the external app through
        // openWeChat.
        dialog.setCloseListener(){ activity?.finish() }
        dialog.setDismissListener(){ openWeChat() }
    }

    override fun onAdRewardValue(action: Int, gold: String) {
    }

    /** The one-pass token goes to the server, which checks the phone (YiDunPhoneVerifyEvent). */
    override fun onLoginSuccess(token: String?, accessCode: String?) {
        homePresenter?.verifyPhone(token, accessCode)
    }

    /** Without one-pass the phone is checked by SMS (MessageAuthActivity; UserVerityEvent goes on). */
    override fun onLoginFailed(token: String?, msg: String?) {
        bindPhone("", TAG)
    }

    /**
     * Null until the presenter and its step view exist. Callers then either return or treat every
     * switch as false.
     */
    private fun getUserInfo(): NewHomeMainUserInfo? {
        return homePresenter?.getStepView()?.getUserInfo()
    }

    /**
     * currentDialog is checked before it is cleared. The interstitial starts first, and then
     * enqueueDialog(null) shows the next queued dialog, if any.
     */
    private fun onQueuedDialogDismiss() {
        if (currentDialog is ShowGoldDialogFragment) {
            if ((currentDialog as ShowGoldDialogFragment).position == RefreshHomeEvent.POSITION_HOME_SIGN) {
                showInterstitialAd()
            }
        }
        // Resets the value that enqueueDialog set when it showed the dialog.
        HomeActivity.dialogType = 0
        currentDialog = null
        enqueueDialog(null)

        Logger.i(TAG, "关闭弹窗监听")
        Log.d("GoldDialogFragment", "关闭弹窗监听")
    }

}
