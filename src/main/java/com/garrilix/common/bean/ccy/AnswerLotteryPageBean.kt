/*
 * Holds two integers, cj_surplus_count and cd_time, each defaulting to zero.
 */
package com.garrilix.common.bean.ccy

data class AnswerLotteryPageBean(var cj_surplus_count: Int=0, var cd_time: Int=0)
