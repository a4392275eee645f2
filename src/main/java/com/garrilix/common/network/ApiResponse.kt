package com.garrilix.common.network

/** A request's state for a page: loading, its data, an empty answer or an error message. */
class ApiResponse<out T>(val status: Status, val data: T?, val message: String? = null) {
    fun getValue(): T? = data

    companion object {
        fun <T> loading(): ApiResponse<T> = ApiResponse(Status.LOADING, null)
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(Status.SUCCESS, data)
        fun <T> empty(data: T): ApiResponse<T> = ApiResponse(Status.EMPTY, data)
        fun <T> error(message: String?): ApiResponse<T> = ApiResponse(Status.ERROR, null, message)
    }
}

enum class Status { LOADING, SUCCESS, EMPTY, ERROR }
