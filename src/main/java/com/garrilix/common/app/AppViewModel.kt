package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.walk.ToolStepDataModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** State shared by the whole app, for as long as it runs. */
class AppViewModel : BaseViewModel() {
    /** The week's step figures, for the step chart. */
    val stepDataEvent = EventLiveData<ToolStepDataModel>()

    /** Set when the user agrees to the app's terms. */
    val agreeState = MutableLiveData<Boolean>()

    /** Set true when the user signs in. */
    val loginState = EventLiveData<Boolean>()
}

@get:JvmName("appViewModelInstance")
val appViewModel: AppViewModel by lazy { AppViewModel() }

fun getAppViewModel(): AppViewModel = appViewModel
