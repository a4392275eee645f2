/*
 * Declares the app's server calls as a Retrofit interface: every method form-encodes the caller's
 * params map into a POST body, sends the caller's string as the HEADER request header, and returns
 * a Call whose reply is parsed into a QdResponse wrapping the named bean. Nothing goes out until
 * the Call is executed or enqueued. Each Call runs only once, so a retry needs a new method call
 * or clone(). The calls cover the quiz challenge, sign-in, Yidun and phone verification, Alipay
 * and WeChat binding, withdrawals, tasks, the idiom round, walk rewards and the lottery.
 */
package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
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
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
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
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MoneyWithdrawResult
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit builds this interface as a runtime proxy from the annotations. By default it checks a
 * method's annotations on that method's first call, so a bad annotation shows up there rather than
 * at startup. No field names are fixed here: the keys the caller puts in params are the whole
 * request contract.
 */
interface ApiService {
    /**
     * The path is relative, so it is appended to the base URL. That only works if the base URL
     * ends in a slash; otherwise its last segment is replaced.
     */
    @FormUrlEncoded
    @POST("Users/bindwx")
    fun bindWechat(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<WechatAuthBean>>

    /**
     * Unlike the other paths this one starts with a slash, so Retrofit resolves it from the host
     * root. For this call only, a base URL ending in /api/ loses its /api segment.
     */
    @FormUrlEncoded
    @POST("/Index/appUpdate")
    fun checkAppUpdate(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<UpdateInfoBean>>

    /**
     * Parsed into the shared BaseRequestModel, the same result type used by alipayUserAuth,
     * queryUserInfo, fastAd and receiveWithdrawTask.
     */
    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BaseRequestModel>>

    /** The app's configuration and switches, asked for at start. */
    @FormUrlEncoded
    @POST("Index/appConfig")
    fun getAppConfig(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AppConfigBean>>

    //问答游戏
    @FormUrlEncoded
    @POST("chuangguan/userindex")
    fun getChallengeHome(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerHomeBean.Result>>

    // 滚动公告
    @FormUrlEncoded
    @POST("chuangguan/broadcast")
    fun getBroadcastList(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerRollingBean.Result>>

    /**
     * The data maps to the nested Result type rather than the outer AnswerQYResultBean, as in the
     * other calls whose bean has a Result member.
     */
    @FormUrlEncoded
    @POST("chuangguan/getcgresult")
    fun getChallengeResult(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerQYResultBean.Result>>

    /**
     * Shares AnswerSignInBean.Result with getCycleSignInPage, so both sign-in page replies must
     * keep the same field layout.
     */
    @FormUrlEncoded
    @POST("chuangguan/signinpage")
    fun getSignInPage(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerSignInBean.Result>>

    /**
     * Returns the same SignInResultBean.Result as signInCycle, so a field change in that bean
     * affects both sign-in calls.
     */
    @FormUrlEncoded
    @POST("chuangguan/signed")
    fun signInChallenge(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<SignInResultBean.Result>>

    // 周期签到
    @FormUrlEncoded
    @POST("Sign/cycgqd")
    fun signInCycle(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<SignInResultBean.Result>>

    /**
     * Sits under Sign/ while getSignInPage sits under chuangguan/, yet both parse into the same
     * page model.
     */
    @FormUrlEncoded
    @POST("Sign/cycgqdym")
    fun getCycleSignInPage(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerSignInBean.Result>>

    //排行榜
    @FormUrlEncoded
    @POST("Ranking/getRank")
    fun getRank(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<RankBean.Result>>

    //获取命
    @FormUrlEncoded
    @POST("getuserlive")
    fun getUserLives(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<TakeLivesBean.Result>>

    /**
     * Posts to AliPay/authStr, the same path as getAlipayAuth, but parses the data as ZfbAuthBean.
     * Both beans have to fit whatever that one endpoint returns.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getAlipayAuthStr(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<ZfbAuthBean>>

    //异盾验证
    @FormUrlEncoded
    @POST("Yidun/sendCode")
    fun sendYiDunCode(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<SendCodeBean.Result>>

    /**
     * Posts to Yidun/verify and parses YiDunVerifyBean.Result. What gets verified depends only on
     * the keys and values the caller puts in params.
     */
    @FormUrlEncoded
    @POST("Yidun/verify")
    fun verifyYiDun(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<YiDunVerifyBean.Result>>

    /**
     * Posts to Yidun/errRecord with its own YiDunVerifyErrorBean.Result, a type separate from the
     * verify result in the same group.
     */
    @FormUrlEncoded
    @POST("Yidun/errRecord")
    fun reportVerifyError(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<YiDunVerifyErrorBean.Result>>

    /**
     * Returns YIDunAuthBean.Result, whose class name is capitalised differently from the other
     * YiDun beans, so imports must match it exactly.
     */
    @FormUrlEncoded
    @POST("Yidun/oneclick")
    fun oneClickVerify(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<YIDunAuthBean.Result>>

    /**
     * Sits under Users/ beside bindWechat, but its data parses into the nested
     * BindMobileBean.Result rather than a top-level bean.
     */
    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BindMobileBean.Result>>

    //支付宝授权
    @FormUrlEncoded
    @POST("AliPay/userAuth")
    fun alipayUserAuth(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BaseRequestModel>>

    //问答提现
    @FormUrlEncoded
    @POST("chuangguan/txapply")
    fun applyChallengeWithdraw(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<ApplyWithdrawBean.Result>>

    /**
     * The path sits under Withdraw/, not under chuangguan/ where applyChallengeWithdraw posts.
     */
    @FormUrlEncoded
    @POST("Withdraw/cgtxym")
    fun getChallengeWithdrawInfo(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerWithdrawBean.Result>>

    /**
     * Parses WithdrawResultBean.Result, which is not the ApplyWithdrawBean.Result of
     * applyChallengeWithdraw, so the two withdrawals use separate result models.
     */
    @FormUrlEncoded
    @POST("Withdraw/cycgtx")
    fun withdrawCycle(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<WithdrawResultBean.Result>>

    /** The new (RTA) user's one first-login withdrawal to the Alipay account just bound. */
    @FormUrlEncoded
    @POST("Withdraw/rtatx")
    fun withdrawTarget(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<TargetWithdrawResultBean>>

    /**
     * Both Task/ calls use nested Result types: the list parses into GameTaskBean.Result.
     */
    @FormUrlEncoded
    @POST("Task/taskList")
    fun getTaskList(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GameTaskBean.Result>>

    /**
     * The reward parses into GameTaskResultBean.Result, a different model from the task list it
     * comes from.
     */
    @FormUrlEncoded
    @POST("Task/getTaskRed")
    fun getTaskReward(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GameTaskResultBean.Result>>

    /**
     * Posts to chuangguan/baoming and parses SignupActivityBean.Result.
     */
    @FormUrlEncoded
    @POST("chuangguan/baoming")
    fun signUpActivity(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<SignupActivityBean.Result>>

    //配置
    @FormUrlEncoded
    @POST("ToolJiBu/hyjbconfig")
    fun getWalkConfig(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<ToolWalkUserModel.Result>>

    /**
     * Uses the same AliPay/authStr path as getAlipayAuthStr; only the target bean differs,
     * AlipayAuthBean.Result here.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getAlipayAuth(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AlipayAuthBean.Result>>

    /**
     * Posts to Users/hqsjjetxjh and maps the data only to BaseRequestModel.
     */
    @FormUrlEncoded
    @POST("Users/hqsjjetxjh")
    fun queryUserInfo(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BaseRequestModel>>

    // ---- the idiom round (level game)

    @FormUrlEncoded
    @POST("chuangguan/questionIdiom")
    fun getQuestionIdiom(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<QuestionIdiomBean>>

    /**
     * Returns the top-level LiveBean, while getUserLives returns TakeLivesBean.Result, so the two
     * life replies use different models.
     */
    @FormUrlEncoded
    @POST("chuangguan/addLife")
    fun addLife(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<LiveBean>>

    /**
     * Reply parsed only as BaseRequestModel.
     */
    @FormUrlEncoded
    @POST("chuangguan/fastAd")
    fun fastAd(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BaseRequestModel>>

    /**
     * Reply parsed into RedPackageBean.
     */
    @FormUrlEncoded
    @POST("chuangguan/passRed")
    fun passRed(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<RedPackageBean>>

    /**
     * Reply parsed into AnswerResultBean.
     */
    @FormUrlEncoded
    @POST("chuangguan/answer")
    fun answer(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerResultBean>>

    /**
     * Reply parsed into AnswerUserInfoBean, separate from the Users/ calls.
     */
    @FormUrlEncoded
    @POST("chuangguan/userInfo")
    fun getAnswerUserInfo(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerUserInfoBean>>

    /**
     * Reply parsed into AnswerBackBean.
     */
    @FormUrlEncoded
    @POST("chuangguan/answerBack")
    fun getAnswerBack(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerBackBean>>

    /**
     * The only idiom-round call whose data maps to a nested Result type, here
     * DailyTaskResultBean.Result.
     */
    @FormUrlEncoded
    @POST("chuangguan/dailyTask")
    fun getDailyTask(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<DailyTaskResultBean.Result>>

    /**
     * Reply parsed as BaseRequestModel.
     */
    @FormUrlEncoded
    @POST("chuangguan/receiveWithdrawTask")
    fun receiveWithdrawTask(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BaseRequestModel>>

    // walk home: its models' calls (unnamed/WalkModels.kt)
    @FormUrlEncoded
    @POST("Walk/userInfo")
    fun loadUserInfo(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<Any>>

    /**
     * Typed as Any, like loadUserInfo, continueTask, requestActivityReward and goCash. The
     * converter therefore decides the runtime shape, and callers must inspect or cast it.
     */
    @FormUrlEncoded
    @POST("Walk/headerTaskList")
    fun getHeaderTaskList(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<Any>>

    /**
     * Data parsed into BaiYuanListBean.
     */
    @FormUrlEncoded
    @POST("Walk/activity")
    fun loadActivity(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<BaiYuanListBean>>

    /**
     * Data parsed into FlowRewardBean.
     */
    @FormUrlEncoded
    @POST("Walk/netFlowSign")
    fun requestNetFlowSign(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<FlowRewardBean>>

    /**
     * One of seven Walk calls that share GoldBean: loadStepGold, requestTaskGold,
     * requestLmkReward, submitDid, submitTaskReward, loadRemindSubsidy and loadFloatingHb. A
     * change to GoldBean reaches all of them.
     */
    @FormUrlEncoded
    @POST("Walk/stepGold")
    fun loadStepGold(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * Shares GoldBean with the other Walk gold calls.
     */
    @FormUrlEncoded
    @POST("Walk/taskGold")
    fun requestTaskGold(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * Shares GoldBean with the other Walk gold calls.
     */
    @FormUrlEncoded
    @POST("Walk/lmkReward")
    fun requestLmkReward(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * The method name does not appear in its path, Walk/lmkSpeedUp, so tracing it needs the path.
     */
    @FormUrlEncoded
    @POST("Walk/lmkSpeedUp")
    fun submitDid(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * Shares GoldBean with the other Walk gold calls.
     */
    @FormUrlEncoded
    @POST("Walk/taskReward")
    fun submitTaskReward(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * Shares GoldBean with the other Walk gold calls.
     */
    @FormUrlEncoded
    @POST("Walk/remindSubsidy")
    fun loadRemindSubsidy(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * Shares GoldBean with the other Walk gold calls.
     */
    @FormUrlEncoded
    @POST("Walk/floatingHb")
    fun loadFloatingHb(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<GoldBean>>

    /**
     * Data is untyped Any.
     */
    @FormUrlEncoded
    @POST("Walk/continueTask")
    fun continueTask(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<Any>>

    /**
     * Data is untyped Any.
     */
    @FormUrlEncoded
    @POST("Walk/activityReward")
    fun requestActivityReward(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<Any>>

    /**
     * Data parsed into RewardVideoBean.
     */
    @FormUrlEncoded
    @POST("Walk/rewardVideoTask")
    fun requestRewardVideoTask(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<RewardVideoBean>>

    /**
     * Data parsed into HomeWithdrawMoneyInfo.
     */
    @FormUrlEncoded
    @POST("Walk/withdrawInfo")
    fun loadWithdrawInfo(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<HomeWithdrawMoneyInfo>>

    /**
     * Data parsed into MoneyWithdrawResult.
     */
    @FormUrlEncoded
    @POST("Walk/moneyWithdraw")
    fun requestMoneyWithdraw(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<MoneyWithdrawResult>>

    // the quiz lottery: its page, a draw and the claim of the drawn prize
    @FormUrlEncoded
    @POST("chuangguan/answerLotteryPageInfo")
    fun getAnswerLotteryPageInfo(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerLotteryPageBean>>

    /**
     * Data parsed into AnswerLotteryResultBean.
     */
    @FormUrlEncoded
    @POST("chuangguan/lotteryResult")
    fun getLotteryResult(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<AnswerLotteryResultBean>>

    /**
     * Data is untyped Any.
     */
    @FormUrlEncoded
    @POST("chuangguan/goCash")
    fun goCash(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<Any>>

    /**
     * The data is typed as a plain list of strings, so a reply whose data is a list of objects
     * would not fit this type.
     */
    @FormUrlEncoded
    @POST("Walk/withdrawRecords")
    fun loadWithdrawRecords(
        @Header("HEADER") header: String,
        @FieldMap params: MutableMap<String, String>
    ): Call<QdResponse<List<String>>>
}
