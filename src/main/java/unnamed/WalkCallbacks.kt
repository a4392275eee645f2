package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo

/** A piece of work handed to ThreadUtils or a dialog. */
abstract class ActionCallback {
    abstract fun run()
}

/** A model's answer to the home presenter, tagged with the model's request type. */
interface HomeStepCallback<T> {
    fun onSuccess(resultValue: T?, actionType: Int)
    fun onError(errorMessage: String?, actionType: Int)
}

interface CountdownCallback<T> {
    fun onCountdown(countDownTime: T?, requestType: Int)
}

/** What the home step view asks of the walk home page. */
interface StepListener {
    fun onGoldAdded(gold: String)
    fun onSignResult(goldNew: String, isHome: Boolean)
    fun onSignPopup()
    fun onMoneyWithdraw(data: HomeWithdrawMoneyInfo?)
    fun showHelp()
    fun showRedPackAnswerDialog()
    fun showRandomTxRewardDialog()
    fun onLoadingStart() {}
    fun openStepDetail() {}
}

interface StepViewCallback {
    fun onSignTask(task: HomeSignTask?)
    fun onLoadingStart()
}

/** The header's sign and help icons. */
interface FlowTopListener {
    fun onSignTaskClick(task: HomeSignTask?)
    fun onHelpClick()
}

interface HomeCallback {
    fun showWithdrawPrompt()
    fun onAdRewardValue(action: Int, gold: String)
}

/** Account binding results (WeChat, Alipay). */
interface WalkCallback {
    fun onWxBound(bean: WechatBean?)
    fun onBindError(msg: String)
    fun onBindFailed(msg: String)
    fun onAliBound()
}

interface ActivityCallback {
    fun requestActivityReward(promotion: String, posid: String)
    fun bindPhone(phone: String, from: String)
}

/** The one-pass phone login's result: the token and access code, or why it failed. */
interface ResultListener {
    fun onLoginSuccess(token: String?, accessCode: String?) {}
    fun onLoginFailed(token: String?, msg: String?) {}
}

interface RewardCallback<T> {
    fun onSuccess(data: T, requestType: Int)
    fun onFail(errMsg: String, requestType: Int)
}

fun interface SignInListener {
    fun onSignIn(action: Int)
}
