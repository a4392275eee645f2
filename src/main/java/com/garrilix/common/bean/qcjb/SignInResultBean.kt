package com.garrilix.common.bean.qcjb

class SignInResultBean {
    data class Result(
        /** The gold this sign-in gave. */
        var gold: Int? = null
    )
}
