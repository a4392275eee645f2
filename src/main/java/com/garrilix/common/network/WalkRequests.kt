/*
 * Holds two walk-home request classes, each sending one form request through ApiClient.enqueue and
 * adapting ApiClient's RequestCallback to its own callback interface. The two classes take the
 * same steps: a null message becomes an empty string, and answers arrive on the main thread. On a
 * failure, the serverError flag is ApiClient's isSuccess: true when the server answered with a
 * code other than 200, false when no usable answer came.
 */
package com.garrilix.common.network

import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params

/** The walk home's sign-in and flow reward request (Walk/netFlowSign). */
class NetworkRequest {
    interface ResultCallback<T> {
        fun onServerError(serverError: Boolean, code: Int, errMsg: String)
        fun onDataSuccess(result: T?, code: Int, message: String)
    }

    /**
     * A null uid or type is sent as an empty string, and this user_id replaces the one params
     * adds.
     */
    fun requestNetFlowSign(uid: String?, type: String?, callback: ResultCallback<Any>) =
        enqueue(ApiClient.service.requestNetFlowSign(header(), params("user_id" to uid.orEmpty(), "type" to type.orEmpty())),
            object : ApiClient.RequestCallback<Any?> {
                override fun onSuccess(data: Any?, code: Int, message: String?) = callback.onDataSuccess(data, code, message.orEmpty())
                // The server's own code arrives with serverError true, while an HTTP status or -1
                // arrives with it false.
                override fun onError(isSuccess: Boolean, code: Int, message: String?) = callback.onServerError(isSuccess, code, message.orEmpty())
            })
}

/** The walk home's header tasks request (Walk/headerTaskList). */
class RequestManager {
    interface ResultCallback<T> {
        fun onFailure(serverError: Boolean, code: Int, errMsg: String)
        fun onSuccess(data: T?, code: Int, msg: String)
    }

    /**
     * The given uid replaces the user_id that params adds from UserManager.
     */
    fun getHeaderTaskList(uid: String, callback: ResultCallback<Any>) =
        enqueue(ApiClient.service.getHeaderTaskList(header(), params("user_id" to uid)),
            object : ApiClient.RequestCallback<Any?> {
                override fun onSuccess(data: Any?, code: Int, message: String?) = callback.onSuccess(data, code, message.orEmpty())
                // serverError carries ApiClient's isSuccess, so true means the server refused.
                override fun onError(isSuccess: Boolean, code: Int, message: String?) = callback.onFailure(isSuccess, code, message.orEmpty())
            })
}
