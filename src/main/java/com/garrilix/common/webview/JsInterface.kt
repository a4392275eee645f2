package com.garrilix.common.webview

import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import com.garrilix.common.R
import unnamed.UserManager

/** What a local page may ask the app through its JavaScript bridge. */
open class JsInterface(private val activity: Activity) {
    @JavascriptInterface
    open fun getAppId(): String = activity.packageName

    @JavascriptInterface
    open fun getUid(): String = UserManager.getInstance().userId()

    /** The backend's host, from the base URL setting. */
    @JavascriptInterface
    open fun getCurHost(): String = Uri.parse(activity.getString(R.string.base_url)).host.orEmpty()
}
