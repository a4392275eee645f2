/*
 * Sends the net-flow request for both sign-in and flow-reward claims. It remembers which kind is
 * pending and reports results to the presenter under that action type. The exchange types are
 * computed but never reported.
 */
package unnamed

import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType

class NetFlowModel(private val presenter: HomeStepCallback<Any>) : NetworkRequest.ResultCallback<Any> {

    /**
     * Assigned once in init, so the null check in requestExchange always passes.
     */
    private val network: NetworkRequest?
    private val canExchangeFlowType: Int
    private val exchangeGoldType: Int
    private val signType: Int
    private val flowRewardType: Int
    /**
     * Holds the type of the latest request only.
     */
    private var pendingType = 0

    init {
        canExchangeFlowType = ModelRequestType.NEW_NET_FLOW_MODEL_CAN_EXCHANGE_FLOW.ordinal
        exchangeGoldType = ModelRequestType.NEW_NET_FLOW_MODEL_EXCHANGE_GOLD.ordinal
        signType = ModelRequestType.NEW_NET_FLOW_MODEL_SIGN.ordinal
        flowRewardType = ModelRequestType.NEW_NET_FLOW_MODEL_FLOW_REWARD.ordinal

        network = NetworkRequest()

    }

    fun requestExchange(uid:String?,type: String?) {
        if (network != null) {
            // pendingType is set before the call so the callbacks know which request answered:
            // the sign-in popup's two ways sign in, any other type claims the flow reward.
            // Overlapping requests share this field.
            pendingType = if (type == "1" || type == "2") signType else flowRewardType
            network.requestNetFlowSign(uid,type, this)
        }
    }

    fun getFlowRewardType(): Int {
        return flowRewardType
    }

    /**
     * 错误回调
     */
    override fun onServerError(serverError: Boolean, code: Int, errMsg: String) {
        // Errors go out under pendingType. HomeStepPresenter.onError handles neither the sign nor
        // the flow-reward type, so it posts nothing for these errors.
        Logger.log("HomeNetFlowModel", "serverError = $serverError errCode = $code errMsg = $errMsg")
        presenter.onError(errMsg, pendingType)
    }

    /**
     * 数据请求成功回调
     */
    override fun onDataSuccess(result: Any?, code: Int, message: String) {
        // A null result ends the request with no callback at all.
        if (result == null) {
            return
        }
        // A result whose class does not match the pending kind is also dropped without a callback.
        if (pendingType == signType) {
            if (result is SignRewardBean) {
                presenter.onSuccess(result, signType)
            }
        } else if (pendingType == flowRewardType){
            if (result is FlowRewardBean){
                presenter.onSuccess(result, flowRewardType)
            }
        }
    }


    fun getSignType(): Int {
        return signType
    }
}
