/*
 * Main walking screen with three pages: weight, steps and water. The pages sit in a ViewPager2
 * with a tab indicator above them. titles and fragments are filled in the same order, so titles[i]
 * labels fragments[i], and bindPager relies on that pairing. The layout draws under a translucent
 * status bar, with a spacer view that keeps content below it.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindPager
import com.garrilix.mvvm.ext.setupViewPager
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentWalkMainBinding
import com.pelletia.hyjb.tool.viewmodel.ToolWalkMainViewModel
import unnamed.StatusBarUtil
import unnamed.ViewHeightHelper

class ToolWalkMainFragment : BaseDbFragment<ToolWalkMainViewModel, ToolFragmentWalkMainBinding>() {

    private val fragments = java.util.ArrayList<Fragment>()
    private val titles = java.util.ArrayList<String?>()

    override fun layoutId(): Int {
        return R.layout.tool_fragment_walk_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setModel(mViewModel)
        activity?.let {
            StatusBarUtil.setTranslucentStatus(it)
            // Sizing the spacer view to the status bar height stops the content from sliding under
            // the translucent bar.
            ViewHeightHelper.setViewHeight(mDatabind.translucentLayout, StatusBarUtil.getStatusBarHeight(it))
        }
        titles.add("体重")
        titles.add("步数")
        titles.add("喝水")


        //创建fragment
        fragments.add(ToolMainWeightFragment())
        fragments.add(ToolMainStepFragment())
        fragments.add(ToolMainWaterFragment())

        //viewPager2绑定fragment适配器
        activity?.apply {
            // The adapter is created from the activity, and only if the fragment is still
            // attached.
            mDatabind.tabPager.setupViewPager(this,fragments)
        }


        mDatabind.magicIndicator.bindPager(
            mDatabind.tabPager,titles,true,4)
        // With three pages this limit is 2, so every page stays alive whichever tab is selected.
        mDatabind.tabPager.offscreenPageLimit = fragments.size-1
    }

    override fun onResume() {
        super.onResume()
        // The status bar is refreshed each time the fragment resumes, for example after returning
        // from another tab or screen.
        StatusBarUtil.refreshStatusBar(activity)
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
