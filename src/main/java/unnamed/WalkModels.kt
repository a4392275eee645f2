/*
 * Small request classes for the walk home screen. Each one enqueues a single ApiClient service
 * call with the shared header and params, then routes the answer through one of two adapters
 * below. Request types are ModelRequestType ordinals, so a presenter that shares one
 * HomeStepCallback among several models tells their answers apart by actionType. Gold requests go
 * through the GoldCallback adapter instead, and the reward video model adapts its own answer.
 */
package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.walk.consdef.ModelRequestType

/** The walk home's models: each sends its request and reports to its presenter or callback. */
private val service get() = ApiClient.service

/**
 * Tags both outcomes with type. A success passes data on even when it is null, and an error passes
 * the server message, which may be null.
 */
private fun <T> report(listener: HomeStepCallback<Any>, type: Int) = object : ApiClient.RequestCallback<T?> {
    override fun onSuccess(data: T?, code: Int, message: String?) = listener.onSuccess(data, type)
    override fun onError(isSuccess: Boolean, code: Int, message: String?) = listener.onError(message, type)
}

/**
 * A success with no body is reported through onError, so onGoldReceived always gets a GoldBean.
 * Null messages become empty strings, and GoldCallback.onSuccess is not called here.
 */
private fun report(callback: GoldCallback) = object : ApiClient.RequestCallback<GoldBean?> {
    override fun onSuccess(data: GoldBean?, code: Int, message: String?) =
        if (data == null) callback.onError(message.orEmpty()) else callback.onGoldReceived(data, message.orEmpty())

    override fun onError(isSuccess: Boolean, code: Int, message: String?) = callback.onError(message.orEmpty())
}

/** Step gold (Walk/stepGold) and a header task's gold (Walk/taskGold). */
class GoldPresenter(private val callback: GoldCallback) {
    fun loadGold() = enqueue(service.loadStepGold(header(), params()), report(callback))

    /**
     * Answers reach the same GoldCallback as loadGold, so that callback cannot tell a task's gold
     * from step gold.
     */
    fun requestReward(taskId: String) = enqueue(service.requestTaskGold(header(), params("task_id" to taskId)), report(callback))
}

/** The zero-threshold red packet's reward once its video has played (Walk/lmkReward). */
class AdPresenter(private val callback: GoldCallback) {
    fun showAd(ecpm: String) = enqueue(service.requestLmkReward(header(), params("ecpm" to ecpm)), report(callback))
}

/** The zero-threshold red packet's speed-up (Walk/lmkSpeedUp). */
class DidPresenter(private val callback: GoldCallback) {
    /**
     * Both values go out under the keys user_id and did; the answer goes through the gold adapter.
     */
    fun submit(uid: String, did: String) = enqueue(service.submitDid(header(), params("user_id" to uid, "did" to did)), report(callback))
}

class TaskRewardModel(private val callback: GoldCallback) {
    fun submit(uid: String, taskId: String) = enqueue(service.submitTaskReward(header(), params("user_id" to uid, "task_id" to taskId)), report(callback))
}

class FloatingHbModel(private val callback: GoldCallback) {
    fun load() = enqueue(service.loadFloatingHb(header(), params()), report(callback))
}

class HomeRewardVideoModel(private val callback: RewardCallback<RewardVideoBean>) {
    /**
     * A null task is sent as an empty string.
     */
    fun requestReward(userId: String, task: String?) =
        enqueue(service.requestRewardVideoTask(header(), params("user_id" to userId, "task" to task.orEmpty())), object : ApiClient.RequestCallback<RewardVideoBean?> {
            // A null body becomes an empty RewardVideoBean, and both outcomes report requestType 0
            // rather than a ModelRequestType ordinal.
            override fun onSuccess(data: RewardVideoBean?, code: Int, message: String?) = callback.onSuccess(data ?: RewardVideoBean(), 0)
            override fun onError(isSuccess: Boolean, code: Int, message: String?) = callback.onFail(message.orEmpty(), 0)
        })
}

/** The sign-reminder subsidy (Walk/remindSubsidy). */
class GoldModel(private val listener: HomeStepCallback<Any>) {
    /**
     * This is an enum ordinal, so reordering ModelRequestType changes the number the listener
     * receives; it must match what the presenter compares against.
     */
    fun getRequestType() = ModelRequestType.SIGN_REMIND_SUBSIDY_MODEL.ordinal

    fun load(uid: String) = enqueue(service.loadRemindSubsidy(header(), params("user_id" to uid)), report(listener, getRequestType()))
}

class ContinueTaskModel(private val listener: HomeStepCallback<Any>) {
    fun getRequestType() = ModelRequestType.NEW_TI_XIAN_MODEL.ordinal

    fun load() = enqueue(service.continueTask(header(), params()), report(listener, getRequestType()))
}

/** The cash withdraw dialog's data (Walk/withdrawInfo). */
class WithdrawModel(private val listener: HomeStepCallback<Any>) {
    fun getRequestType() = ModelRequestType.NEW_MONEY_TI_XIAN_MODEL.ordinal

    fun load() = enqueue(service.loadWithdrawInfo(header(), params()), report(listener, getRequestType()))
}

/** The captcha's check (Yidun/verify), and the report of a failed one (Yidun/errRecord). */
class VerifyModel(private val listener: HomeStepCallback<Any>) {
    /**
     * verify and request report to the same listener under different types: a check's answer under
     * NEW_YI_DUN_VERIFY_MODEL, the error report's answer under NEW_YI_DUN_VERIFY_ERROR_MODEL.
     */
    val requestType = ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal

    fun verify(validate: String, captchaId: String) =
        enqueue(service.verifyYiDun(header(), params("validate" to validate, "captcha_id" to captchaId)), report(listener, requestType))

    fun request() = enqueue(service.reportVerifyError(header(), params()), report(listener, ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal))
}

/** Activity rewards, and the phone check by one-pass token (Yidun/oneclick). */
class ActivityModel(private val listener: HomeStepCallback<Any>) {
    /**
     * Reward answers arrive under NEW_RANDOM_TX_MODEL, while phone checks arrive under this type.
     */
    val phoneVerifyType = ModelRequestType.NEW_USER_AUTH_MODEL.ordinal

    /**
     * A null promotion or posid is sent as an empty string.
     */
    fun requestReward(uid: String, promotion: String?, posid: String?) =
        enqueue(service.requestActivityReward(header(), params("user_id" to uid, "promotion" to promotion.orEmpty(), "posid" to posid.orEmpty())),
            report(listener, ModelRequestType.NEW_RANDOM_TX_MODEL.ordinal))

    /**
     * The access code is sent under the key accessToken; a null token or code goes out as an empty
     * string.
     */
    fun verifyPhone(token: String?, accessCode: String?) =
        enqueue(service.oneClickVerify(header(), params("token" to token.orEmpty(), "accessToken" to accessCode.orEmpty())), report(listener, phoneVerifyType))
}

/** The cash withdrawal (Walk/moneyWithdraw): the amount and the channel (1 WeChat, 2 Alipay). */
class MoneyModel(private val listener: HomeStepCallback<Any>) {
    val withdrawResultType = ModelRequestType.NEW_WITHDRAW_MONEY_MODEL.ordinal

    /**
     * A null money or payType is sent as an empty string; nothing is validated before the request.
     */
    fun requestWithdraw(uid: String, money: String?, payType: String?) =
        enqueue(service.requestMoneyWithdraw(header(), params("user_id" to uid, "money" to money.orEmpty(), "pay_type" to payType.orEmpty())),
            report(listener, withdrawResultType))
}
