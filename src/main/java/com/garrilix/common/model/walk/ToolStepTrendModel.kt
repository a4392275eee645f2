/*
 * Gson maps one step-trend record from the JSON keys stepNum, date and week.
 */
package com.garrilix.common.model.walk

import com.google.gson.annotations.SerializedName

data class ToolStepTrendModel(
    @SerializedName("stepNum")
    var stepNum: Int = 0,
    @SerializedName("date")
    var date: String = "",
    @SerializedName("week")
    var week: String = ""
)
