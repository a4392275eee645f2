package com.garrilix.common.bean.qcjb

class YiDunVerifyBean {
    data class Result(
        /** Whether the captcha passed. */
        var result: Boolean? = null
    )
}
