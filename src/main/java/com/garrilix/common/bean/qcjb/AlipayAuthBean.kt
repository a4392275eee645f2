package com.garrilix.common.bean.qcjb

class AlipayAuthBean {
    /** The string that starts Alipay's authorisation. */
    data class Result(
        var auth_str: String? = null
    )
}
