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
 * Each request below writes its outcome into a matching LiveData that the screen observes, rather
 * than returning it.
 */
class AnswerIdiomThousandViewModel : BaseViewModel() {
    /**
     * 答题提示
     */
    private var toastText: MutableLiveData<String> = MutableLiveData("")
    /**
     * Getters hand out the mutable LiveData itself, so observers can also set values on it.
     */
    fun getToastText(): MutableLiveData<String> = toastText

    /**
     * 答案选项
     */
    private var answerText: MutableLiveData<String> = MutableLiveData("")
    fun getAnswerText(): MutableLiveData<String> = answerText

    /**
     * 加载图片
     */
    private var loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    fun getLoadingFlag(): MutableLiveData<Boolean> = loadingFlag
    /**
     * 生命数
     */
    private var liveText: MutableLiveData<String> = MutableLiveData("")
    fun getLiveText(): MutableLiveData<String> = liveText
    /**
     * 题目标题
     */
    private var questionText: MutableLiveData<String> = MutableLiveData("")

    fun getQuestionText(): MutableLiveData<String> = questionText
    /**
     * 题目提示
     */
    private var hintText: MutableLiveData<String> = MutableLiveData("")
    fun getHintText(): MutableLiveData<String> = hintText


    /**
     * 默认提示
     */
    private var defaultText: MutableLiveData<String> = MutableLiveData("")
    fun getDefaultText(): MutableLiveData<String> = defaultText

    /**
     * Starts true, unlike the other flags, so input is allowed before any update.
     */
    private var enableFlag: MutableLiveData<Boolean> = MutableLiveData(true)

    fun getEnableFlag(): MutableLiveData<Boolean> = enableFlag

    private var loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState
    /**
     * 签到标记
     */
    private var signInFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getSignInFlag(): MutableLiveData<Boolean> = signInFlag
    //----------------------------------网络请求----------------------------------------
    /**
     * 请求的试题
     */
    fun requestQuestionIdiom() {
        // Success and failure land in separate LiveData, so the screen must observe both
        // questionIdiom and questionIdiomError. Assigning LiveData.value must happen on the main
        // thread.
        RequestRepository.create(this)
            .questionIdiom(CallbackObserver({
                questionIdiom.value = it
            }, {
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
        // Failure only shows a toast; fastAdModel is not updated, so its observers never hear of
        // the error.
        RequestRepository.create(this)
            .fastAd(CallbackObserver({
                fastAdModel.value = it
            }, {
                ToastUtils.showToast(it.errMsg)
            }))
    }

    /**
     * 过关奖励
     */
    fun requestPassRed(passLevel: String) {
        // The token is read from UserManager at call time, not cached here.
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
        // Failure only toasts; answerResult keeps its previous value, so observers see nothing new
        // on error.
        RequestRepository.create(this)
            .answer(UserManager.instance.getToken(), questions_id, questions_num, video, CallbackObserver({
                answerResult.value = it
            }, {
                ToastUtils.showToast(it.errMsg)
            }))
    }


    /**
     * Uses SuccessObserver with no failure handler; on error userInfo stays unchanged.
     */
    fun requestUserInfo() {
        RequestRepository.create(this)
            .userInfo(SuccessObserver({
                userInfo.value = it
            }))
    }

    /**
     * 获取签到信息
     */
    fun requestAnswerSignInList() {
        // The failure callback is empty, so a failed sign-in list request leaves answerSignIn
        // untouched.
        RequestRepository.create(this)
            .answerSignInList(CallbackObserver({
                answerSignIn.value = it
            }, {

            }))
    }

    /**
     * 签到领取奖励金币
     */
    fun requestAnswerSignIn(type: String, day: String) {
        // The failure callback is empty as well; a failed claim produces no signInResult update.
        RequestRepository.create(this)
            .answerSignIn(type, day, CallbackObserver({
                signInResult.value = it
            }, {

            }))
    }

    //----------------------------------网络状态----------------------------------------
    /**
     * 获取奖励
     */
    private var redPackage: MutableLiveData<RedPackageBean> = MutableLiveData()
    /**
     * Has no initial value, so observers receive nothing until the first successful pass reward.
     */
    fun getRedPackage(): MutableLiveData<RedPackageBean> = redPackage

    /**
     * 获取奖励失败
     */
    private var passRedError: MutableLiveData<RequestFailModel> = MutableLiveData()
    fun getPassRedError(): MutableLiveData<RequestFailModel> = passRedError

    /**
     * 保存试题
     */
    private var questionIdiom: MutableLiveData<QuestionIdiomBean> = MutableLiveData()
    fun getQuestionIdiom(): MutableLiveData<QuestionIdiomBean> = questionIdiom

    /**
     * 获取试题错误
     */
    private var questionIdiomError: MutableLiveData<RequestFailModel> = MutableLiveData()
    fun getQuestionIdiomError(): MutableLiveData<RequestFailModel> = questionIdiomError

    /**
     * 生命数
     */
    private var live: MutableLiveData<LiveBean> = MutableLiveData()
    fun getLive(): MutableLiveData<LiveBean> = live

    /**
     * 获得生命失败
     */
    private var addLifeError: MutableLiveData<RequestFailModel> = MutableLiveData()
    fun getAddLifeError(): MutableLiveData<RequestFailModel> = addLifeError

    /**
     * 快速广告
     */
    private var fastAdModel: MutableLiveData<BaseRequestModel> = MutableLiveData()
    fun getFastAdModel(): MutableLiveData<BaseRequestModel> = fastAdModel

    /**
     * 答案结果
     */
    private var answerResult: MutableLiveData<AnswerResultBean> = MutableLiveData()
    fun getAnswerResult(): MutableLiveData<AnswerResultBean> = answerResult

    /**
     * 用户信息
     */
    private var userInfo: MutableLiveData<AnswerUserInfoBean> = MutableLiveData()

    fun getUserInfo(): MutableLiveData<AnswerUserInfoBean> = userInfo

    /**
     * 获取签到信息
     */
    private val answerSignIn = MutableLiveData<AnswerSignInBean.Result>()

    fun getAnswerSignIn(): MutableLiveData<AnswerSignInBean.Result> = answerSignIn

    /**
     * 签到领取奖励
     */
    private val signInResult = MutableLiveData<SignInResultBean.Result>()

    fun getSignInResult(): MutableLiveData<SignInResultBean.Result> = signInResult
}
