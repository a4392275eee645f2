package com.garrilix.common.bean.qcjb

class SignupActivityBean {
    data class Result(
        /** "1" signed up, "0" refused (msg says why). */
        var bm_is_success: String? = null,
        var msg: String? = null
    )
}
