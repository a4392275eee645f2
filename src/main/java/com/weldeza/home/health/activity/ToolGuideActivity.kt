/*
 * Hosts a three-page guide in a ViewPager, and when the back key is released it sends the user to
 * the main tool screen instead of just closing.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupViewPager
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolGuideBinding
import com.weldeza.home.health.fragment.ToolGuideFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.utils.navigate
import unnamed.StatusBarUtil

@Route(path = "/library_mvvm/ToolGuideActivity")
class ToolGuideActivity : BaseDbActivity<BaseViewModel, ActivityToolGuideBinding>() {
    private val fragments = ArrayList<Fragment>()

    override fun layoutId(): Int = R.layout.activity_tool_guide

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.initStatusBar(this)

        // The order sets each page's position; only type 3 shows the button back to the main
        // screen.
        fragments.add(ToolGuideFragment.newInstance(1))
        fragments.add(ToolGuideFragment.newInstance(2))
        fragments.add(ToolGuideFragment.newInstance(3))
        mDatabind.vpGuide.setupViewPager(this, fragments)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of the back key is handled here: it opens the main route, closes this
        // activity and returns without calling super, so the default back handling does not also
        // run.
        keyCode.takeIf { event.action == KeyEvent.ACTION_UP }?.run {
            when (this) {
                KeyEvent.KEYCODE_BACK -> {
                    //正常跳转界面
                    navigate("/library_mvvm/ToolMainActivity")
                    finish()
                    return false
                }
                else -> {
                    return super.onKeyUp(keyCode, event)
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }
}
