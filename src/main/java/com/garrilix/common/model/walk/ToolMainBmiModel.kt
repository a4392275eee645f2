package com.garrilix.common.model.walk

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the BMI history: type 0 is a date header (only [date] is read), type 1 a record.
 */
data class ToolMainBmiModel(
    override val itemType: Int,
    val date: Long,
    val weightNum: String = "",
    val bmiNum: Float = 0f
) : MultiItemEntity
