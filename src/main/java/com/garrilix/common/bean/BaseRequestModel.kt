package com.garrilix.common.bean

/**
 * The payload of answers that carry nothing the app reads (account deletion, Alipay binding, user
 * info): the callers only need to know that the request succeeded.
 */
class BaseRequestModel
