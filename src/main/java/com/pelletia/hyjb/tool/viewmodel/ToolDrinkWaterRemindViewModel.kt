/*
 * Holds the drink-water reminder settings as LiveData. Only remindEnabled starts with a value
 * (true); the start and end times, the interval and the switch stay null until set.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolDrinkWaterRemindViewModel: BaseViewModel() {

    //提醒状态
    val remindEnabled = MutableLiveData<Boolean>().apply{ value = true }


    // 提醒时间
    val remindStartTime = MutableLiveData<String>()

    //提醒结束时间
    val remindEndTime = MutableLiveData<String>()

    //提醒间隔
    val remindInterval = MutableLiveData<String>()

    //是否开启提醒
    val remindSwitch = MutableLiveData<Boolean>()



}
