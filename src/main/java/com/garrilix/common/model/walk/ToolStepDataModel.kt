/*
 * Bundles step text labels with an int array of step values.
 */
package com.garrilix.common.model.walk

data class ToolStepDataModel(
    var stepDataText: Array<String>,    //左边步数文本
    var stepDataLeft: IntArray,
)
