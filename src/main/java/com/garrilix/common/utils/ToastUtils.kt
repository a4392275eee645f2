package com.garrilix.common.utils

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
}
