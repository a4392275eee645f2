/*
 * Holds the answering screen's state as LiveData: display texts and flags that the binding reads
 * through getter aliases, and result and error values that network calls fill in. Each request
 * method builds a repository call and passes callbacks that store the response in the matching
 * LiveData. On failure a call writes to an error LiveData, shows a toast, sets a null value or
 * does nothing, depending on the call. The result LiveData are declared after the methods, but
 * they are created during construction, so they exist before any request runs.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.RequestRepository
import com.garrilix.common.network.mvvm.CallbackObserver
import com.garrilix.common.network.mvvm.SuccessObserver
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserManager

/**
 * Text LiveData start as empty strings and flags other than showLevelProgress start false, so
 * bound views show blank or hidden until the fragment sets them; fastPassShow starts with no value
 * at all.
 */
class AnswerIdiomThousandViewModel : BaseViewModel() {
    /**
     * 闯关倒计时
     */
    val countdownText: MutableLiveData<String> = MutableLiveData("")

    /**
     * 下一点能量倒计时
     */
    val nextLifeText: MutableLiveData<String> = MutableLiveData("")

    /**
     * 兼职模式
     */
    val partTimeMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * 看广告跳关冷却
     */
    val skipCooldownText: MutableLiveData<String> = MutableLiveData("")
    /**
     * 能量数
     */
    val livesText: MutableLiveData<String> = MutableLiveData("")

    /**
     * 提现进度提示
     */
    val hintText: MutableLiveData<String> = MutableLiveData("")


    /**
     * 快速过关次数
     */
    val fastPassNumText: MutableLiveData<String> = MutableLiveData("")

    /**
     * Starts true, unlike the other flags, so the level progress shows before any update.
     */
    val showLevelProgress: MutableLiveData<Boolean> = MutableLiveData(true)


    /**
     * Starts false and no method here sets it, so its value comes only from callers.
     */
    val lifeCountingDown: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 签到标记
     */
    val signInFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    /** 快速过关按钮 */
    val fastPassShow = MutableLiveData<Boolean>()

    // The screen's binding reads these: the ad-skip cooldown, the lives, the next life's countdown,
    // the run's countdown, the fast passes left and the part-time switch.
    fun getTitleText() = skipCooldownText
    fun getInfoText() = livesText
    fun getStrokeText() = nextLifeText
    fun getTipsHtml() = countdownText
    fun getLabelText() = fastPassNumText
    fun getShowLabel() = fastPassShow
    /**
     * getShowHint and getShowProgress return the same LiveData, so hint and progress visibility
     * always change together.
     */
    fun getShowHint() = showLevelProgress
    fun getShowProgress() = showLevelProgress
    fun getShowPartProgress() = partTimeMode

    //----------------------------------网络请求----------------------------------------
    /**
     * 请求的试题
     */
    fun requestQuestionIdiom() {
        // Each request passes this view model to RequestRepository.create and gives the call an
        // observer whose first lambda stores the response and whose second receives the failure
        // model.
        RequestRepository.create(this)
            .questionIdiom(CallbackObserver({
                // Assigns with value =, which LiveData allows only on the main thread, so the
                // callback must arrive there.
                questionIdiom.value = it
            }, {
                // Errors go to a separate LiveData, so observers of questionIdiom never see a
                // failure.
                questionIdiomError.value = it
            }))
    }

    /**
     * 生命增加
     */
    fun requestAddLife() {
        RequestRepository.create(this)
            .addLife(CallbackObserver({
                live.value = it
            }, {
                addLifeError.value = it
            }))
    }

    /**
     *  快速广告
     */
    fun fastAdPass() {
        RequestRepository.create(this)
            .fastAd(CallbackObserver({
                fastAdModel.value = it
            }, {
                // A failed fast pass only shows the server message, and fastAdModel keeps its
                // previous value.
                ToastUtils.showToast(it.errMsg)
            }))
    }

    /**
     * 过关奖励
     */
    fun requestPassRed(passLevel: String) {
        RequestRepository.create(this)
            .passRed(UserManager.instance.getToken(), passLevel, CallbackObserver({
                redPackage.value = it
            }, {
                passRedError.value = it
            }))
    }

    /**
     * 验证答案
     */
    fun loadAnswer(questions_id: String, questions_num: String, video: String) {
        RequestRepository.create(this)
            .answer(UserManager.instance.getToken(), questions_id, questions_num, video, CallbackObserver({
                answerResult.value = it
            }, {
                // As with the fast pass, a failed answer check only shows a toast; answerResult is
                // not updated, so its observers get no signal.
                ToastUtils.showToast(it.errMsg)
            }))
    }


    fun requestUserInfo() {
        // SuccessObserver is given no failure lambda here, so a failed user info request leaves
        // userInfo unchanged.
        RequestRepository.create(this)
            .userInfo(SuccessObserver({
                userInfo.value = it
            }))
    }

    /**
     * 获取签到信息
     */
    fun requestAnswerSignInList() {
        RequestRepository.create(this)
            .answerSignInList(CallbackObserver({
                // The failure lambda is empty, so a failed sign-in list request changes nothing
                // and shows no message.
                answerSignIn.value = it
            }, {

            }))
    }

    /**
     * 签到领取奖励金币
     */
    fun requestAnswerSignIn(type: String, day: String) {
        // A failed claim is reported as a null signInResult.
        RequestRepository.create(this)
            .answerSignIn(type, day, CallbackObserver({
                signInResult.value = it
            }, {
                // Observers must null-check the result before reading it.
                signInResult.value = null
            }))
    }

    //----------------------------------网络状态----------------------------------------
    /**
     * 获取奖励
     */
    val redPackage: MutableLiveData<RedPackageBean> = MutableLiveData()

    /**
     * 获取奖励失败
     */
    val passRedError: MutableLiveData<RequestFailModel> = MutableLiveData()

    /**
     * 保存试题
     */
    val questionIdiom: MutableLiveData<QuestionIdiomBean> = MutableLiveData()

    /**
     * 获取试题错误
     */
    val questionIdiomError: MutableLiveData<RequestFailModel> = MutableLiveData()

    /**
     * 生命数
     */
    val live: MutableLiveData<LiveBean> = MutableLiveData()

    /**
     * 获得生命失败
     */
    val addLifeError: MutableLiveData<RequestFailModel> = MutableLiveData()

    /**
     * 快速广告
     */
    val fastAdModel: MutableLiveData<BaseRequestModel> = MutableLiveData()

    /**
     * 答案结果
     */
    val answerResult: MutableLiveData<AnswerResultBean> = MutableLiveData()

    /**
     * 用户信息
     */
    val userInfo: MutableLiveData<AnswerUserInfoBean> = MutableLiveData()


    /**
     * 获取签到信息
     */
    val answerSignIn = MutableLiveData<AnswerSignInBean.Result>()


    /**
     * 签到领取奖励
     */
    val signInResult = MutableLiveData<SignInResultBean.Result>()

}
