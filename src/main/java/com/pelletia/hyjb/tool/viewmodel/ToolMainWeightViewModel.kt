/*
 * Holds the weight page state. Initial and current weight are each read once from SpHelper at
 * construction, with "100" as the default. The loss starts at "0", and the target, the visibility
 * flags and the texts stay null until set.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

class ToolMainWeightViewModel : BaseViewModel(){

    // 初始体重
    val initWeight = MutableLiveData<String>().apply {
        value = SpHelper.get(
            "SELECT_INIT_WEIGHT",
            "100"
        )
    }

    /**
     * Target weight has no stored default and starts null.
     */
    val targetWeight = MutableLiveData<String>()

    //当前体重
    val nowWeight =
        MutableLiveData<String>().apply { value = SpHelper.get("SELECT_NOW_WEIGHT", "100") }

    //减重
    val weightDiff = MutableLiveData<String>().apply { value = "0" }

    //显示设置初始体重提示
    val showHint = MutableLiveData<Boolean>()

    //显示目标
    val showTarget = MutableLiveData<Boolean>()

    //显示修改BMI
    val showBmi = MutableLiveData<Boolean>()

    //显示修改提示
    val showAlert = MutableLiveData<Boolean>()

    /**
     * Save-control visibility flag, null until set.
     */
    val showSave = MutableLiveData<Boolean>()

    /**
     * BMI result as display text, null until set.
     */
    val bmiResult = MutableLiveData<String>()

    //减重目标
    val goalText = MutableLiveData<String>()

    //鼓励
    val tipText = MutableLiveData<String>()

    //单位（公斤/斤）
    val unitText = MutableLiveData<String>()

    //更新时间
    val dateText = MutableLiveData<String>()

}
