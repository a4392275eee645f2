/*
 * Holds the step page's display strings for count, target, distance and calories; all are null
 * until set.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainStepViewModel : BaseViewModel(){

    //步数
    val stepCount = MutableLiveData<String>()

    //计划
    val stepTarget = MutableLiveData<String>()

    //距离
    val stepDistance = MutableLiveData<String>()

    //卡路里
    val stepCalories = MutableLiveData<String>()

}
