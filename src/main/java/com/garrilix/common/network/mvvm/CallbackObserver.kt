/*
 * Adapts two lambdas to ApiClient.RequestCallback. Success passes on only the data; failure shows
 * the message as a toast, unless it is the waiting text, then always forwards it.
 */
package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.utils.ToastUtils

class CallbackObserver<T>(
    private val onSuccessCallback: (T) -> Unit,
    private val onFailedCallback: (RequestFailModel) -> Unit
) : ApiClient.RequestCallback<T> {
    override fun onError(isSuccess: Boolean, code: Int, message: String?) {
        if (message != "等待处理") {
            ToastUtils.show(message)
        }
        // A null message becomes the text "null" through toString().
        onFailedCallback(RequestFailModel(isSuccess, code, message.toString()))
    }

    override fun onSuccess(data: T, code: Int, message: String?) {
        onSuccessCallback(data)
    }

}
