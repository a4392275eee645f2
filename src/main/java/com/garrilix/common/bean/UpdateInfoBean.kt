package com.garrilix.common.bean

/** The newest version the server offers (/Index/appUpdate). */
data class UpdateInfoBean(
    var version: Int = 0,
    var versionname: String = ""
)
