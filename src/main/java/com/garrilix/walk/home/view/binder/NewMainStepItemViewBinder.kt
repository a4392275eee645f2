/*
 * Binds the home screen's top header item: the step count, the gold and cash balances, up to three
 * floating task tiles, a timed lucky red-packet countdown, a step-to-gold claim button and an ad
 * slot. The binder copies each NewHomeMainUserInfo into a ViewHolder, which keeps per-item state
 * such as the bound tasks, cooldown flags and remaining countdown time. The holder handles every
 * tap by posting EventBus events, starting InnerSplashActivity or calling the FlowTopListener. It
 * subscribes to EventBus only while its countdown view is attached, and it reacts to guide events
 * by simulating taps or by hiding and restoring views. Three companion fields are shared by the
 * binder and every holder: the tile index that holds the "lmkhb" task, and whether the red-packet
 * guide or the step-gold guide is showing.
 */
package com.garrilix.walk.home.view.binder

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.widget.TuiAAdView
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.utils.SignHotUtils
import com.garrilix.walk.utils.TimeFormatUtils
import com.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.AdIds
import unnamed.EventTracker
import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.Logger
import unnamed.SpHelper
import unnamed.ThreadUtils

/**
 * Holds one FlowTopListener, and every bound holder receives it, so help and sign-in taps from any
 * item reach the same listener.
 */
