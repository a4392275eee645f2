package com.garrilix.common.bean.qcjb

class AnswerRollingBean {
    data class Result(
        var broadcastList: List<Item>? = null
    ) {
        /** One line of the home's rolling notice. */
        data class Item(
            var content: String? = null
        )
    }
}
