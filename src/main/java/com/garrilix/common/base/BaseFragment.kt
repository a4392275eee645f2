package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * A page that hears when it comes into sight and goes out of it, by resume and pause as by being
 * shown and hidden as a tab.
 */
open class BaseFragment : Fragment() {
    var pageName = ""
    var isVisibleToUser = false
        private set

    open fun onVisible() {}

    open fun onInvisible() {}

    open fun configStatusBar() {}

    fun isFragmentGone() = activity == null || !isAdded || isDetached || requireActivity().isFinishing

    private fun visible(now: Boolean) {
        if (now == isVisibleToUser) return
        isVisibleToUser = now
        if (now) onVisible() else onInvisible()
    }

    override fun onResume() {
        super.onResume()
        visible(!isHidden)
    }

    override fun onPause() {
        super.onPause()
        visible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visible(!hidden && isResumed)
    }
}
