package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.network.mvvm.CallbackObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The lottery page's requests (page, draw, claim) and the button's texts. Each may start on any
 * thread: the answers are set on the main thread.
 */
class AnswerLotteryViewModel : BaseViewModel() {
    private val service get() = ApiClient.service

    val pageInfoData = MutableLiveData<AnswerLotteryPageBean?>()
    val pageInfoErr = MutableLiveData<RequestFailModel?>()
    val lotteryResultData = MutableLiveData<AnswerLotteryResultBean?>()
    val goCashResultData = MutableLiveData<Any?>()
    val tvLotteryNum = MutableLiveData<String>()
    val chanceCountText = MutableLiveData<String>()
    val chanceLeftText = MutableLiveData<String>()

    fun getAnswerLotteryPageInfo() {
        enqueue(service.getAnswerLotteryPageInfo(header(), params()), CallbackObserver({ pageInfoData.value = it }, { pageInfoErr.value = it }))
    }

    /** A draw; a refused one gives a null result, which leaves the wheel still. */
    fun getLotteryResult() {
        enqueue(service.getLotteryResult(header(), params()), CallbackObserver({ lotteryResultData.value = it }, { lotteryResultData.value = null }))
    }

    /** Claims the drawn prize [jpStr]; [isDouble] "1" claims it doubled. */
    fun goCash(jpStr: String, isDouble: String) {
        enqueue(service.goCash(header(), params("jp_str" to jpStr, "is_double" to isDouble)), CallbackObserver({ goCashResultData.value = it }, { }))
    }
}
