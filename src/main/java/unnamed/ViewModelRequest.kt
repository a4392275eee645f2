package unnamed

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.network.mvvm.ApiClient.RequestCallback
import com.garrilix.common.network.mvvm.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The tool mode's requests, each reporting to its callback on the main thread. */
class ViewModelRequest private constructor(val viewModel: BaseViewModel) {

    companion object {
        @JvmStatic
        fun create(viewModel: BaseViewModel) = ViewModelRequest(viewModel)
    }

    /** The user tab's head image and menu (ToolJiBu/hyjbconfig). */
    fun requestToolUser(callback: RequestCallback<ToolWalkUserModel.Result?>) =
        enqueue(ApiClient.service.getWalkConfig(header(), params()), callback)

    /** Deletes the user's account (Users/clearUser). */
    fun requestClearUser(callback: RequestCallback<BaseRequestModel?>) =
        enqueue(ApiClient.service.clearUser(header(), params()), callback)
}
