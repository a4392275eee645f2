package com.garrilix.common.bean.qcjb

class AnswerHomeBean {
    /** The idiom quiz's home (chuangguan/userindex). */
    data class Result(
        var ctivity_rules_link: String? = null,
        /** 1 not signed up, 2 signed up and playing, 3 and 4 after the challenge. */
        var bmCgStatus: Int? = null,
        var cgingInfo: CgingInfo? = null,
        var live: Live? = null,
        var withdrawalLimit: String? = null,
        /** Seconds until withdrawal opens; 0 when open. */
        var cgadopt: Int? = null,
        var drawRule: DrawRule? = null,
        var bind_phone: Boolean? = null,
        var bind_wx: Boolean? = null,
        var bind_ali: Boolean? = null
    ) {
        data class CgingInfo(
            /** Seconds left; -1 when the challenge ended and its result waits. */
            var remainingTime: Int? = null,
            var sjjsb_time: Int? = null,
            var cgNum: Int? = null
        )

        data class Live(
            var lives: Int? = null,
            /** Seconds until the next life; -1 when full. */
            var next_live_time: Int? = null
        )

        data class DrawRule(
            var money: Int? = null,
            var num: Int? = null,
            var routine_money: String? = null
        )
    }
}
