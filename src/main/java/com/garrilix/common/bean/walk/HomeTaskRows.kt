package com.garrilix.common.bean.walk

/** A row of the home's task list: what its binder shows. */
open class HomeTaskRow {
    var title: String? = null
    var desc: String? = null
    var gold: String? = null
}

/** App tasks (list type 4): each entry is a row of its own, with its countdown in seconds. */
class HomeTask {
    val data = DataBean()

    class DataBean {
        val list = mutableListOf<ListBean?>()

        class ListBean : HomeTaskRow() {
            var apkPackagename: String? = null
            var countdown = 0
            var first = false
            var last = false
            var hideDivider = false
        }
    }
}

/** A video task (list type 15), claimed by [task_id]: [data]'s remain_time counts down in seconds. */
class VideoTaskInfo : HomeTaskRow() {
    var task_id: String? = null
    val data = Data()

    class Data {
        var remain_time = 0
    }
}

class HomeImageTask : HomeTaskRow()
class HomeLotteryTask : HomeTaskRow()
class HomeToolImageTask : HomeTaskRow()
class HomeSingleImageTask : HomeTaskRow()
class HomeMeDivider : HomeTaskRow()
class HomeTaskCategoryTitle : HomeTaskRow()
class ATMTaskInfo : HomeTaskRow()
class NewHomeSingleTask : HomeTaskRow()
class NewHomeDoubleTask : HomeTaskRow()
class HomeWifi : HomeTaskRow()
