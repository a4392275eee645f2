package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The step, water and weight targets are display strings, all null until set.
 */
class ToolMyTargetViewModel : BaseViewModel(){

    val stepTarget = MutableLiveData<String>()

    val weightTarget = MutableLiveData<String>()

    val waterTarget = MutableLiveData<String>()

}
