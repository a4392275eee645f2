package com.garrilix.common.bean.qcjb

class GameTaskResultBean {
    data class Result(
        /** The reward in yuan. */
        var red: String? = null
    )
}
