/*
 * The captcha_verify_out flag and its text; both are nullable.
 */
package com.garrilix.common.bean.qcjb

class YiDunVerifyErrorBean {
    data class Result(
        var captcha_verify_out: Boolean? = null,
        var captcha_verify_out_text: String? = null
    )
}
