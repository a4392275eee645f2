/*
 * Gson maps one water capacity option; is_select becomes isSelect, defaulting to false.
 */
package com.garrilix.common.model.walk

import com.google.gson.annotations.SerializedName

data class ToolWaterCapacityModel(
    @SerializedName("capacity")
    var capacity: String = "",
    @SerializedName("is_select")
    var isSelect: Boolean = false
)
