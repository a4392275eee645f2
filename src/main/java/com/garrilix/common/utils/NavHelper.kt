package com.garrilix.common.utils

import android.app.Activity
import android.view.inputmethod.InputMethodManager

/** Page helpers. */
object NavHelper {
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Leaves the page once a form is done: the keyboard goes, and the page goes back. */
    fun goBack(activity: Activity?) {
        activity ?: return
        hideKeyboard(activity)
        activity.onBackPressed()
    }
}
