/*
 * Pairs cgInfo and live objects, each mapped by @SerializedName to a JSON key of the same name.
 */
package com.garrilix.common.bean.ccy

import com.google.gson.annotations.SerializedName

data class AnswerUserInfoBean(
    @SerializedName(value = "cgInfo")
    var cgInfo: IdiomCGInfoBean,
    @SerializedName(value = "live")
    var live: LiveBean
)
