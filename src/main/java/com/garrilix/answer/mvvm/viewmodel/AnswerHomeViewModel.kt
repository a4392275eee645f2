/*
 * Holds the observable state for the answer home screen and turns each user action into one
 * request through RequestRepository.api(this), whose callback writes the outcome into a matching
 * MutableLiveData field for the view to observe. Most one-shot requests publish the result on
 * success and null or false on failure. The home, rank and game-task holders wrap their data in
 * ApiResponse with loading, success, empty and error states. WeChat binding takes two steps:
 * loginWithWechat sends an auth request through a lazily registered IWXAPI, and fetchWechatInfo
 * later turns the returned code into profile data passed to requestWechatAuth.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.App
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.FaceRecognitionBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindPositions
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.RequestRepository
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.CallbackObserver
import com.garrilix.common.network.mvvm.SuccessObserver
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.WechatInfoFetcher
import unnamed.WechatInfoListener

class AnswerHomeViewModel: BaseViewModel() {

    /**
     * Created on first use by loginWithWechat through registerWxApi, then reused for later auth
     * requests while this view model lives.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Builds the WeChat API handle for the app id and registers the app with it; loginWithWechat
     * calls this only while wxApi is still null.
     */
    private fun registerWxApi(context: Context) {
        var WX_APP_ID = "your_wechat_app_id"
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, false)
        wxApi?.registerApp(WX_APP_ID)
    }

    val codeInput = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    val receiverIdCard = MutableLiveData<String>()
    val receiverPhone = MutableLiveData<String>()
    val receiverName = MutableLiveData<String>()
    val bindMobileState = MutableLiveData<Boolean>()
    val sendCodeResult = MutableLiveData<SendCodeBean.Result?>()
    val gameTaskRedResult = MutableLiveData<GameTaskResultBean.Result?>()
    val faceResult = MutableLiveData<FaceRecognitionBean.Result?>()
    val challengeResult = MutableLiveData<AnswerQYResultBean.Result?>()
    val takeLivesResult = MutableLiveData<TakeLivesBean.Result?>()
    val withdrawState = MutableLiveData<Boolean>()
    val alipayBindState = MutableLiveData<Boolean>()
    val alipayAuth = MutableLiveData<AlipayAuthBean.Result?>()
    val rollingList = MutableLiveData<AnswerRollingBean.Result?>()
    val signInList = MutableLiveData<AnswerSignInBean.Result?>()
    val signupState = MutableLiveData<String?>()
    /**
     * The three ApiResponse holders keep their last loaded value, and the request methods check
     * getValue() to decide whether loading or error may replace it.
     */
    val rankResult = MutableLiveData<ApiResponse<RankBean.Result?>>()
    val homeResult = MutableLiveData<ApiResponse<AnswerHomeBean.Result?>>()
    val signInResult = MutableLiveData<SignInResultBean.Result?>()
    val wechatAuthState = MutableLiveData<Boolean?>()
    val gameTaskList = MutableLiveData<ApiResponse<GameTaskBean.Result?>>()
    /**
     * Game task lists keyed by is_new parsed as Int; requestGameTaskList reads it only when its
     * request fails.
     */
    val taskListMap = mutableMapOf<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    /**
     * Exchanges the code from the WeChat auth reply for profile data and forwards it to
     * requestWechatAuth, so the final outcome always lands in wechatAuthState.
     */
    fun fetchWechatInfo(code: String) {
        WechatInfoFetcher(object : WechatInfoListener {
            override fun onSuccess(wechatBean: WechatBean) {
                Log.d("微信bean", Gson().toJson(wechatBean))
                // Gender is sent as a label: sex equal to 2 becomes 女 and any other value becomes
                // 男.
                requestWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex != 2) "男" else "女",
                    wechatBean.unionid
                )
            }

            // A failed fetch never calls requestWechatAuth; it is reported as a failed bind.
            override fun onError(errMsg: String) {
                wechatAuthState.value = false
            }
        }).fetch(code)
    }

    fun bindAlipay(userId: String, alipayOpenId: String, authCode: String) {
        RequestRepository.api(this).bindAlipay(userId, alipayOpenId, authCode, object :
            ApiClient.RequestCallback<BaseRequestModel?> {
            override fun onSuccess(model: BaseRequestModel?, code: Int, msg: String?) {
                // A callback only counts as bound when its code is exactly 200, so a code such as
                // 500 delivered through onSuccess still posts false.
                alipayBindState.value = code == 200
            }

            override fun onError(flag: Boolean, code: Int, msg: String?) {
                alipayBindState.value = false
            }
        })
    }

    /**
     * Only the outcome is kept: true when the request succeeds, false when it fails, with no
     * response body stored.
     */
    fun applyWithdraw(phone: String, pay_type: String) {
        RequestRepository.api(this).applyWithdraw(phone, pay_type,
            CallbackObserver(
                {withdrawState.value = true},
                {withdrawState.value = false}
            )
        )
    }

    /**
     * Starts WeChat authorization; the reply arrives outside this view model, and the pending flag
     * on App.wechatLogin records that a reply is expected.
     */
    fun loginWithWechat(context: Context) {
        val req = SendAuth.Req()
        //授权读取用户信息
        req.scope = "snsapi_userinfo"
        // The state value is returned with the auth reply, so embedding BindPositions.wechatBind
        // lets the reply carry which bind position started it.
        req.state = "wechat_sdk_bind_${BindPositions.wechatBind}"
        if (wxApi == null) {
            registerWxApi(context)
        }
        wxApi?.sendReq(req)
        // The pending flag is set whether or not sendReq succeeded, since its return value is not
        // checked.
        App.wechatLogin.setWechatLoginPending(true)
    }

    //签到
    fun signIn(type: String, day: String) {
        // A failure posts null, the same value a successful call with an empty body would post.
        RequestRepository.api(this).signIn(type, day, CallbackObserver(
            {signInResult.value = it},
            {signInResult.value = null}
        ))
    }

    //支付宝授权信息
    fun requestAlipayAuth() {
        RequestRepository.api(this).alipayAuth(CallbackObserver(
            {
                alipayAuth.value = it
            },
            {
                alipayAuth.value = null
            }
        ))
    }

    //请求轮播信息
    fun requestRollingList() {
        RequestRepository.api(this).rollingList(CallbackObserver(
            {
                rollingList.value = it
            },
            {
                rollingList.value = null
            }
        ))
    }

    //请求微信授权信息
    fun requestWechatAuth(nickName:String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String) {
        RequestRepository.api(this).wechatAuth(
            nickName, openid, province, avatarUrl, city, gender, unionid,
            CallbackObserver(
                {wechatAuthState.value = true},
                {wechatAuthState.value = false}
            )
        )
    }

    //请求问答主页信息
    fun requestAnswerHome() {
        // Loading is shown only when nothing was loaded yet; later refreshes keep the current data
        // on screen until success replaces it.
        if(homeResult.value?.getValue()==null){
            homeResult.value = ApiResponse.loading()
        }
        RequestRepository.api(this).answerHome(CallbackObserver({
            homeResult.value = ApiResponse.success(it)
        },{
            // An error replaces the state only when no data exists, so a failed refresh leaves
            // earlier data visible.
            if(homeResult.value?.getValue()==null){
                homeResult.value = ApiResponse.error(it.errMsg)
            }
        }))
    }

    //游戏任务列表
    fun requestGameTaskList(is_new: String) {
        if(gameTaskList.value?.getValue()==null){
            gameTaskList.value = ApiResponse.loading()
        }
        RequestRepository.api(this).gameTaskList(is_new, CallbackObserver({
            // A null result and an empty taskList both go to the empty state, which still carries
            // the raw result.
            if(it?.taskList.isNullOrEmpty()){
                gameTaskList.value = ApiResponse.empty(it)
            }else{
                gameTaskList.value = ApiResponse.success(it)
            }
        },{
            //先判断缓存是否有效
            val type = is_new.toInt()
            // is_new goes through toInt first, so "1" looks up key 1 while a non-numeric value
            // throws NumberFormatException inside this failure callback.
            val list = taskListMap[type]
            if(!list.isNullOrEmpty()){
                // A non-empty cached list is wrapped in a new GameTaskBean.Result and posted as
                // success, so observers cannot tell it from live data.
                gameTaskList.value = ApiResponse.success(GameTaskBean.Result(taskListMap[type]))
            }else{
                gameTaskList.value = ApiResponse.error(it.errMsg)
            }
        }))
    }

    //请求排行榜
    fun requestRank(type: String) {
        // The holder is shared by all types, so after switching type the previous board stays
        // shown, with no loading state, until the new one arrives.
        if(rankResult.value?.getValue()==null){
            rankResult.value = ApiResponse.loading()
        }
        RequestRepository.api(this).rank(type, CallbackObserver({
            rankResult.value = ApiResponse.success(it)
        },{
            if(rankResult.value?.getValue()==null){
                rankResult.value = ApiResponse.error(it.errMsg)
            }
        }))
    }

    //请求问答体力信息
    fun requestTakeLives() {
        RequestRepository.api(this).takeLives(CallbackObserver(
            { takeLivesResult.value = it },
            {takeLivesResult.value = null}
        ))
    }

    //请求答题结果
    fun requestAnswerResult() {
        RequestRepository.api(this).answerResult(CallbackObserver(
            {challengeResult.value = it},
            {challengeResult.value = null}
        ))
    }

    //获取验证码
    fun requestSendVerifyCode(phone: String) {
        // Observers get the result on success and null on failure.
        RequestRepository.api(this).sendVerifyCode(phone, CallbackObserver(
            {sendCodeResult.value = it},
            {sendCodeResult.value = null}
        ))
    }

    fun requestSignupActivity() {
        RequestRepository.api(this).signupActivity(SuccessObserver({
            // A null result is stored as "0", so observers see the same value for a missing result
            // and a reported failure.
            signupState.value = it?.bm_is_success ?: "0"
            // A null result or bm_is_success "0" is a failure. An empty msg falls back to 报名失败.
            if(it == null || it.bm_is_success=="0"){
                ToastUtils.show(if(TextUtils.isEmpty(it?.msg)){"报名失败"}else{it?.msg})
            }else{
                ToastUtils.show("报名成功")
            }
        }))
    }

    //游戏任务查询及领取
    fun requestGameTaskRed(task_id: String) {
        // Both querying and claiming a task go through this one call; failure posts null.
        RequestRepository.api(this).gameTaskRed(task_id, CallbackObserver(
            {gameTaskRedResult.value = it},
            {gameTaskRedResult.value = null}
        ))
    }

    //签到列表
    fun requestAnswerSignInList() {
        // Failure is ignored, so signInList keeps its previous value instead of resetting to null
        // like the other one-shot requests.
        RequestRepository.api(this).answerSignInList(CallbackObserver(
            { signInList.value = it },
            {  }
        ))
    }

    //提交绑定手机
    fun requestBindMobile(phone: String, yzm: String) {
        // The bind-mobile outcome is reported through bindMobileState, true on success and false on
        // failure.
        RequestRepository.api(this).bindMobile(phone, yzm, CallbackObserver(
            {bindMobileState.value = true},
            {bindMobileState.value = false}
        ))
    }

}
