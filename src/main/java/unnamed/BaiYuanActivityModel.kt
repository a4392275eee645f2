/*
 * Fetches activity data for a user id through its own NetworkClient and reports the result to a
 * HomeStepCallback. fetchActivity hands this object to loadActivity as the callback, and onSuccess
 * and onFail pass each result on with requestType, so a listener shared by several models can tell
 * which request answered.
 */
package unnamed

import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType

class BaiYuanActivityModel(private val listener: HomeStepCallback<Any>) : NetworkClient.Callback<Any> {

    private val tag = BaiYuanActivityModel::class.java.simpleName
    /**
     * Ordinal of the enum constant, sent with every success and error this model reports.
     */
    val requestType = ModelRequestType.BAI_YUAN_HUO_DONG_MODEL.ordinal

    private val networkClient: NetworkClient

    override fun onSuccess(data: Any, status: Int, msg: String) {
        Logger.d(tag, "status = $status msg = $msg")
        listener.onSuccess(data, requestType)
    }

    override fun onFail(serverError: Boolean, errCode: Int, errMsg: String) {
        // The listener is notified before the failure is logged.
        listener.onError(errMsg, requestType)
        Logger.d(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    init {
        networkClient = NetworkClient()
    }

    fun fetchActivity(uid: String) {
        networkClient.loadActivity(uid, this)
    }
}
