/*
 * Account-deletion page state: flags for agreement and page load, plus the reply to the clear-user
 * request.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.mvvm.SuccessObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ViewModelRequest

class ToolLogOutViewModel : BaseViewModel(){

    val agreed = MutableLiveData<Boolean>()
    val pageLoaded = MutableLiveData<Boolean>()
    val logOutResult = MutableLiveData<BaseRequestModel>()

    fun requestClearUser(){
        // The lambda passed to SuccessObserver stores the reply in logOutResult. The page learns
        // the outcome only by observing it.
        ViewModelRequest.create(this).requestClearUser(
            SuccessObserver {
                    logOutResult.value = it
            }
        )

    }


}
