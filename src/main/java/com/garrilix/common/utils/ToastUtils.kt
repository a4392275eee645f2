/*
 * Shows toasts on the application context. The text methods skip a null or empty message, and
 * showShortToast, show and showShort all lead to the same short toast.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.App

object ToastUtils {
    @JvmStatic
    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShortToast(message: String?) = showToast(message)

    @JvmStatic
    fun showLong(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(App.instance, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun show(message: String?) = showToast(message)

    @JvmStatic
    fun showShort(message: String?) = showToast(message)

    /** A short toast in the middle of the screen. */
    @JvmStatic
    fun showCenter(message: String?) {
        if (message.isNullOrEmpty()) return
        // Centred on the screen with zero offsets.
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }

    /** A toast that shows [view], in the middle of the screen. */
    @JvmStatic
    fun showView(activity: Activity, view: View) {
        // Uses the activity as its context and the given view instead of text, with no check on
        // the view.
        Toast(activity).apply { this.view = view; duration = Toast.LENGTH_SHORT; setGravity(Gravity.CENTER, 0, 0) }.show()
    }
}
