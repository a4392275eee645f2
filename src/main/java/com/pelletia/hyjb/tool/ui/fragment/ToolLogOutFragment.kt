/*
 * Shows an account log-out notice in a web view and lets the user confirm that the account be
 * cleared. initData loads a URL stored in preferences and registers this fragment as the page-load
 * listener, so a finished page sets pageLoaded on the view model. ProxyClick, bound into the
 * layout, toggles the agreed flag and opens a tips dialog whose confirm action calls
 * requestClearUser. The view model's logOutResult then opens a success dialog whose callback
 * clears the user data and resets AppManager.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentLogOutBinding
import com.pelletia.hyjb.tool.ui.dialog.LogOutSuccessDialog
import com.pelletia.hyjb.tool.ui.dialog.LogOutTipsDialog
import com.pelletia.hyjb.tool.viewmodel.ToolLogOutViewModel

import unnamed.SpHelper
import unnamed.UserManager
import unnamed.WebLoadingListener

class ToolLogOutFragment : BaseDbFragment<ToolLogOutViewModel, ToolFragmentLogOutBinding>() ,
    WebLoadingListener {

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register it twice.
        mViewModel.logOutResult.observe(viewLifecycleOwner){
            showLogOutSuccessDialog(it)
        }
    }

    private fun showLogOutSuccessDialog(model: BaseRequestModel){
        // If the fragment is detached when the result arrives, activity is null and no dialog is
        // shown.
        activity?.let {
            // The callback clears UserManager first and then resets AppManager, in that order.
            LogOutSuccessDialog(it) {
                UserManager.getInstance().clear()
                AppManager.getInstance().reset()
            }.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout reads its state from viewModel and sends its clicks to ProxyClick, so both
        // must be set before binding runs.
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        mDatabind.titleBarWhite.titleBar.setTitle("注销提醒")
        mDatabind.titleBarWhite.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                // The left title button finishes the whole host activity rather than only leaving
                // this fragment.
                activity?.finish()
            }

            override fun onRightClick(view: View?) {

            }

            override fun onTitleClick(view: View?) {

            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        mDatabind.jlWebView.loadUrl(SpHelper.getString("注销",""))
        // Registering this fragment as the listener is what lets onPageFinished update pageLoaded.
        mDatabind.jlWebView.setWebLoadingListener(this)
    }

    inner class ProxyClick {

        fun toggleChecked() {
            // A null agreed value counts as false, so the first tap sets it to true and each later
            // tap flips it.
            mViewModel.agreed.value = !(mViewModel.agreed.value?:false)
        }

        fun logOut() {
            activity?.let {
                LogOutTipsDialog(it) {
                    // The clear request runs only after the user confirms in the tips dialog, and
                    // its outcome arrives through logOutResult.
                    mViewModel.requestClearUser()
                }.show()
            }
        }

    }

    override fun layoutId() = R.layout.tool_fragment_log_out

    override fun onPageFinished(view: WebView?, url: String?) {
        // pageLoaded is set to true after each finished page and is never reset to false here.
        mViewModel.pageLoaded.value = true
    }

    override fun onReceivedError(view: WebView?, req: WebResourceRequest?, err: WebResourceError?) {

    }

    override fun onReceivedHttpError(view: WebView?, req: WebResourceRequest?, rep: WebResourceResponse?) {

    }

    override fun onProgressChanged(view: WebView?, int: Int) {

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }

}
