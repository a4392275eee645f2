package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Events that one screen posts for another, for as long as the app runs. */
class EventViewModel : BaseViewModel() {
    /** Set when the idiom round's run has ended. */
    val finishCgEvent = MutableLiveData<Boolean>()
}

val eventViewModel: EventViewModel by lazy { EventViewModel() }
