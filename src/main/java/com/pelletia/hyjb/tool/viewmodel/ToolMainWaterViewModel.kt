/*
 * Holds the water page LiveData. Capacity is read once from SpHelper key WATER_CAPACITY, with "50"
 * as the default. Drunk and remaining start at "0", and the target stays null.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

class ToolMainWaterViewModel : BaseViewModel(){
    //喝水目标
    val waterTarget = MutableLiveData<String>()

    //喝水容量
    val waterCapacity =
        MutableLiveData<String>().apply { value = SpHelper.get("WATER_CAPACITY", "50") }

    //已喝
    val waterDrunk = MutableLiveData<String>().apply { value = "0" }

    //剩余次
    val waterRemaining = MutableLiveData<String>().apply { value = "0" }

}
