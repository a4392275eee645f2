/*
 * Holds the about-page text as LiveData, which stays null until assigned.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolAboutViewModel : BaseViewModel(){
    val  aboutText = MutableLiveData<String>()

}
