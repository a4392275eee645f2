package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The login page's requests: the new (RTA) user's first Alipay withdrawal. */
class LoginViewModel : BaseViewModel() {

    private val result = MutableLiveData<TargetWithdrawResultBean?>()

    /** The withdrawal's answer: the amount paid, or null when it failed. */
    val withdrawResult: LiveData<TargetWithdrawResultBean?> get() = result

    /** Asks the server to pay the first-login amount to the bound Alipay account (Withdraw/rtatx). */
    fun withdraw() {
        enqueue(ApiClient.service.withdrawTarget(header(), params()), object : ApiClient.RequestCallback<TargetWithdrawResultBean?> {
            override fun onSuccess(data: TargetWithdrawResultBean?, code: Int, message: String?) {
                result.value = data ?: TargetWithdrawResultBean()
            }

            override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                result.value = null
            }
        })
    }
}
