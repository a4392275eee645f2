/*
 * Hosts a WebView that loads a bundled local HTML page and exposes a JavaScript bridge named
 * android to it. setupWebView wires the bridge and a loading listener that logs page start and
 * finish and drives a progress bar. initData focuses the view and loads the page. The back key
 * walks the WebView's history before falling through to the host, and pause, resume and destroy
 * are forwarded to the WebView.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.garrilix.common.webview.JsInterface
import com.garrilix.mvvm.base.BaseDbFragment
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentDecideBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.WebLoadingListener

class ToolDecideFragment : BaseDbFragment<BaseViewModel, ToolFragmentDecideBinding>(){
    override fun layoutId(): Int {
        return R.layout.tool_fragment_decide
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The overrides only delegate to JsInterface, but they carry @JavascriptInterface, which
        // Android requires before page scripts can call a method. Scripts reach them as
        // android.getAppId() and the like.
        mDatabind.webView.addJavascriptInterface(object : JsInterface(mActivity) {
            @JavascriptInterface
            override  fun getAppId():  String {
                return  super.getAppId()
            }
            @JavascriptInterface
            override  fun getUid():  String {
                return  super.getUid()
            }
            @JavascriptInterface
            override  fun getCurHost():  String {
                return  super.getCurHost()
            }
        },"android");
        mDatabind.webView.setWebLoadingListener(object : WebLoadingListener {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                view.url?.let { Log.d("网页onPageStarted", it) }
            }
            override fun onPageFinished(view: WebView, url: String?) {
                view.title?.let { Log.d("网页onPageFinished", it) }
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
            override fun onProgressChanged(view: WebView, progress: Int) {
                mDatabind.progressBar.setProgress(progress)
                // The bar hides once loading reaches 100 and is shown for any lower value.
                mDatabind.progressBar.visibility = if (progress >= 100) View.GONE else View.VISIBLE
            }
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
            }
        })
    }

    override fun initData() {
        mDatabind.webView.let {
            // The view asks for focus so it can receive touch and key input, including the
            // back-key listener set in initView.
            it.requestFocusFromTouch()
            it.requestFocus()
            it.loadUrl("file:///android_asset/index.html")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupWebView()
        mDatabind.webView.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && mDatabind.webView.canGoBack()) {
                // While history exists, both the down and up events are consumed, but only the
                // down event navigates, so one press goes back exactly one page. Without history
                // the listener returns false and the host handles back.
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    // 监听BACK键
                    mDatabind.webView.goBack()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun onDestroy() {
        mDatabind.webView.let {
            // Child views are removed and the WebView is destroyed before super.onDestroy runs.
            it.removeAllViews()
            it.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }
}
