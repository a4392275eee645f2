/*
 * Builds a WebView that runs page scripts and keeps DOM storage from construction, and keeps
 * navigation inside itself. Until setWebLoadingListener is called, a plain client handles page
 * loading. That call swaps in a new page client and a new chrome client, which only pass each
 * loading event on to the listener, so a later call replaces the earlier listener.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/** A WebView with JavaScript on that reports its loading to a [WebLoadingListener]. */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Setting any client makes links open in this view instead of being handed to another app.
        webViewClient = WebViewClient()
    }

    fun setWebLoadingListener(listener: WebLoadingListener) {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
                listener.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView, url: String?) = listener.onPageFinished(view, url)

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
                listener.onReceivedError(view, request, error)

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) =
                listener.onReceivedHttpError(view, request, response)
        }
        // Load progress reaches only a chrome client, so the page client alone could not report
        // it.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = listener.onProgressChanged(view, newProgress)
        }
    }
}
