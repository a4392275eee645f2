/*
 * Wraps an answer that carries bm_cg_status, a nullable Int that stays null when absent.
 */
package com.garrilix.common.bean.qcjb

class AnswerQYResultBean {
    data class Result(
        var bm_cg_status: Int? = null
    )
}
