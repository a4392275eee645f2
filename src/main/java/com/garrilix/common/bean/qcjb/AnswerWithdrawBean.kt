/*
 * Models the wallet page's answer: the balance, lives and sign-up status, plus level_withdraw,
 * whose rule_list holds one entry per withdrawal tier. Every field is nullable and defaults to
 * null, so readers must check each one before use.
 */
package com.garrilix.common.bean.qcjb

class AnswerWithdrawBean {
    /** The wallet page (Withdraw/cgtxym). */
    data class Result(
        var ctivity_rules_link: String? = null,
        var bmCgStatus: Int? = null,
        var lives: Int? = null,
        var money: String? = null,
        var bind_wx: Boolean? = null,
        var level_withdraw: Level_withdraw? = null
    ) {
        /**
         * Holds the header text and the tiers of the level withdrawal section; rule_list may be
         * null or empty.
         */
        data class Level_withdraw(
            var title: String? = null,
            var desc: String? = null,
            var rule_list: List<Rule_list>? = null
        )

        /** One withdrawal tier. */
        data class Rule_list(
            var withdraw_id: Int? = null,
            var money: String? = null,
            /** 1 not reachable yet (go play), 2 can be withdrawn. */
            var withdraw_status: Int? = null,
            var is_verify_phone: Int? = null,
            var is_verify_captcha: Boolean? = null,
            var captcha_id: String? = null,
            var verify_mode: String? = null
        )
    }
}
