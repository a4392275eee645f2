/*
 * Holds the idiom round's requests, and each one sends its answer or its failure into its own
 * LiveData for the round's screen to observe. The screen calls a method, then reacts when the
 * matching value changes. Some failures post a null instead of a failure model. Requests sent
 * through SuccessObserver, or with an empty failure handler, leave the old value in place when
 * they fail.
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
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.RequestRepository
import com.garrilix.common.network.mvvm.CallbackObserver
import com.garrilix.common.network.mvvm.SuccessObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserManager

/** The normal idiom round (AnswerQYFragment): its requests, each answered into a LiveData, and its texts. */
class AnswerQYViewModel : BaseViewModel() {
    val exitResult = MutableLiveData<BaseRequestModel?>()
    val answerBack = MutableLiveData<AnswerBackBean?>()
    val questionData = MutableLiveData<QuestionIdiomBean?>()
    val questionFail = MutableLiveData<RequestFailModel>()
    val addLiveResult = MutableLiveData<LiveBean?>()
    val addLiveFail = MutableLiveData<RequestFailModel>()
    val redPackage = MutableLiveData<RedPackageBean>()
    val redPackageFail = MutableLiveData<RequestFailModel>()
    val userInfo = MutableLiveData<AnswerUserInfoBean?>()
    val answerResult = MutableLiveData<AnswerResultBean>()
    val answerFail = MutableLiveData<RequestFailModel>()
    val fastPassResult = MutableLiveData<BaseRequestModel?>()
    val fastPassFail = MutableLiveData<RequestFailModel>()
    /**
     * Renames the Java getter, which would otherwise be getSignInInfo and clash on the JVM with
     * the method of that name below.
     */
    @get:JvmName("signInInfoData")
    val signInInfo = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResult = MutableLiveData<SignInResultBean.Result?>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()

    /**
     * No method in this class sets these display values.
     */
    val showLuckyPack = MutableLiveData<Boolean>()
    val showFastPass = MutableLiveData<Boolean>()
    val showPartTime = MutableLiveData<Boolean>()
    val showLiveTime = MutableLiveData<Boolean>()
    val fastPassNum = MutableLiveData<String>()
    val liveNum = MutableLiveData<String>()
    val txDes = MutableLiveData<String>()
    val countDownText = MutableLiveData<String>()
    val adPassCdText = MutableLiveData<String>()
    val lotteryCdText = MutableLiveData<String>()
    val lotteryCountText = MutableLiveData<String>()
    val liveTimeText = MutableLiveData<String>()

    /**
     * This is a getter, so RequestRepository.create(this) is called again for every request.
     */
    private val api get() = RequestRepository.create(this)
    /**
     * The token is read on every call, so a token that changed after login is the one sent.
     */
    private val token get() = UserManager.instance.getToken()

    fun loadIdiomQuestion() = api.questionIdiom(CallbackObserver({ questionData.value = it }, { questionFail.value = it }))

    /**
     * Failures are dropped, leaving dailyTaskResult as it was.
     */
    fun requestDailyTask() = api.dailyTask(SuccessObserver { dailyTaskResult.value = it })

    fun requestUserInfo() = api.userInfo(SuccessObserver { userInfo.value = it })

    fun submitAnswer(questions_id: String, question_num: String, video: String) =
        api.answer(token, questions_id, question_num, video, CallbackObserver({ answerResult.value = it }, { answerFail.value = it }))

    fun receiveRedPackage(level: String) =
        api.passRed(token, level, CallbackObserver({ redPackage.value = it }, { redPackageFail.value = it }))

    /**
     * A failure posts null, so observers must handle a null answer.
     */
    fun requestAnswerBack() = api.answerBack(CallbackObserver({ answerBack.value = it }, { answerBack.value = null }))

    fun addLive() = api.addLife(CallbackObserver({ addLiveResult.value = it }, { addLiveFail.value = it }))

    fun useFastPass() = api.fastAd(CallbackObserver({ fastPassResult.value = it }, { fastPassFail.value = it }))

    /**
     * A failure posts null to signInResult, which is the same value a null success body gives, so
     * observers cannot tell the two apart.
     */
    fun signIn(type: String, day: String) =
        api.answerSignIn(type, day, CallbackObserver({ signInResult.value = it }, { signInResult.value = null }))

    /**
     * On failure, signInInfo keeps its last value.
     */
    fun getSignInInfo() = api.answerSignInList(CallbackObserver({ signInInfo.value = it }, {}))

    /** Takes the withdraw task's reminder for [date], then leaves. */
    fun receiveWithdrawTask(date: String?) =
        api.receiveWithdrawTask(date.orEmpty(), CallbackObserver({ exitResult.value = it }, { exitResult.value = null }))
}
