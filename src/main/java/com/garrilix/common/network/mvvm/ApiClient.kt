package com.garrilix.common.network.mvvm

import android.os.Handler
import android.os.Looper
import com.garrilix.common.R
import com.garrilix.common.app.App
import com.garrilix.common.bean.UpdateInfoBean
import com.zzxy.httplibrary.QdResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.UserManager
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client: Retrofit over OkHttp and Gson, against the server named by the string
 * resource base_url. Every call runs on OkHttp's threads and reports on the main thread.
 *
 * Each request carries the user's token in the "HEADER" header and the user's id as the form field
 * user_id (UserManager; both empty before a sign-in), besides its own fields.
 */
class ApiClient {

    /**
     * The answer to one request. onSuccess gets the answer's result (null when the server sent
     * none) when its code is [SUCCESS]. onError gets isSuccess = true with the server's code and
     * msg when the server refused, or isSuccess = false with the HTTP status (or -1) and a message
     * of ours when no usable answer came.
     */
    interface RequestCallback<T> {
        fun onSuccess(data: T, code: Int, message: String?)
        fun onError(isSuccess: Boolean, code: Int, message: String?)
    }

    /** Asks whether a version newer than [versionCode] is out (/Index/appUpdate). */
    fun request(versionCode: String, callback: RequestCallback<UpdateInfoBean>) {
        enqueue(service.checkAppUpdate(header(), params("version" to versionCode)), callback)
    }

    companion object {
        /** The code of a successful answer. */
        const val SUCCESS = 200
        const val NETWORK_ERROR = "网络异常，请稍后重试"

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        val service: ApiService by lazy {
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
            Retrofit.Builder()
                .baseUrl(App.instance.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Executor { mainHandler.post(it) })
                .build()
                .create(ApiService::class.java)
        }

        /** The "HEADER" header: the user's token. */
        @JvmStatic
        fun header(): String = UserManager.getInstance().getToken()

        /** The form fields of a request: user_id, then the request's own (which win). */
        @JvmStatic
        fun params(vararg fields: Pair<String, String>): MutableMap<String, String> =
            mutableMapOf("user_id" to UserManager.getInstance().uid).apply { putAll(fields) }

        /**
         * Runs [call] and reports its answer to [callback] on the main thread. A callback of the
         * nullable payload type fits too, since the result may be null.
         */
        @JvmStatic
        fun <T> enqueue(call: Call<QdResponse<T>>, callback: RequestCallback<in T>) {
            call.enqueue(object : Callback<QdResponse<T>> {
                override fun onResponse(call: Call<QdResponse<T>>, response: Response<QdResponse<T>>) {
                    val body = response.body()
                    when {
                        !response.isSuccessful -> callback.onError(false, response.code(), "$NETWORK_ERROR(${response.code()})")
                        body == null -> callback.onError(false, response.code(), NETWORK_ERROR)
                        body.code != SUCCESS -> callback.onError(true, body.code, body.msg)
                        else -> {
                            @Suppress("UNCHECKED_CAST")
                            callback.onSuccess(body.result as T, body.code, body.msg)
                        }
                    }
                }

                override fun onFailure(call: Call<QdResponse<T>>, t: Throwable) {
                    callback.onError(false, -1, NETWORK_ERROR)
                }
            })
        }
    }
}
