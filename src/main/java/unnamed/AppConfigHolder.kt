package unnamed

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.mvvm.ApiClient

/**
 * The app's configuration from the server. Until it arrives (or when it cannot), every switch
 * reads as off and every text as empty.
 */
object AppConfigHolder {
    @JvmStatic
    var config: AppConfigBean = AppConfigBean()

    /** The configuration as it arrives from the server, for the pages that show it. */
    val arrived = MutableLiveData<AppConfigBean>()

    /** Asks the server for the configuration (Index/appConfig); the app does this at start. */
    fun load() {
        ApiClient.enqueue(ApiClient.service.getAppConfig(ApiClient.header(), ApiClient.params()),
            object : ApiClient.RequestCallback<AppConfigBean?> {
                override fun onSuccess(data: AppConfigBean?, code: Int, message: String?) {
                    data?.let { config = it; arrived.value = it }
                }

                override fun onError(isSuccess: Boolean, code: Int, message: String?) {}
            })
    }
}
