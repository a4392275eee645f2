/*
 * Shows an about screen: initData fills the view model's aboutText with a version label followed
 * by the app's version name, and the title bar's left button closes the hosting activity.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentAboutBinding
import com.pelletia.hyjb.tool.viewmodel.ToolAboutViewModel

class ToolAboutFragment : BaseDbFragment<ToolAboutViewModel, ToolFragmentAboutBinding>() {
    override fun layoutId(): Int {
        return R.layout.tool_fragment_about
    }

    override fun initData() {
        // Setting value here updates the text view through the view-model binding made in
        // initView.
        mViewModel.aboutText.value = "版本号" + AppUtils.getVersionName(activity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without this binding the layout has no view model to read aboutText from.
        mDatabind.viewModel = mViewModel
        mDatabind.titleBar.titleBar.setTitle("关于我们")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                activity?.finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
            }
        })
    }
}
