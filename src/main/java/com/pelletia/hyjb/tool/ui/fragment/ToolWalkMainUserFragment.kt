/*
 * User tab: a menu list, a head image, the nickname and shortcuts to the target and water-reminder
 * screens. initData asks the view model for data, and createObserver sends the results onward.
 * aboutList fills the adapter and headUrl goes to onHeadUrlChanged. The first head URL received is
 * saved in SpHelper under USER_HEAD_URL. From then on, onResume reloads the image from that saved
 * URL, along with the stored nickname. Menu clicks are dispatched on each item's text, either to a
 * native screen or to a WebView.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.utils.UpdateManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentWalkMainUserBinding
import com.pelletia.hyjb.tool.ui.adapter.ToolUserAdapter
import com.pelletia.hyjb.tool.viewmodel.ToolMainUserViewModel
import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewHeightHelper

class ToolWalkMainUserFragment : BaseDbFragment<ToolMainUserViewModel, ToolFragmentWalkMainUserBinding>() {

    /**
     * The adapter is created lazily, when setupRecycler first asks for it, and the same instance
     * is reused for clicks and list updates.
     */
    private val toolUserAdapter: ToolUserAdapter by lazy { ToolUserAdapter() }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_walk_main_user
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = UserMenuClick()
        mDatabind.model = mViewModel

        activity?.let {
            ViewHeightHelper.setViewHeight(mDatabind.translucentLayout, StatusBarUtil.getStatusBarHeight(it))
        }

        setupRecycler()
    }

    private fun setupRecycler() {
        // A one-column GridLayoutManager lays the menu out as a single vertical list.
        mDatabind.userList.init(
            GridLayoutManager(context, 1),
            getUserAdapter(),
            false
        )
        // The click handler receives only the position; the item itself is looked up again from
        // the adapter's data.
        getUserAdapter().setOnItemClickListener { adapter, view, position ->
            onMenuItemClick(getUserAdapter(), this, adapter, view, position)
        }
    }


    override fun initData() {
        mViewModel.requestToolUser()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aboutList.observe(viewLifecycleOwner) { list ->
            updateAdapterList(this, list)
        }
        mViewModel.headUrl.observe(viewLifecycleOwner) { url ->
            onHeadUrlChanged(this, url)
        }
        mViewModel.updateInfo.observe(viewLifecycleOwner) { info ->
            onUpdateInfoChanged(info)
        }

    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.refreshStatusBar(activity)
        // Only a URL already saved under USER_HEAD_URL is loaded here. A head URL that arrives
        // later is loaded by onHeadUrlChanged instead.
        if (!TextUtils.isEmpty(SpHelper.getStringOrNull("USER_HEAD_URL"))){
            val headUrl = SpHelper.getStringOrNull("USER_HEAD_URL")
            ImageLoader.loadUrl(activity,headUrl,mDatabind.ivHead)
        }

        // The nickname is read again on every resume and falls back to "游客" when none is stored.
        mViewModel.userNick.value = SpHelper.getString("昵称nav", "游客")
    }


    private fun onUpdateInfoChanged(info: UpdateInfoBean?) {
    }

    private fun getUserAdapter() = toolUserAdapter

    private fun updateAdapterList(
            fragment: ToolWalkMainUserFragment,
            list: List<ToolWalkUserModel.Result.About>
    ){
        // An empty result leaves the list as it was instead of clearing it.
        if (list.isEmpty()){
            return
        }
        getUserAdapter().setList(list)
    }

    // Only stores the first head image url received
    private fun onHeadUrlChanged(
            fragment: ToolWalkMainUserFragment,
            headUrl: String?
    ) {
        // A null URL is ignored and changes nothing.
        if (headUrl == null) {
            return
        }


        // Once a URL is saved, later URLs are ignored here, and onResume loads the saved one.
        if (!TextUtils.isEmpty(SpHelper.getStringOrNull("USER_HEAD_URL"))) {

        } else {
            // The image is loaded before the URL is saved. Once it is saved, later calls take the
            // empty branch above.
            ImageLoader.loadUrl(fragment.activity, headUrl, fragment.mDatabind.ivHead)
            SpHelper.putString("USER_HEAD_URL", headUrl)
        }

    }

    private fun onMenuItemClick(
            userAdapter: ToolUserAdapter, fragment: ToolWalkMainUserFragment, adapter: BaseQuickAdapter<*, *>,
            view: View, position: Int
    ) {
        // Three fixed labels open native screens: account cancellation, update check and about.
        // Any other item opens its url in a WebView, with its text as the title.
        when (userAdapter.data.get(position).text) {
            "注销账户" -> BaseReplaceFragmentActivity.start(ToolLogOutFragment(),mActivity)
            "检查更新" -> {
                // The update check is skipped when the fragment is detached from its activity.
                if (fragment.activity == null) {
                    return
                }
                UpdateManager.INSTANCE.checkUpdate(false)
            }
            "关于我们" -> BaseReplaceFragmentActivity.start(ToolAboutFragment(),mActivity)
            else -> {
                WebViewActivity.start(
                        fragment.activity,
                        userAdapter.data.get(position).url,
                        userAdapter.data.get(position).text,
                        true
                )
            }
        }
    }


    inner class UserMenuClick{


        fun openMyTarget(){
            BaseReplaceFragmentActivity.start(ToolMyTargetFragment(),activity)
        }

        fun markAgreed(){
            // Sets agreeState on the app-wide view model from getAppViewModel, so other observers
            // of that state can see the change.
            getAppViewModel().agreeState.value = true
        }

        fun openDrinkWaterRemind(){
            BaseReplaceFragmentActivity.start(ToolDrinkWaterRemindFragment(), activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
