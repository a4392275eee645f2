package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Title, unit and value are display strings, all null until set.
 */
class ToolMyTargetViewModel : BaseViewModel(){

    val targetTitle = MutableLiveData<String>()

    val targetUnit = MutableLiveData<String>()

    val targetValue = MutableLiveData<String>()

}
