package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeTaskRow
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import com.garrilix.walk.utils.TimeFormatUtils

class TaskRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.task_title_tv)
    val desc: TextView = view.findViewById(R.id.task_desc_tv)
    val gold: TextView = view.findViewById(R.id.task_gold_tv)
}

/** A task-list row: its kind, title, description and reward; [state] is what its button says. */
open class TaskRowBinder<T : HomeTaskRow>(private val kind: String) : ItemViewBinder<T, TaskRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskRowHolder(inflater.inflate(R.layout.item_home_task, parent, false))

    override fun onBindViewHolder(holder: TaskRowHolder, item: T) {
        holder.title.text = if (kind.isEmpty()) item.title else "[$kind] ${item.title.orEmpty()}"
        holder.desc.text = item.desc
        holder.desc.visibility = if (item.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.gold.text = state(item) ?: item.gold
        holder.gold.visibility = if (holder.gold.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    open fun state(item: T): String? = null
}

class AtmTaskBinder : TaskRowBinder<ATMTaskInfo>("提现")
class DoubleTaskBinder(activity: FragmentActivity) : TaskRowBinder<NewHomeDoubleTask>("双倍")
class ImageTaskBinder : TaskRowBinder<HomeImageTask>("图片")
class LotteryTaskBinder : TaskRowBinder<HomeLotteryTask>("抽奖")
class MeDividerBinder : TaskRowBinder<HomeMeDivider>("")
class NewHomeSingleTaskBinder : TaskRowBinder<NewHomeSingleTask>("任务")
class SingleImageTaskBinder : TaskRowBinder<HomeSingleImageTask>("图片")
class TaskCategoryTitleBinder : TaskRowBinder<HomeTaskCategoryTitle>("")

/** App tasks: while its countdown runs the row shows what is left, then its reward. */
class TaskListBinder(position: Int) : TaskRowBinder<HomeTask.DataBean.ListBean>("应用") {
    override fun state(item: HomeTask.DataBean.ListBean) =
        if (item.countdown > 0) TimeFormatUtils.formatTime(item.countdown * 1000) else null
}

class ToolImageTaskBinder(private val onClick: () -> Unit) : TaskRowBinder<HomeToolImageTask>("工具") {
    override fun onBindViewHolder(holder: TaskRowHolder, item: HomeToolImageTask) {
        super.onBindViewHolder(holder, item)
        holder.itemView.setOnClickListener { onClick() }
    }
}

class VideoTaskBinder : TaskRowBinder<VideoTaskInfo>("视频") {
    override fun state(item: VideoTaskInfo) =
        if (item.data.remain_time > 0) TimeFormatUtils.formatTime(item.data.remain_time * 1000) + "后可看" else null
}
