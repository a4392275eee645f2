package com.garrilix.common.network

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.ApplyWithdrawBean
import com.garrilix.common.bean.qcjb.BindMobileBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.network.mvvm.ApiClient.RequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The idiom quiz's requests, one method a server call, each reporting to its callback on the main
 * thread. `api(vm)` and `create(vm)` are the same thing under two names.
 */
class RequestRepository private constructor(val viewModel: BaseViewModel) {

    companion object {
        @JvmStatic
        fun api(viewModel: BaseViewModel) = RequestRepository(viewModel)

        @JvmStatic
        fun create(viewModel: BaseViewModel) = RequestRepository(viewModel)
    }

    private val service get() = ApiClient.service

    /** Binds the Alipay account (AliPay/userAuth). */
    fun bindAlipay(userId: String, alipayOpenId: String, authCode: String, callback: RequestCallback<BaseRequestModel?>) =
        enqueue(service.alipayUserAuth(header(), params("user_id" to userId, "alipay_open_id" to alipayOpenId, "auth_code" to authCode)), callback)

    /** Applies for the challenge's withdrawal (chuangguan/txapply). */
    fun applyWithdraw(phone: String, payType: String, callback: RequestCallback<ApplyWithdrawBean.Result?>) =
        enqueue(service.applyChallengeWithdraw(header(), params("phone" to phone, "pay_type" to payType)), callback)

    /** Signs in for today in the sign-in cycle (Sign/cycgqd). */
    fun signIn(type: String, day: String, callback: RequestCallback<SignInResultBean.Result?>) =
        enqueue(service.signInCycle(header(), params("type" to type, "day" to day)), callback)

    /** The string that starts Alipay's authorisation (AliPay/authStr). */
    fun alipayAuth(callback: RequestCallback<AlipayAuthBean.Result?>) =
        enqueue(service.getAlipayAuth(header(), params()), callback)

    /** The home's rolling notice (chuangguan/broadcast). */
    fun rollingList(callback: RequestCallback<AnswerRollingBean.Result?>) =
        enqueue(service.getBroadcastList(header(), params()), callback)

    /** Binds the WeChat account (Users/bindwx). */
    fun wechatAuth(
        nickName: String, openid: String, province: String, avatarUrl: String, city: String,
        gender: String, unionid: String, callback: RequestCallback<WechatAuthBean?>
    ) = enqueue(
        service.bindWechat(
            header(), params(
                "nickName" to nickName, "openid" to openid, "province" to province,
                "avatarUrl" to avatarUrl, "city" to city, "gender" to gender, "unionid" to unionid
            )
        ), callback
    )

    /** The idiom quiz's home (chuangguan/userindex). */
    fun answerHome(callback: RequestCallback<AnswerHomeBean.Result?>) =
        enqueue(service.getChallengeHome(header(), params()), callback)

    /** The task list (Task/taskList). */
    fun gameTaskList(isNew: String, callback: RequestCallback<GameTaskBean.Result?>) =
        enqueue(service.getTaskList(header(), params("is_new" to isNew)), callback)

    /** The ranking, by level (type "0") or by gold (Ranking/getRank). */
    fun rank(type: String, callback: RequestCallback<RankBean.Result?>) =
        enqueue(service.getRank(header(), params("type" to type)), callback)

    /** Free lives (getuserlive). */
    fun takeLives(callback: RequestCallback<TakeLivesBean.Result?>) =
        enqueue(service.getUserLives(header(), params()), callback)

    /** The finished challenge's result (chuangguan/getcgresult). */
    fun answerResult(callback: RequestCallback<AnswerQYResultBean.Result?>) =
        enqueue(service.getChallengeResult(header(), params()), callback)

    /** Sends a verification code to [phone] (Yidun/sendCode). */
    fun sendVerifyCode(phone: String, callback: RequestCallback<SendCodeBean.Result?>) =
        enqueue(service.sendYiDunCode(header(), params("phone" to phone)), callback)

    /** Signs up for the challenge (chuangguan/baoming). */
    fun signupActivity(callback: RequestCallback<SignupActivityBean.Result?>) =
        enqueue(service.signUpActivity(header(), params()), callback)

    /** Takes a task's reward (Task/getTaskRed). */
    fun gameTaskRed(taskId: String, callback: RequestCallback<GameTaskResultBean.Result?>) =
        enqueue(service.getTaskReward(header(), params("task_id" to taskId)), callback)

    /** The sign-in cycle (chuangguan/signinpage). */
    fun answerSignInList(callback: RequestCallback<AnswerSignInBean.Result?>) =
        enqueue(service.getSignInPage(header(), params()), callback)

    /** Signs in for today from the quiz (chuangguan/signed). */
    fun answerSignIn(type: String, day: String, callback: RequestCallback<SignInResultBean.Result?>) =
        enqueue(service.signInChallenge(header(), params("type" to type, "day" to day)), callback)

    /** Binds the phone number with its verification code (Users/bindPhone). */
    fun bindMobile(phone: String, yzm: String, callback: RequestCallback<BindMobileBean.Result?>) =
        enqueue(service.bindPhone(header(), params("phone" to phone, "yzm" to yzm)), callback)

    // ---- the idiom round (level game)

    /** The user's current level (chuangguan/questionIdiom). */
    fun questionIdiom(callback: RequestCallback<QuestionIdiomBean?>) =
        enqueue(service.getQuestionIdiom(header(), params()), callback)

    /** One life for a watched video (chuangguan/addLife). */
    fun addLife(callback: RequestCallback<LiveBean?>) =
        enqueue(service.addLife(header(), params()), callback)

    /** Spends one fast pass (chuangguan/fastAd). */
    fun fastAd(callback: RequestCallback<BaseRequestModel?>) =
        enqueue(service.fastAd(header(), params()), callback)

    /** The red pack of level [level] (chuangguan/passRed). */
    fun passRed(token: String, level: String, callback: RequestCallback<RedPackageBean?>) =
        enqueue(service.passRed(token, params("level" to level)), callback)

    /** Submits a level; [video] 1 skips it by a watched video (chuangguan/answer). */
    fun answer(token: String, questionsId: String, questionNum: String, video: String, callback: RequestCallback<AnswerResultBean?>) =
        enqueue(service.answer(token, params("questions_id" to questionsId, "question_num" to questionNum, "video" to video)), callback)

    /** The user's lives and run info (chuangguan/userInfo). */
    fun userInfo(callback: RequestCallback<AnswerUserInfoBean?>) =
        enqueue(service.getAnswerUserInfo(header(), params()), callback)

    /** What the round offers on leaving (chuangguan/answerBack). */
    fun answerBack(callback: RequestCallback<AnswerBackBean?>) =
        enqueue(service.getAnswerBack(header(), params()), callback)

    /** The daily withdraw task's progress (chuangguan/dailyTask). */
    fun dailyTask(callback: RequestCallback<DailyTaskResultBean.Result?>) =
        enqueue(service.getDailyTask(header(), params()), callback)

    /** Takes the withdraw task's reminder of [date] (chuangguan/receiveWithdrawTask). */
    fun receiveWithdrawTask(date: String, callback: RequestCallback<BaseRequestModel?>) =
        enqueue(service.receiveWithdrawTask(header(), params("date" to date)), callback)
}