class NewMainStepItemViewBinder(private val flowTopListener: FlowTopListener) :
    ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {

    /**
     * Returns early, leaving every view as it was, when the item has no data. Several values are
     * compared with what the holder last showed, so a rebind rewrites only the text that changed.
     * The countdown is started only when none is already running.
     */
    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        Logger.log("MainFlowTopItemViewBinder", "onBindViewHolder  ")
        val data = userInfo.data ?: return
        holder.stepCountText.text = userInfo.stepSum.toString()
        holder.flowTopListener = flowTopListener
        holder.userInfo = userInfo

        // coinCount starts at 1, so the first bind sets the gold text for any other value. After
        // that, the text is rewritten only when the gold changes.
        Logger.log("MainFlowTopItemViewBinder", "holder.mCoinCount = " + holder.coinCount + " data.getGold() = " + data.gold);
        if (holder.coinCount != data.gold) {
            holder.userGoldText.text = data.gold.toString()
        }
        holder.coinCount = data.gold

        // A new countdown (after a claim too) shows in place of the claim text, as on a fresh load.
        if (holder.luckCountDownView.remainTime <= 0 && data.sqhb_residuetime > 0) {
            // The server gives seconds, so 90 becomes 90000 ms. The value is also kept on the
            // holder so that onViewAttachedToWindow can restart the countdown from it.
            holder.countDownRemainTime = data.sqhb_residuetime * 1000L
            holder.luckCountDownView.start(holder.countDownRemainTime)
            holder.luckCountDownView.visibility = View.VISIBLE
            holder.luckCountDownTips.visibility = View.GONE
            holder.enableClickLuckCountDown = false
        }

        // The money text is refreshed only when the toInt() value changes. Zero or a negative
        // amount always shows 0 and resets the stored value.
        if (data.xjhb_money > 0) {
            if (holder.withdrawMoneyValue != data.xjhb_money.toInt()) {
                holder.withdrawMoneyValue = data.xjhb_money.toInt()
                holder.userMoneyText.text = holder.withdrawMoneyValue.toString()
            }
        } else {
            holder.withdrawMoneyValue = 0
            holder.userMoneyText.text = holder.withdrawMoneyValue.toString()
        }

        // Loads the ad only when AppStateUtils allows ads. Each bind schedules one more load on
        // top of the immediate one.
        if (AppStateUtils.isShowAd()) {
            holder.adView.loadAd(AdIds.tuiAdId.toString())
            // 3秒后重新加载广告
            ThreadUtils.postDelayed(object : ActionCallback() {
                override fun run() {
                    holder.adView.loadAd(AdIds.tuiAdId.toString())
                }
            }, 3000L)
        }
        val taskBeanList = userInfo.taskBeanList
        // Shows as many tiles as there are tasks, in the order left-top, left-bottom, right-top. A
        // list longer than three matches no branch and leaves visibility as it was. A null or
        // empty list also leaves the tiles untouched.
        if (taskBeanList != null && taskBeanList.isNotEmpty()) {
            when (taskBeanList.size) {
                0 -> {
                    holder.leftTopLayout.visibility = View.GONE
                    holder.leftBottomLayout.visibility = View.GONE
                    holder.rightTopLayout.visibility = View.GONE
                }
                1 -> {
                    holder.leftTopLayout.visibility = View.VISIBLE
                    holder.leftBottomLayout.visibility = View.GONE
                    holder.rightTopLayout.visibility = View.GONE
                }
                2 -> {
                    holder.leftTopLayout.visibility = View.VISIBLE
                    holder.leftBottomLayout.visibility = View.VISIBLE
                    holder.rightTopLayout.visibility = View.GONE
                }
                3 -> {
                    holder.leftTopLayout.visibility = View.VISIBLE
                    holder.leftBottomLayout.visibility = View.VISIBLE
                    holder.rightTopLayout.visibility = View.VISIBLE
                }
            }
        }
        // Reset before the scan so that a list without an "lmkhb" task does not keep a stale index
        // from an earlier bind. While the tasks reload (no list yet) the tiles keep showing the
        // earlier ones, and the index stays with them.
        if (taskBeanList != null && taskBeanList.isNotEmpty()) {
            luckRedIndex = -1
            val size = taskBeanList.size
            // Only the first three tasks fill tiles. If several tasks have type "lmkhb", the last
            // one wins. An index past 2 matches no tile in the guide handlers.
            for (i in 0 until size) {
                val task = taskBeanList[i]
                if (task.type == "lmkhb") {
                    luckRedIndex = i
                }
                when (i) {
                    0 -> {
                        // A times value above 1 is treated as a cooldown in seconds. The tile
                        // shows the formatted wait, so 30 gives formatTime(30000), and taps only
                        // show a toast. At 1 or below, the task name shows and taps go through.
                        holder.leftTopTask = task
                        val type: String?
                        if (task.times > 1) {
                            holder.leftTopClickable = false
                            holder.leftTopNameText.text = TimeFormatUtils.formatTime(task.times * 1000)
                        } else {
                            holder.leftTopClickable = true
                            holder.leftTopNameText.text = task.name
                        }
                        holder.leftTopLayout.visibility = View.VISIBLE
                        type = task.type
                        // A null type falls back to "gold". Only "lmkhb" picks the red-packet
                        // background and shows the tag. INVISIBLE keeps the tag's space in the
                        // layout.
                        holder.leftTopType = if (type == null) "gold" else type
                        val leftTopLayoutBackground =
                            if (holder.leftTopType == "lmkhb") R.mipmap.ic_xuanfuhongbao_bg else R.mipmap.ic_xuanfujinbi_bg
                        holder.leftTopLayout.findViewById<View>(R.id.task_gold_left_top)
                            .setBackgroundResource(leftTopLayoutBackground)
                        val leftTopTag = holder.leftTopLayout.findViewById<View>(R.id.task_gold_left_top_tag)
                        if (holder.leftTopType == "lmkhb") {
                            leftTopTag.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            leftTopTag.visibility = View.VISIBLE
                        } else {
                            leftTopTag.visibility = View.INVISIBLE
                        }
                        // Starts the holder's shared bounce on this tile on every bind. Any bounce
                        // already on the tile is cleared first.
                        startBlinkAnimation(holder, holder.leftTopLayout)
                    }
                    // Applies the same cooldown, type, background and tag rules as the first tile,
                    // here to the left-bottom tile.
                    1 -> {
                        holder.leftBottomTask = task
                        if (task.times > 1) {
                            holder.leftBottomClickable = false
                            holder.leftBottomNameText.text = TimeFormatUtils.formatTime(task.times * 1000)
                        } else {
                            holder.leftBottomClickable = true
                            holder.leftBottomNameText.text = task.name
                        }
                        val type = task.type
                        holder.leftBottomType = if (type == null) "gold" else type
                        val leftBottomLayoutBackground =
                            if (holder.leftBottomType == "lmkhb") R.mipmap.ic_xuanfuhongbao_bg else R.mipmap.ic_xuanfujinbi_bg
                        holder.leftBottomLayout.findViewById<View>(R.id.task_gold_left_bottom)
                            .setBackgroundResource(leftBottomLayoutBackground)
                        holder.leftBottomLayout.visibility = View.VISIBLE
                        val leftBottomTag = holder.leftBottomLayout.findViewById<View>(R.id.task_gold_left_bottom_tag)
                        if (holder.leftBottomType == "lmkhb") {
                            leftBottomTag.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            leftBottomTag.visibility = View.VISIBLE
                        } else {
                            leftBottomTag.visibility = View.INVISIBLE
                        }
                        startBlinkAnimation(holder, holder.leftBottomLayout)
                    }
                    // Applies the same rules again, here to the right-top tile, which is used only
                    // when there are at least three tasks.
                    2 -> {
                        holder.rightTopTask = task
                        if (task.times > 1) {
                            holder.rightTopClickable = false
                            holder.rightTopNameText.text = TimeFormatUtils.formatTime(task.times * 1000)
                        } else {
                            holder.rightTopClickable = true
                            holder.rightTopNameText.text = task.name
                        }
                        val type = task.type
                        holder.rightTopType = if (type == null) "gold" else type
                        val rightTopLayoutBackground =
                            if (holder.rightTopType == "lmkhb") R.mipmap.ic_xuanfuhongbao_bg else R.mipmap.ic_xuanfujinbi_bg
                        holder.rightTopLayout.findViewById<View>(R.id.task_gold_right_top)
                            .setBackgroundResource(rightTopLayoutBackground)
                        holder.rightTopLayout.visibility = View.VISIBLE
                        val rightTopTag = holder.rightTopLayout.findViewById<View>(R.id.task_gold_right_top_tag)
                        if (holder.rightTopType == "lmkhb") {
                            rightTopTag.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            rightTopTag.visibility = View.VISIBLE
                        } else {
                            rightTopTag.visibility = View.INVISIBLE
                        }
                        startBlinkAnimation(holder, holder.rightTopLayout)
                    }
                }
            }
        }

        /**
         * 步数金币兑换
         */
        holder.stepGoldEnabled = data.yundong_red_time <= 1
        // yundong_red_time is the wait in seconds. At 1 or below, the claim button shows and its
        // Lottie animations start through post on the button's queue. Otherwise a value such as
        // 120 shows formatTime(120000) with a fixed suffix, and the button stays hidden.
        if (holder.stepGoldEnabled) {
            holder.clickGetGoldLayout.visibility = View.VISIBLE
            holder.unClickGetGoldText.visibility = View.INVISIBLE
            holder.clickGetGoldLayout.post { resetAnimations(holder) }
        } else {
            holder.clickGetGoldLayout.visibility = View.INVISIBLE
            holder.unClickGetGoldText.visibility = View.VISIBLE
            holder.unClickGetGoldText.text = TimeFormatUtils.formatTime(data.yundong_red_time * 1000) + "后可领"
        }
        // While the step-gold guide is showing, both the button and its wait text stay hidden
        // whatever the data says. The guide's END event restores them from stepGoldEnabled.
        if (stepGoldGuideActive) {
            holder.unClickGetGoldText.visibility = View.INVISIBLE
            holder.clickGetGoldLayout.visibility = View.INVISIBLE
        }

        // A non-empty formatted sign_hot amount is stored under KEY_SIGN_RMB_COUNT. An empty one
        // leaves the earlier stored value in place.
        val rmb = SignHotUtils.format(data.sign_hot)
        if (!TextUtils.isEmpty(rmb)) {
            SpHelper.put("KEY_SIGN_RMB_COUNT", rmb)
        }

        // While the red-packet guide is showing, the tile that holds the lmkhb task is hidden and
        // its bounce stopped, which undoes what the loop above just started. With luckRedIndex at
        // -1, nothing is hidden. The END event in onHomeGuideEvent shows the tile again.
        if (redPacketGuideActive) {
            var layout: View? = null
            when (luckRedIndex) {
                0 -> layout = holder.leftTopLayout
                1 -> layout = holder.leftBottomLayout
                2 -> layout = holder.rightTopLayout
            }
            if (layout != null) {
                layout.visibility = View.INVISIBLE
                layout.clearAnimation()
            }
        }

    }

    /**
     * Inflates the layout without attaching it to the parent. The holder wires its own listeners
     * in its init block.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        Logger.log("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        val view = inflater.inflate(R.layout.new_home_main_step_top_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Does nothing when the view or the holder is null. A single TranslateAnimation per holder
     * moves a view 15 px down and back, 500 ms each way, with no end. The same instance is started
     * on every tile that gets a task, and it is later restarted on attach and at the end of the
     * red-packet guide.
     */
    private fun startBlinkAnimation(holder: ViewHolder?, view: View?) {
        view ?: return
        holder ?: return
        clearViewAnimation(view)
        if (holder.animation == null) {
            val translateAnimation = TranslateAnimation(0f, 0f, 0f, 15f)
            translateAnimation.duration = 500
            translateAnimation.repeatMode = Animation.REVERSE
            translateAnimation.repeatCount = Animation.INFINITE
            holder.animation = translateAnimation
        }
        view.startAnimation(holder.animation)
    }

    /**
     * Plays both Lottie views of the step-gold button, the button animation and the guiding hand.
     */
    private fun resetAnimations(holder: ViewHolder) {
        holder.clickGetGoldAnimation.playAnimation()
        holder.guideHandView.playAnimation()
    }

    private fun clearViewAnimation(view: View?) {
        if (view == null) return
        view.clearAnimation()
    }

    /**
     * Keeps the views and state of one header item between binds, and handles its taps, countdown
     * callbacks, gold callbacks and guide events. Its fields are written by onBindViewHolder and
     * read by onClick, so a tap acts on whatever the last bind stored.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView), View.OnClickListener, GoldCallback,
        View.OnAttachStateChangeListener {
        val leftTopLayout: RelativeLayout = itemView.findViewById(R.id.task_lay_left_top)

        init {
            itemView.findViewById<View>(R.id.task_gold_left_top) as TextView
        }

        val leftTopNameText: TextView = itemView.findViewById(R.id.task_name_left_top)
        val rightTopLayout: RelativeLayout = itemView.findViewById(R.id.task_lay_right_top)

        init {
            itemView.findViewById<View>(R.id.task_gold_right_top) as TextView
        }

        val rightTopNameText: TextView = itemView.findViewById(R.id.task_name_right_top)
        val leftBottomLayout: RelativeLayout = itemView.findViewById(R.id.task_lay_left_bottom)

        init {
            itemView.findViewById<View>(R.id.task_gold_left_bottom) as TextView
        }

        val leftBottomNameText: TextView = itemView.findViewById(R.id.task_name_left_bottom)
        val luckRedLayout: RelativeLayout = itemView.findViewById(R.id.count_down_lay_1)
        val luckCountDownView: CountdownView = itemView.findViewById(R.id.count_down_view_1)
        val luckCountDownTips: TextView = itemView.findViewById(R.id.count_down_tips_1)

        val withdrawText: TextView = itemView.findViewById(R.id.withdrawTv)
        val withdrawMoneyText: TextView = itemView.findViewById(R.id.withdrawMoneyTv)
        val userGoldText: TextView = itemView.findViewById(R.id.userGoldTv)
        val userMoneyText: TextView = itemView.findViewById(R.id.userMoneyTv)
        val adView = itemView.findViewById<TuiAAdView>(R.id.ta_ad)
        val clickGetGoldLayout: View = itemView.findViewById(R.id.clickGetGoldLay)
        val guideHandView: LottieAnimationView = itemView.findViewById(R.id.clickGetGoldShouZhiTv)
        val clickGetGoldAnimation: LottieAnimationView = itemView.findViewById(R.id.clickGetGoldTv)
        val unClickGetGoldText: TextView = itemView.findViewById(R.id.unClickGetGoldTv)

        val chbImage: ImageView = itemView.findViewById(R.id.chb_img)
        val qdImage: ImageView = itemView.findViewById(R.id.qd_img)
        val chargeImage: ImageView = itemView.findViewById(R.id.charge_img)

        val stepCountText: TextView = itemView.findViewById(R.id.stepCountTv)
        val helpText: View = itemView.findViewById(R.id.helpTv)

        val moneyWithdrawIcon: ImageView = itemView.findViewById(R.id.money_withdraw_icon)
        val moneyWithdrawLayout: ShapeLinearLayout = itemView.findViewById(R.id.money_withdraw_lay)
        val stepClickGetGoldButton: View = itemView.findViewById(R.id.stepClickGetGoldBtn)

        /**
         * Remaining countdown time in ms. Bind sets it when a countdown starts, detach saves it
         * from the view, and attach restarts the countdown from it. A value of 0 means there is
         * nothing to restart.
         */
        var countDownRemainTime: Long = 0

        // 手气红包倒计时是否结束，结束后可点击领取
        private var disableClickLuckCountDown = false
        /**
         * Becomes true only when the countdown ends. A new countdown started by a bind sets it
         * back to false.
         */
        var enableClickLuckCountDown = false
        var userInfo: NewHomeMainUserInfo? = null

        var coinCount = 1L
        var flowTopListener: FlowTopListener? = null
        private var signTask: HomeSignTask? = HomeSignTask()
        var leftTopTask: MainHeaderTaskBean? = null
        var rightTopTask: MainHeaderTaskBean? = null
        var leftBottomTask: MainHeaderTaskBean? = null
        /**
         * Each flag is cleared while the matching tile's task is cooling down (times above 1), and
         * onClick then only shows a toast.
         */
        var leftTopClickable = true
        var rightTopClickable = true
        var leftBottomClickable = true
        /**
         * Holds the task type per tile, or "gold" when the task has none. "lmkhb" makes a tap use
         * the money red-packet event position.
         */
        var leftTopType: String = "gold"
        var rightTopType: String = "gold"
        var leftBottomType: String = "gold"
        /**
         * Mirrors yundong_red_time <= 1 from the last bind. It is read by the step button tap and
         * by the end of the step-gold guide.
         */
        var stepGoldEnabled = true
        var withdrawMoneyValue = 0

        /**
         * Created on first use by startBlinkAnimation and shared by all three tiles of this
         * holder.
         */
        var animation: Animation? = null

        /**
         * Called every 1000 ms. It writes the remaining time back into the model in whole seconds,
         * so 4500 ms becomes 4, and a later bind of the same object then sees the current value.
         */
        private fun onLuckCountdownTick(holder: ViewHolder, view: CountdownView?, remainTime: Long) {
            val data: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean? = holder.userInfo?.data
            data?.sqhb_residuetime = remainTime.toInt() / 1000
            Logger.log("MainFlowTopItemViewBinder", "mLuckCountDownView onInterval  SqhbResiduetime = $remainTime")
        }

        /**
         * Switches the slot from the countdown to the claim text and enables the claim tap. It
         * also zeroes the model's remaining time, so the next bind starts no countdown unless the
         * server sends a new one.
         */
        private fun onLuckCountdownEnd(holder: ViewHolder, view: CountdownView?) {
            if (view == null) return
            if (holder.luckCountDownView != null && holder.luckCountDownTips != null) {
                Logger.log("MainFlowTopItemViewBinder", "mLuckCountDownView end RemainTime = " + view.remainTime)
                holder.luckCountDownView.visibility = View.GONE
                holder.luckCountDownTips.visibility = View.VISIBLE
                holder.luckCountDownTips.text = "立即领取"
                holder.enableClickLuckCountDown = true
                holder.userInfo?.data?.sqhb_residuetime = 0
                holder.disableClickLuckCountDown = false
            }
        }

        /**
         * Nothing happens for any view while the user is not logged in. A tile tap needs a bound
         * task that is not cooling down, then posts a YunDongEvent with the task id. The position
         * is POSITION_MONEY_RED for "lmkhb" tiles and POSITION_RED otherwise.
         */
        override fun onClick(view: View) {
            if (!AppStateUtils.isLoggedIn()) {
                return
            }
            val context = itemView.context ?: return
            when (view.id) {
                R.id.withdrawTv -> {
                    // The EXTRA_TYPE value 10 selects what InnerSplashActivity opens. The two
                    // image buttons below pass 3 and 4.
                    val innerIntent = Intent(context, InnerSplashActivity::class.java)
                    innerIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    context.startActivity(innerIntent)
                    EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_jbtx_click")
                }
                R.id.task_lay_left_top -> {
                    // A tile that has never been bound has no task and ignores taps.
                    leftTopTask ?: return
                    if (!leftTopClickable) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    EventBus.getDefault().post(YunDongEvent(leftTopTask?.task_id.toString(), false,
                            if (leftTopType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED))

                    if (leftTopType == "lmkhb") {
                        EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_flowhbicon_click")
                    } else {
                        EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_flowjbicon_click")
                    }

                }
                R.id.task_lay_left_bottom -> {
                    leftBottomTask ?: return
                    if (!leftBottomClickable) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    EventBus.getDefault().post(YunDongEvent(leftBottomTask?.task_id.toString(), false,
                            if (leftBottomType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED))
                    if (leftBottomType == "lmkhb") {
                        EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_flowhbicon_click")
                    } else {
                        EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_flowjbicon_click")
                    }
                }
                R.id.task_lay_right_top -> {
                    rightTopTask ?: return
                    if (!rightTopClickable) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    EventBus.getDefault().post(YunDongEvent(rightTopTask?.task_id.toString(), false,
                            if (rightTopType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED))
                    if (rightTopType == "lmkhb") {
                        EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_flowhbicon_click")
                    } else {
                        EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_flowjbicon_click")
                    }
                }
                // Checks three states in order. The disable flag wins and shows a toast; an ended
                // countdown posts BindPositions to claim; otherwise the countdown is still running
                // and a cooldown toast shows.
                R.id.count_down_lay_1 -> {
                    Log.e("MainFlowTopItemViewBinder", "手气红包 mDisableClickLuckCountDownImg = "
                            + disableClickLuckCountDown + " mEnableClickLuckCountDownImg = "
                            + enableClickLuckCountDown)
                    if (disableClickLuckCountDown) {
                        ToastUtils.show("今日手气红包领取完毕，请明天再来")
                    } else if (enableClickLuckCountDown) {
                        EventBus.getDefault().post(BindPositions(true, "limitSqhb", BindPositions.FORM_HOME_FLOW_TOP, ""))
                    } else {
                        ToastUtils.show("手气红包冷却中，请稍后再来")
                    }
                }
                R.id.chb_img -> {
                    val innerIntent = Intent(context, InnerSplashActivity::class.java)
                    innerIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                    context.startActivity(innerIntent)
                }
                // signTask is the HomeSignTask created with the holder, and no bind replaces it.
                R.id.qd_img -> flowTopListener?.onSignTaskClick(signTask)
                R.id.charge_img ->
                {
                    val innerIntent = Intent(context, InnerSplashActivity::class.java)
                    innerIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 4)
                    context.startActivity(innerIntent)
                }
                // Blocked with a toast while the exchange is waiting. Otherwise it posts a
                // step-position YunDongEvent with an empty task id.
                R.id.stepClickGetGoldBtn -> {
                    if (!stepGoldEnabled) {
                        ToastUtils.show("你刚兑换了金币，请再积累步数后来领取吧!")
                        return
                    }
                    EventBus.getDefault().post(YunDongEvent("", false, YunDongEvent.POSITION_STEP))
                    EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_walkingreward_click")
                }
                R.id.helpTv -> flowTopListener?.onHelpClick()
                R.id.withdrawMoneyTv -> {
                    EventTracker.getInstance().onEvent(App.HOME_PAGE, "homepg_hbtx_click")
                    EventBus.getDefault().post(MoneyWithDrawEvent())
                }
            }
        }

        /**
         * Failures are only logged, and no view changes.
         */
        override fun onError(errMsg: String) {
            Logger.log("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        /**
         * After 1200 ms, asks for the task list again through GetTaskListEvent. The tiles change
         * only when a later bind brings the new list.
         */
        override fun onSuccess(goldBean: GoldBean, msg: String) {
            ThreadUtils.postDelayed(object : ActionCallback() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200)
        }

        /**
         * Turns a guide tap at positions 1 to 4 into performClick on the matching view, so it runs
         * through onClick with the same login and cooldown checks. Position 3 uses the shared
         * luckRedIndex, and -1 or an index past 2 clicks nothing. Other positions are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> stepClickGetGoldButton.performClick()
                2 -> withdrawText.performClick()
                3 -> {
                    var layout: View? = null
                    when (luckRedIndex) {
                        0 -> layout = leftTopLayout
                        1 -> layout = leftBottomLayout
                        2 -> layout = rightTopLayout
                    }
                    layout?.performClick()
                }
                4 -> withdrawMoneyText.performClick()
                else -> {}
            }
        }

        /**
         * Compares the event position with the index of each of three guide types, and acts on
         * each one that matches. The withdraw guide swaps the withdraw icon and background colour
         * on START and puts them back on END.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onHomeGuideEvent(event: HomeGuideEvent?) {
            event ?: return
            if (GuideMainUtils.getGuideTypeIndex(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) == event.position) {
                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        moneyWithdrawIcon.setImageResource(R.mipmap.ic_weixin_home)
                        moneyWithdrawLayout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF28C445"))
                        moneyWithdrawLayout.shapeDrawableBuilder.intoBackground()
                    }
                    HomeGuideEvent.Status.END -> {

                        moneyWithdrawIcon.setImageResource(R.mipmap.ic_hongbao_home)
                        moneyWithdrawLayout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#5c475d41"))
                        moneyWithdrawLayout.shapeDrawableBuilder.intoBackground()
                    }
                    else -> {}
                }
            }
            // For the red-packet guide, START sets the shared flag, so binds keep the lmkhb tile
            // hidden, and stops its bounce. END clears the flag, shows the tile and restarts the
            // bounce. With no tile at index 0 to 2, the method returns here.
            if (event.position == GuideMainUtils.getGuideTypeIndex(GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE)) {
                var layout: View? = null
                when (luckRedIndex) {
                    0 -> layout = leftTopLayout
                    1 -> layout = leftBottomLayout
                    2 -> layout = rightTopLayout
                }
                layout ?: return
                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        redPacketGuideActive = true
                        layout.clearAnimation()
                    }
                    HomeGuideEvent.Status.END -> {
                        redPacketGuideActive = false
                        layout.visibility = View.VISIBLE
                        layout.clearAnimation()
                        layout.startAnimation(animation)
                    }
                    else -> {}
                }
            }
            // The step-gold guide hides the claim button and sets the shared flag that binds
            // follow. END restores either the button or the wait text from the last bound
            // stepGoldEnabled.
            if (event.position == GuideMainUtils.getGuideTypeIndex(GuideMainUtils.GuideType.STEP_GOLD_GUIDE)) {
                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        clickGetGoldLayout.visibility = View.INVISIBLE
                        stepGoldGuideActive = true
                    }
                    HomeGuideEvent.Status.END -> {
                        clickGetGoldLayout.visibility = if (stepGoldEnabled) View.VISIBLE else View.INVISIBLE
                        unClickGetGoldText.visibility = if (stepGoldEnabled) View.INVISIBLE else View.VISIBLE
                        stepGoldGuideActive = false
                    }
                    else -> {}
                }
            }
        }

        /**
         * Runs after every view field above has been found. All clickable views share this
         * holder's onClick. Attach callbacks come from the countdown view, so EventBus
         * registration and countdown restore follow that view's attachment.
         */
        init {
            stepClickGetGoldButton.setOnClickListener(this)

            chbImage.setOnClickListener(this)
            qdImage.setOnClickListener(this)
            chargeImage.setOnClickListener(this)

            withdrawText.setOnClickListener(this)
            withdrawMoneyText.setOnClickListener(this)
            luckRedLayout.setOnClickListener(this)
            leftTopLayout.setOnClickListener(this)
            rightTopLayout.setOnClickListener(this)
            leftBottomLayout.setOnClickListener(this)

            helpText.setOnClickListener(this)

            luckCountDownView.addOnAttachStateChangeListener(this)
            // Ticks every 1000 ms. Both callbacks pass this holder, so they update its own views
            // and model.
            luckCountDownView.setOnCountdownIntervalListener(1000) { cv, time -> onLuckCountdownTick(this, cv, time) }
            luckCountDownView.setOnCountdownEndListener { cv -> onLuckCountdownEnd(this, cv) }
        }

        /**
         * Registers only when not already registered, since EventBus rejects a second registration
         * of the same subscriber. Restarts the countdown from the time saved on detach, and
         * restarts the bounce on every visible tile.
         */
        override fun onViewAttachedToWindow(v: View) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // 更新 倒计时 View
            if (luckCountDownView != null && countDownRemainTime > 0) {
                luckCountDownView.start(countDownRemainTime)
            }
            if (animation != null) {
                if (rightTopLayout.visibility == View.VISIBLE) {
                    rightTopLayout.clearAnimation()
                    rightTopLayout.startAnimation(animation)
                }
                if (leftTopLayout.visibility == View.VISIBLE) {
                    leftTopLayout.clearAnimation()
                    leftTopLayout.startAnimation(animation)
                }
                if (leftBottomLayout.visibility == View.VISIBLE) {
                    leftBottomLayout.clearAnimation()
                    leftBottomLayout.startAnimation(animation)
                }
            }
            Logger.log("MainFlowTopItemViewBinder", "CountDown onViewAttachedToWindow  CountDownTime = $countDownRemainTime")
        }

        /**
         * Unregisters so a detached holder gets no guide events. It saves the countdown's
         * remaining ms for the next attach.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            if (luckCountDownView != null) {
                countDownRemainTime = luckCountDownView.remainTime
            }
            Logger.log("MainFlowTopItemViewBinder", "CountDown onViewDetachedFromWindow  CountDownTime = $countDownRemainTime")
        }

    }

    /**
     * These fields are shared by every holder and the binder rather than kept per item. A guide
     * started from one item therefore affects the binds of all items.
     */
    companion object {
        private var redPacketGuideActive = false
        /**
         * Holds index 0 to 2 of the tile with the last lmkhb task from the most recent bind that
         * had tasks, or -1. It can be read from outside and is written only inside this class.
         */
        var luckRedIndex = -1
            private set
        private var stepGoldGuideActive = false

    }
}
