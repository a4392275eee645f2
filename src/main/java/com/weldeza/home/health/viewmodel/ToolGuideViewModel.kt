/*
 * Holds the flag that ToolGuideFragment sets true only on guide page 3.
 */
package com.weldeza.home.health.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolGuideViewModel : BaseViewModel(){
   val showToMainBt = MutableLiveData<Boolean>()
}
