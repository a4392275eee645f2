/*
 * Holds the game task list; each item carries its id, title, reward text, type and status, and all
 * of them are nullable.
 */
package com.garrilix.common.bean.qcjb

class GameTaskBean {
    data class Result(
        var taskList: List<TaskItemBean>? = null
    ) {
        data class TaskItemBean(
            var id: Int? = null,
            var title: String? = null,
            var red: String? = null,
            var type: Int? = null,
            /** 0 to do, 1 reward ready, 2 reward taken. */
            var status: Int? = null
        )
    }
}
