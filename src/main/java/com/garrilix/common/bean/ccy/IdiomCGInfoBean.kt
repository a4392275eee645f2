/*
 * Holds data that Gson parses from a JSON response. Each constructor property reads the key named
 * in its @SerializedName, and sjjsb_time, which has none, reads a key of its own name. Nested
 * AdReward and IdiomLevel objects carry the ad settings and the per-level entries in gkList.
 */
package com.garrilix.common.bean.ccy

import com.google.gson.annotations.SerializedName

data class IdiomCGInfoBean(
    @SerializedName("adReward")
    var adReward: AdReward?,
    @SerializedName("cgNum")
    var cgNum: Int,
    @SerializedName("endTime")
    var endTime: Int,
    @SerializedName("remainingTime")
    var remainingTime: Int,
    @SerializedName("startTime")
    var startTime: Int,
    @SerializedName("isSign")
    var isSign: Int,
    @SerializedName("gkList")
    var gkList: List<IdiomLevel>,
    @SerializedName("distanceGk")
    var distanceGk: Int,
    @SerializedName("cashMoney")
    var cashMoney: Int,
    @SerializedName("partTime")
    var partTime: Int,
    @SerializedName("partTimeMax")
    var partTimeMax: Int,
    @SerializedName("fastNum")
    var fastNum: Int,
    var sjjsb_time:Int
) {
    /** Lottery draws left today, and the seconds until the next one may be drawn. */
    var cj_surplus_count: Int = 0
    /**
     * Because these two are declared in the body, they start at 0 and are left out of equals,
     * hashCode, toString and copy, so a copy resets them.
     */
    var cj_cd_time: Int = 0

    data class AdReward(
        @SerializedName("cgAdVideoMsg")
        var cgAdVideoMsg: String,//文案
        @SerializedName("cgLookSkipCd")
        var cgLookSkipCd: Int,//间隔跳过广告
        @SerializedName("cgLookSkipDayNum")
        var cgLookSkipDayNum: Int,
        @SerializedName("gqNum")
        var gqNum: Int//关卡
    )

    /**
     * Like the outer body fields, currentGk is outside equals and copy and starts at 0.
     */
    data class IdiomLevel(
        @SerializedName("gkNum")
        var gkNum: Int,
        @SerializedName("gkStatus")
        var gkStatus: Int,
        @SerializedName("withdraMsg")
        var withdraMsg: String//提现文案
    ) {
        /** The level the user stands at, for the withdraw-level dialog. */
        var currentGk: Int = 0
    }
}
