package com.garrilix.common.model.walk

import com.google.gson.annotations.SerializedName

/**
 * The tool user tab's configuration (ToolJiBu/hyjbconfig): head image and menu. ApiService answers
 * it as QdResponse<ToolWalkUserModel.Result>; this outer class is the whole answer's shape.
 * ToolMainUserMoreModel is the same bean under its older name.
 */
data class ToolWalkUserModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {

    data class Result(
        @SerializedName("aboutList")
        var aboutList: List<About> = listOf(),
        @SerializedName("is_vivo")
        var isVivo: Int = 0,
        @SerializedName("user_img")
        var userImg: String = ""
    ) {

        /** One menu row: icon, label, the page it opens, and whether it is the last row. */
        data class About(
            @SerializedName("icon")
            var img: String = "",
            @SerializedName("text")
            var text: String = "",
            @SerializedName("url")
            var url: String = "",
            @SerializedName("is_end")
            var isEnd: Boolean = false
        )
    }
}
