/*
 * Holds a server answer that Gson reads, with a code and message around a result: a list of
 * entries (icon, text, url, end flag), the is_vivo number and an image string; @SerializedName
 * ties each JSON key to its property.
 */
package com.garrilix.common.model.walk

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use; keys
 * missing from the JSON then keep these defaults rather than null.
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

        data class About(
            @SerializedName("icon")
            var icon: String = "",
            @SerializedName("text")
            var text: String = "",
            @SerializedName("url")
            var url: String = "",
            @SerializedName("is_end")
            var isEnd: Boolean = false
        )
    }
}
