/*
 * Sends two walk-home requests, user info by open_id and activity by user_id, through
 * ApiClient.enqueue, and reports each answer to a two-method Callback on the main thread. The send
 * helper adapts ApiClient's RequestCallback to that Callback and turns a null message into an
 * empty string.
 */
package com.garrilix.common.network;

import com.garrilix.common.network.mvvm.ApiClient;
import kotlin.Pair;
import retrofit2.Call;
import com.zzxy.httplibrary.QdResponse;

/**
 * The walk home's user-info and activity requests.
 */
public class NetworkClient {

    public interface Callback<T> {
        void onSuccess(T data, int status, String msg);

        void onFail(boolean serverError, int errCode, String errMsg);
    }

    public void loadUserInfo(String myOpenId, Callback<Object> callback) {
        // A null open id is sent as an empty string.
        send(ApiClient.Companion.getService().loadUserInfo(ApiClient.header(), ApiClient.params(new Pair<>("open_id", myOpenId == null ? "" : myOpenId))), callback);
    }

    public void loadActivity(String uid, Callback<Object> callback) {
        // This user_id replaces the one that ApiClient.params adds from UserManager.
        send(ApiClient.Companion.getService().loadActivity(ApiClient.header(), ApiClient.params(new Pair<>("user_id", uid))), callback);
    }

    /**
     * Callback<? super T> lets a Callback<Object> take any payload type.
     */
    private static <T> void send(Call<QdResponse<T>> call, Callback<? super T> callback) {
        ApiClient.enqueue(call, new ApiClient.RequestCallback<T>() {
            @Override
            public void onSuccess(T data, int code, String message) {
                callback.onSuccess(data, code, message == null ? "" : message);
            }

            @Override
            public void onError(boolean isSuccess, int code, String message) {
                // serverError is true when the server refused with its own code, and false when no
                // usable answer came (HTTP status or -1).
                callback.onFail(isSuccess, code, message == null ? "" : message);
            }
        });
    }
}
