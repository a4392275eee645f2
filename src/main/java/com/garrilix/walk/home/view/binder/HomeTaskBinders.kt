/*
 * Binds the home task list's row types for a multitype adapter. Every row type except the divider
 * uses TaskRowBinder's one layout, and subclasses change only what the reward slot says (state)
 * and what a tap does (onClick). A tap that depends on a running countdown goes through
 * countdownOr, which posts a countdown dialog event while time is left. The video row's tap shows
 * a rewarded ad and posts a claim event only when the ad closes after it paid out.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.ad.msdk.presenter.RewardAdLoader
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeTaskRow
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.BindPositions
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.TimeFormatUtils
import org.greenrobot.eventbus.EventBus

/**
 * Holds the row layout's title, description and reward views, found once for each holder.
 */
class TaskRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.task_title_tv)
    val desc: TextView = view.findViewById(R.id.task_desc_tv)
    val gold: TextView = view.findViewById(R.id.task_gold_tv)
}

/** A task-list row: its title, description and reward; [state] is what its button says, [onClick] what a tap does. */
open class TaskRowBinder<T : HomeTaskRow> : ItemViewBinder<T, TaskRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskRowHolder(inflater.inflate(R.layout.item_home_task, parent, false))

    override fun onBindViewHolder(holder: TaskRowHolder, item: T) {
        holder.title.text = item.title
        holder.desc.text = item.desc
        holder.desc.visibility = if (item.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A non-null state replaces the reward text. For example, a video task with remain_time 90
        // shows "01:30后可看" instead of its gold.
        holder.gold.text = state(item) ?: item.gold
        // The reward slot is hidden when the resulting text is null or empty.
        holder.gold.visibility = if (holder.gold.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // If the row's context is not an Activity, the tap does nothing.
        holder.itemView.setOnClickListener { (it.context as? Activity)?.let { activity -> onClick(activity, item) } }
    }

    open fun state(item: T): String? = null

    open fun onClick(activity: Activity, item: T) {}

    /** A task tapped while its countdown runs shows the time left; else [start] runs. */
    protected fun countdownOr(left: Int, item: T, start: () -> Unit) =
        if (left > 0) EventBus.getDefault().post(ShowCountDownDialogEvent(true, left * 1000L, item.title.orEmpty())) else start()
}

/**
 * These three rows use the base behaviour: they show their gold text, and a tap does nothing.
 */
class AtmTaskBinder : TaskRowBinder<ATMTaskInfo>()
class DoubleTaskBinder(activity: FragmentActivity) : TaskRowBinder<NewHomeDoubleTask>()
class ImageTaskBinder : TaskRowBinder<HomeImageTask>()

/** The divider between groups of rows: a thin band. */
class MeDividerBinder : ItemViewBinder<HomeMeDivider, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_divider, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeDivider) {}
}

class NewHomeSingleTaskBinder : TaskRowBinder<NewHomeSingleTask>()
class SingleImageTaskBinder : TaskRowBinder<HomeSingleImageTask>()
class TaskCategoryTitleBinder : TaskRowBinder<HomeTaskCategoryTitle>()

/** The lucky wheel (大转盘幸运抽奖): the lottery page. */
class LotteryTaskBinder : TaskRowBinder<HomeLotteryTask>() {
    /**
     * Each tap opens the lottery page with a new AnswerLotteryFragment.
     */
    override fun onClick(activity: Activity, item: HomeLotteryTask) = BaseReplaceFragmentActivity.start(AnswerLotteryFragment(), activity)
}

/** App tasks: while its countdown runs the row shows what is left, then its reward. */
class TaskListBinder(position: Int) : TaskRowBinder<HomeTask.DataBean.ListBean>() {
    override fun state(item: HomeTask.DataBean.ListBean) =
        if (item.countdown > 0) TimeFormatUtils.formatTime(item.countdown * 1000) else null

    /**
     * While countdown is above 0, a tap shows the countdown dialog with the seconds left.
     */
    override fun onClick(activity: Activity, item: HomeTask.DataBean.ListBean) = countdownOr(item.countdown, item) {}
}

class ToolImageTaskBinder(private val onClick: () -> Unit) : TaskRowBinder<HomeToolImageTask>() {
    /**
     * A call to onClick() with no arguments resolves to the constructor's lambda, not to this
     * method, so each tap runs the lambda that was passed in.
     */
    override fun onClick(activity: Activity, item: HomeToolImageTask) = onClick()
}

/** The video task: its rewarded video, which once paid out claims the task (HomeRewardVideoTaskEvent, type 1). */
class VideoTaskBinder : TaskRowBinder<VideoTaskInfo>() {
    override fun state(item: VideoTaskInfo) =
        if (item.data.remain_time > 0) TimeFormatUtils.formatTime(item.data.remain_time * 1000) + "后可看" else null

    override fun onClick(activity: Activity, item: VideoTaskInfo) = countdownOr(item.data.remain_time, item) {
        // Without a loader, the tap ends here.
        val loader = RewardAdLoader.getInstance(activity) ?: return@countdownOr
        loader.setRewardInfo(BindPositions.HOME_TASK, item.task_id.orEmpty(), "")
        loader.setRewardListener(object : RewardAdListener {
            // Each tap makes a new listener, so the flag starts false for every ad shown.
            private var rewarded = false

            override fun onReward() {
                rewarded = true
            }

            // Closing the ad before it paid out posts nothing.
            override fun onAdClose() {
                if (rewarded) EventBus.getDefault().post(HomeRewardVideoTaskEvent(HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1, item.task_id))
            }
        })
        // Shown at the same position that setRewardInfo was given.
        loader.showRewardAd(BindPositions.HOME_TASK, activity)
    }
}
