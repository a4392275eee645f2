/*
 * The withdrawal answer: the amount paid, the tip title and text, or error_msg; all of them are
 * nullable.
 */
package com.garrilix.common.bean.qcjb

class WithdrawResultBean {
    data class Result(
        var money: String? = null,
        var withdraw_tips_title: String? = null,
        var withdraw_tips: String? = null,
        var error_msg: String? = null
    )
}
