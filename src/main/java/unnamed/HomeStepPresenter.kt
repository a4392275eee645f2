/*
 * Drives the home step screen. Lifecycle calls are forwarded to NewHomeStepView, and data requests
 * go to a set of models that are built with this presenter as their callback. Each model answers
 * through onSuccess or onError with an action type. Those methods compare it with each model's
 * type to choose a view update, a stored value or an EventBus event. Gold results from the
 * GoldPresenter, AdPresenter and DidPresenter wrappers are tagged with a type number before
 * reaching goldListener.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithdrawResult
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.ShortToastHelper
import org.greenrobot.eventbus.EventBus

class HomeStepPresenter(
    private val activity: Activity,
    private val listener: StepListener,
    private val goldListener: GoldCallback
) : HomeStepCallback<Any> {
    /**
     * This is read from UserManager on every access, so each request sends the uid that is current
     * at call time.
     */
    private val uid get() = UserManager.getInstance().uid
    /**
     * Passing null to setCountdownListener stops step-time countdown delivery.
     */
    private var countdownListener: CountdownCallback<Long>? = null
    private val stepView = NewHomeStepView(activity, this, listener)
    private val netFlowModel = NetFlowModel(this)
    private val headerTaskModel = HomeMainHeaderTaskModel(this)
    private val taskListModel = NewHomeStepModel(this)
    private val continueTaskModel = ContinueTaskModel(this)
    private val withdrawModel = WithdrawModel(this)
    private val verifyModel = VerifyModel(this)
    private val activityModel = ActivityModel(this)
    private val moneyModel = MoneyModel(this)
    private val goldModel = GoldModel(this)
    private val baiYuanModel = BaiYuanActivityModel(this)
    /**
     * Cleared after the first successful header-task load, so the main guide event is scheduled at
     * most once per presenter.
     */
    private var firstLoad = true
    /**
     * Built with goldListener itself rather than a type-tagging wrapper.
     */
    private val taskRewardModel = TaskRewardModel(goldListener)
    fun setCountdownListener(listener: CountdownCallback<Long>?) {
        countdownListener = listener
    }

    fun loadGoldInfo() {
        goldModel.load(uid)
    }

    fun loadWithdrawInfo() {
        withdrawModel.load()
    }

    fun requestMoneyWithdraw(money: String?, payType: String?) {
        // A null or empty money or payType drops the request silently, and no WithdrawResultEvent is
        // posted.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(payType)) {
            return
        }
        moneyModel.requestWithdraw(uid, money, payType)
    }


    fun onStop() {
        stepView.onStop()
    }

    fun onCreate(savedInstanceState: Bundle?) {
        stepView.onCreateView(savedInstanceState)
    }

    fun onPause() {
        stepView.onPause()
    }

    fun onResume() {
        stepView.onResume()
    }

    fun onDestroy() {
        stepView.onDestroy()
    }


    /**
     * Goes through stepGoldPresenter, so results reach goldListener tagged type 0.
     */
    fun reloadGold() {
        stepGoldPresenter.loadGold()
    }

    fun showAd(ecpm: String) {
        adPresenter.showAd(ecpm)
    }

    fun getContentView(): View? {
        return stepView.getRootView()
    }

    fun getStepView(): NewHomeStepView {
        return stepView
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        verifyModel.verify(validate, captchaId)
    }

    fun verifyPhone(token: String?, accessCode: String?) {
        activityModel.verifyPhone(token, accessCode)
    }

    fun requestVerify() {
        verifyModel.request()
    }

    /**
     * Each wrapper sets the result's type before forwarding: 0 for step gold, 1 for task gold, 2
     * for ad and did. A null info is forwarded untagged, and errors pass through unchanged.
     */
    private val stepGoldPresenter = GoldPresenter(object : GoldCallback {
        override fun onGoldReceived(info: GoldBean?, errorMessage: String?) {
            info?.type = 0
            goldListener.onGoldReceived(info, errorMessage)
        }

        override fun onError(message: String?) {
            goldListener.onError(message)
        }
    })

    fun loadHeaderTasks() {
        headerTaskModel.requestData(uid)
    }

    fun onStart() {
        stepView.onShow()
    }

    fun onInvisible() {
        stepView.stopFloatingWidget()
    }

    /**
     * Same call as onPause.
     */
    fun resetStepView() {
        stepView.onPause()
    }

    /**
     * Same as reloadHome.
     */
    fun refreshSteps() {
        stepView.reloadHome()
    }

    fun reloadHome() {
        stepView.reloadHome()
    }

    private val taskGoldPresenter = GoldPresenter(object : GoldCallback {
        override fun onGoldReceived(info: GoldBean?, errorMessage: String?) {
            info?.type = 1
            goldListener.onGoldReceived(info, errorMessage)
        }

        override fun onError(message: String?) {
            goldListener.onError(message)
        }
    })
    /**
     * Shares type 2 with didPresenter, so goldListener cannot tell the two apart by type.
     */
    private val adPresenter = AdPresenter(object : GoldCallback {
        override fun onGoldReceived(info: GoldBean?, errorMessage: String?) {
            info?.type = 2
            goldListener.onGoldReceived(info, errorMessage)
        }

        override fun onError(message: String?) {
            goldListener.onError(message)
        }
    })
    private val didPresenter = DidPresenter(object : GoldCallback {
        override fun onGoldReceived(info: GoldBean?, errorMessage: String?) {
            info?.type = 2
            goldListener.onGoldReceived(info, errorMessage)
        }

        override fun onError(message: String?) {
            goldListener.onError(message)
        }
    })

    fun continueTask() {
        continueTaskModel.load()
    }

    fun loadTaskList() {
        taskListModel.requestUserInfo(uid)
    }


    fun loadBaiYuanList() {
        baiYuanModel.fetchActivity(uid)
    }

    fun submitTask(taskId: String) {
        taskRewardModel.submit(uid, taskId)
    }

    fun submitDid(did: String) {
        didPresenter.submit(uid, did)
    }

    fun requestTaskReward(taskId: String) {
        taskGoldPresenter.requestReward(taskId)
    }

    fun requestActivityReward(promotion: String?, posid: String?){
        activityModel.requestReward(uid,promotion,posid)
    }

    /**
     * The number is sent as a string; NetFlowModel treats "1" and "2" as sign-in and any other
     * value as the flow-reward claim.
     */
    fun requestFlowReward(flowType: Int) {
        netFlowModel.requestExchange(uid, "$flowType")
    }

    /**
     * The instance check always holds for an Activity field, so in effect this is true once the
     * activity is finishing or destroyed.
     */
    private fun isActivityInvalid(): Boolean {
        return activity is android.app.Activity &&
               (activity.isFinishing || activity.isDestroyed)
    }

    /**
     * Results that arrive after the activity is finishing or destroyed are dropped. Action types
     * that match no branch are ignored.
     */
    override fun onSuccess(resultValue: Any?, actionType: Int) {
        if (isActivityInvalid()) return
        if (actionType == taskListModel.stepDataType) {
            if (resultValue is List<*>) {
                @Suppress("UNCHECKED_CAST")
                stepView.onDataLoaded(resultValue as List<Any>)
            }
            // Header tasks load 300 ms after every step-data answer, even when the result is not a
            // list.
            ThreadUtils.postDelayed(object : ActionCallback() {
                override fun run() {
                    loadHeaderTasks()
                }
            }, 300)
        } else if (actionType == taskListModel.stepTimeType) {
            if (resultValue != null) {
                // The value is treated as seconds: 90 becomes 90000 ms.
                countdownListener?.onCountdown(resultValue as Int * 1000L, actionType)
            }
        } else if (actionType == headerTaskModel.getRequestType()) {
            if (resultValue != null && resultValue is List<*>) {
                @Suppress("UNCHECKED_CAST")
                stepView.updateHeaderTasks(resultValue as List<com.garrilix.common.bean.walk.MainHeaderTaskBean>)
                // Only the first non-null header list schedules the guide event, and it is posted
                // 1000 ms later.
                if (firstLoad) {
                    firstLoad = false
                    ThreadUtils.postDelayedOnce(object : ActionCallback() {
                        override fun run() {
                            EventBus.getDefault().post(MainGuideEvent(0, "首页数据初始化"))
                        }
                    }, 1000)
                }
            }
        } else if (actionType == netFlowModel.getSignType()) {
            if (resultValue != null && resultValue is SignRewardBean) {
                stepView.onSignReward(resultValue)
            }
        } else if (actionType == netFlowModel.getFlowRewardType()) {
            if (resultValue != null && resultValue is FlowRewardBean) {
                stepView.onFlowReward(resultValue)
                // Zeroes the stored flow gold and count after the reward is shown.
                SpHelper.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                SpHelper.putLong("KEY_FLOW_COUNT", 0L)
            }
        } else if (actionType == continueTaskModel.getRequestType()) {
            // Opens the detail screen whatever the result value is.
            stepView.openStepDetail()
        } else if (actionType == withdrawModel.getRequestType()) {
            if (resultValue != null && resultValue is HomeWithdrawMoneyInfo) {
                stepView.onWithdrawInfo(resultValue)
            }
        } else if (actionType == verifyModel.requestType) {
            if (resultValue != null && resultValue is YiDunVerifyBean.Result) {
                // A null result counts as failure.
                EventBus.getDefault().post(YiDunVerifyEvent(resultValue.result == true))
            }
        } else if (actionType == activityModel.phoneVerifyType) {
            // Any non-null result counts as a passed phone check.
            if (resultValue != null) {
                EventBus.getDefault().post(YiDunPhoneVerifyEvent(true))
            }
        } else if (actionType == moneyModel.withdrawResultType) {
            if (resultValue != null && resultValue is MoneyWithdrawResult) {
                var event = WithdrawResultEvent()
                event.result = resultValue
                event.isSuccess = true
                EventBus.getDefault().post(event)
            }
        }else if (actionType == goldModel.getRequestType()){
            if (resultValue != null && resultValue is GoldBean){
                // Marks the cached user info so the sign tip is shown.
                getStepView().getUserInfo()?.data?.isSign_tips = true
                ShortToastHelper.show(activity,"恭喜获得${resultValue.gold}金币补贴！")
                SpHelper.putString("KEY_USER_GOLD", "${resultValue.user_gold}")
            }
            // Posted even when the result is null or not a GoldBean.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (actionType == baiYuanModel.requestType){
            if (resultValue != null && resultValue is BaiYuanListBean){
                EventBus.getDefault().post(BaiYuanTKEvent(resultValue))
            }
        }
    }

    /**
     * Unlike onSuccess, this does not check the activity state. Errors for header tasks, sign,
     * flow reward, withdraw info, gold and the activity list post nothing, and that includes the
     * NetFlowModel errors.
     */
    override fun onError(errorMessage: String?, actionType: Int) {
        if (actionType == taskListModel.stepDataType) {
            stepView.onLoadError(errorMessage)
        } else if (actionType == continueTaskModel.getRequestType()) {
            ToastUtils.showToast(errorMessage)
        } else if (actionType == verifyModel.requestType) {
            EventBus.getDefault().post(YiDunVerifyEvent(false))
        } else if (actionType == activityModel.phoneVerifyType) {
            var event = YiDunPhoneVerifyEvent(false)
            // A null message becomes an empty string.
            event.msg = errorMessage ?: ""
            EventBus.getDefault().post(event)
        } else if (actionType == moneyModel.withdrawResultType) {
            var event = WithdrawResultEvent()
            event.isSuccess = false
            event.errorMsg = errorMessage ?: ""
            EventBus.getDefault().post(event)
        }
    }

}
