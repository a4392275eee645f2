/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): a LiveData for events. */
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Delivers only the values set after an observer subscribed, not the one it found there.
 */
open class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        val start = version
        observe(fragment.viewLifecycleOwner) { if (version > start) observer.onChanged(it) }
    }
}
