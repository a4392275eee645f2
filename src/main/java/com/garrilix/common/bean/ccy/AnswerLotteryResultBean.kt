/*
 * Result of a lottery draw with a nested JpBean. jp_pos, is_double and jp_data have no defaults,
 * so a direct constructor call must supply them; the last two counters match those in
 * AnswerLotteryPageBean.
 */
package com.garrilix.common.bean.ccy

data class AnswerLotteryResultBean(
    var is_success:Int=0,
    var msg: String="",
    var withdraw_tips: String="",
    var user_money: String="",
    var gold: String="",
    var jp_str: String="",
    var jp_pos: Int,
    var is_double: String,
    var jp_data: JpBean,
    var cj_surplus_count: Int =0,
    var cd_time: Int = 0) {

    data class JpBean(var gold: String, var user_money: String, var withdraw_tips: String, var jp_msg: String, var is_double: String, var continued_time: String)
}
