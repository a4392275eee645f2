package com.garrilix.common.bean.ccy

/** One idiom: its characters and the grid cells (0..80) that hold them. */
class IdiomCharsBean(
    val chars: List<String>? = null,
    val grids: List<GridsBean> = emptyList()
) {
    var isHasSpace: Boolean = false
    var isComplete: Boolean = false

    /** One cell of the 9x9 grid; a blank (isSpace) waits for its rightKey. Id -1 is an empty cell. */
    class GridsBean(var id: Int = -1) {
        var idiom: String? = null
        var rightKey: String = ""
        var isSpace: Boolean = false
        var isSelect: Boolean = false
        var isComplete: Boolean = false
        var isShowAnim: Boolean = false

        /** Back to an empty cell, before the next level is laid. */
        fun resetBean() {
            id = -1
            idiom = null
            rightKey = ""
            isSpace = false
            isSelect = false
            isComplete = false
            isShowAnim = false
        }
    }
}

/** One key of the key pad. [id] is the cell the key filled, -1 while free. */
class AnswerKeyBean(var answer_str: String = "") {
    constructor(char: Char) : this(char.toString())

    var id: Int = -1
    var isHide: Boolean = false
    var isAutoClick: Boolean = false
    var isKeyEnable: Boolean = true
    var isShowGuide: Boolean = false
}
