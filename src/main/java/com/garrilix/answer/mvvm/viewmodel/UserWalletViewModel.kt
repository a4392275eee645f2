package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.BindPositions
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.RequestRepository
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.network.mvvm.CallbackObserver
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.presenter.WechatLoginPresenter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.LoginResultCallback
import unnamed.WechatInfoFetcher
import unnamed.WechatInfoListener

/**
 * The wallet's requests, each answering through its own LiveData: the withdraw page, the
 * two-stage withdraw, the captcha and phone checks, the WeChat bind, the challenge sign-up and
 * free lives.
 */
class UserWalletViewModel : BaseViewModel() {
    private val service get() = ApiClient.service

    val withdrawInfo = MutableLiveData<ApiResponse<AnswerWithdrawBean.Result?>?>()
    val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    val signupState = MutableLiveData<String?>()
    val freeLives = MutableLiveData<Any?>()
    val bindWx = MutableLiveData<Boolean>()
    val phoneVerify = MutableLiveData<Boolean>()
    val yiDunVerify = MutableLiveData<YiDunVerifyBean.Result>()
    val yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /** The balance, level and tiers (Withdraw/cgtxym); a failure keeps what is shown. */
    fun getWithdrawInfo() {
        enqueue(service.getChallengeWithdrawInfo(header(), params()), CallbackObserver(
            { withdrawInfo.value = ApiResponse.success(it) },
            { if (withdrawInfo.value?.data == null) withdrawInfo.value = ApiResponse.error(it.errMsg) }
        ))
    }

    /** One stage of a tier's withdraw (Withdraw/cycgtx): operate "1" checks, "2" pays; a refusal carries its message as error_msg. */
    fun withdraw(operate: String, withdrawId: String) {
        enqueue(service.withdrawCycle(header(), params("operate" to operate, "withdrawId" to withdrawId)),
            object : ApiClient.RequestCallback<WithdrawResultBean.Result?> {
                override fun onSuccess(data: WithdrawResultBean.Result?, code: Int, message: String?) {
                    withdrawResult.value = data
                }

                override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                    withdrawResult.value = WithdrawResultBean.Result(error_msg = message)
                }
            })
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        enqueue(service.verifyYiDun(header(), params("validate" to validate, "captcha_id" to captchaId)), CallbackObserver(
            { yiDunVerify.value = it }, { yiDunVerify.value = YiDunVerifyBean.Result(false) }
        ))
    }

    /** Reports a failed captcha (Yidun/errRecord), whose answer says whether the flow ends. */
    fun onCaptchaFailed() {
        enqueue(service.reportVerifyError(header(), params()), CallbackObserver(
            { yiDunVerifyError.value = it }, { yiDunVerifyError.value = null }
        ))
    }

    fun joinLimitedActivity() {
        RequestRepository.api(this).signupActivity(CallbackObserver(
            {
                signupState.value = it?.bm_is_success
                ToastUtils.show(if (it?.bm_is_success == "1") "报名成功" else it?.msg.orEmpty().ifEmpty { "报名失败" })
            },
            { signupState.value = null }
        ))
    }

    fun getFreeLives() {
        RequestRepository.api(this).takeLives(CallbackObserver({ freeLives.value = it }, { freeLives.value = null }))
    }

    /** The one-pass phone check's token (Yidun/oneclick). */
    fun loginQuick(token: String, accessCode: String) {
        enqueue(service.oneClickVerify(header(), params("token" to token, "accessToken" to accessCode)), CallbackObserver(
            { phoneVerify.value = true }, { phoneVerify.value = false }
        ))
    }

    /** Asks WeChat to authorise the bind; WeChat answers through WXEntryActivity (BindWXEvent). */
    fun bindWeChat(context: Context) = WechatLoginPresenter(context as Activity, object : LoginResultCallback {
        override fun onWechatLoginSuccess(wechatBean: WechatBean?) {}
        override fun onWechatLoginFail(msg: String?) {}
    }).login(BindPositions.WALLET.toString())

    /**
     * Binds the caller to the WeChat user behind [code], as the quiz home does: WeChat's open API
     * trades the code for the user's info, which Users/bindwx binds.
     */
    fun requestBindWx(code: String) {
        WechatInfoFetcher(object : WechatInfoListener {
            override fun onSuccess(wechatBean: WechatBean) {
                with(wechatBean) {
                    RequestRepository.api(this@UserWalletViewModel).wechatAuth(
                        nickname, openid, province, headimgurl, city, if (sex != 2) "男" else "女", unionid,
                        CallbackObserver({ bindWx.value = true }, { bindWx.value = false })
                    )
                }
            }

            override fun onError(errMsg: String) {
                bindWx.value = false
            }
        }).fetch(code)
    }
}
