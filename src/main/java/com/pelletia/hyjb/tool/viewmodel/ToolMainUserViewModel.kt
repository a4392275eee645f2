/*
 * Builds the main user page state. requestToolUser fetches the profile, sets the avatar URL and
 * publishes the about list. While walking that list, it writes the URLs of five known entries into
 * SpHelper under fixed keys. updateInfo is filled from outside through NewVersionCallback, and
 * userId is formatted once from UserManager.
 */
package com.pelletia.hyjb.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.mvvm.SuccessObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper
import unnamed.UserManager
import unnamed.ViewModelRequest

class ToolMainUserViewModel : BaseViewModel() {

    val aboutList = MutableLiveData<List<ToolWalkUserModel.Result.About>>()

    val updateInfo = MutableLiveData<UpdateInfoBean>()

    val userNick = MutableLiveData<String>()
    /**
     * Formatted once at construction; for example, a user id of 123 gives "ID: 123". It is not
     * refreshed if the user changes later.
     */
    val userId =
        MutableLiveData<String>().apply { value = "ID: ${UserManager.getInstance().userId()}" }
    val headUrl = MutableLiveData<String>()


    fun requestToolUser( ){
        ViewModelRequest.create(this).requestToolUser(
            SuccessObserver {
                // A null reply leaves every LiveData unchanged.
                if (it != null) {
                    headUrl.value = it.userImg
                    val aboutMoreList = arrayListOf<ToolWalkUserModel.Result.About>()
                    // Entry texts are matched exactly. The SDK entry is saved under a key with
                    // uppercase "SDK", and the account-deletion entry is saved under the shorter
                    // key "注销".
                    for (bean in it.aboutList) {
                        // Stores the URLs of the known entries for later lookup
                        when (bean.text) {
                            "第三方sdk列表" -> SpHelper.put("第三方SDK列表", bean.url)

                            "应用权限说明" -> SpHelper.put(
                                "应用权限说明",
                                bean.url
                            )

                            "在线客服" -> SpHelper.put(
                                "在线客服",
                                bean.url
                            )

                            "常见问题" -> SpHelper.put("常见问题", bean.url)

                            "注销账户" -> SpHelper.put("注销", bean.url)

                            else -> {}
                        }
                        if (bean.text != "在线客服" && bean.text != "第三方sdk列表"
                            && bean.text != "应用权限说明"
                            && bean.text != "设置" && bean.text != "注销账户"
                        ){
                            aboutMoreList.add(bean)
                        }

                    }
                    // Set after the loop, so the SpHelper values are already written when
                    // observers receive the list.
                    aboutList.value = it.aboutList
                }

            }
        )

    }



}
