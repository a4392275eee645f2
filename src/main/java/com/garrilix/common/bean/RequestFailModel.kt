package com.garrilix.common.bean

/**
 * A failed request as CallbackObserver hands it on. isSuccess is true when the server answered
 * (and refused, with its code and message), false when no answer arrived (code -1 or the HTTP
 * status).
 */
data class RequestFailModel(
    val isSuccess: Boolean,
    val code: Int,
    val errMsg: String
)
