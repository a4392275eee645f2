/*
 * Wraps a success lambda as ApiClient.RequestCallback. Errors are only logged under the
 * serverError tag and reach no caller.
 */
package com.garrilix.common.network.mvvm

import android.util.Log

class SuccessObserver<T>(private val onSuccessCallback: (T) -> Unit) :
    ApiClient.RequestCallback<T> {
    override fun onError(isSuccess: Boolean, code: Int, message: String?) {
        Log.d("serverError", "createObserver: $isSuccess,$code,$message")
    }

    override fun onSuccess(data: T, code: Int, message: String?) {
        onSuccessCallback(data)
    }

}
