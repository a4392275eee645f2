package com.garrilix.common.bean.qcjb

class AnswerSignInBean {
    /** The sign-in cycle: one entry a day. */
    data class Result(
        var signed_finish: Boolean? = null,
        var daily_gold: List<Daily_gold> = emptyList()
    ) {
        data class Daily_gold(
            var day: Int? = null,
            var gold: Int? = null,
            var is_today: Boolean? = null,
            /** 1 when that day is signed. */
            var is_signed: Int? = null
        )
    }
}
