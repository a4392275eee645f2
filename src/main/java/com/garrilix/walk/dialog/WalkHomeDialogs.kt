/*
 * Builds the walk home's dialogs on one layout with a title, message, main button, optional second
 * button and close icon. SimpleWalkDialog finds the views, routes the clicks to onOk, onOther and
 * onClose, then calls bind, where each subclass fills in its texts. Callers pass data through
 * setters or a show variant, and it must be in place before the view is created, because bind
 * reads it then. Closing goes through dismissAllowingState(true), after which several dialogs post
 * EventBus events or call a listener. The two popups at the end use their own confirm layout and
 * run a lambda on their single button.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.utils.MoneyUtils
import com.garrilix.walk.R
import com.garrilix.walk.utils.TimeFormatUtils
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import unnamed.CountdownCallback
import unnamed.GoldCallback
import unnamed.TaskRewardModel
import unnamed.UserManager

/**
 * A walk dialog of the plain kind: a title, a text, a main button and maybe a second one, and a
 * close icon. Each one below fills them with what its caller hands it.
 */
abstract class SimpleWalkDialog : BaseDialogFragment() {
    /**
     * These are set in initView. Reading them before the view exists throws.
     */
    protected lateinit var titleTv: TextView
    protected lateinit var msgTv: TextView
    protected lateinit var okBtn: TextView
    protected lateinit var otherBtn: TextView

    override fun getLayoutId() = R.layout.dialog_walk_simple

    override fun initView(view: View) {
        titleTv = view.findViewById(R.id.dialog_title_tv)
        msgTv = view.findViewById(R.id.dialog_msg_tv)
        okBtn = view.findViewById(R.id.dialog_ok_btn)
        otherBtn = view.findViewById(R.id.dialog_other_btn)
        // closeIv is the base class's field, filled here with this layout's close view.
        closeIv = view.findViewById(R.id.closeIv)
        closeIv.setOnClickListener { onClose() }
        okBtn.setOnClickListener { onOk() }
        otherBtn.setOnClickListener { onOther() }
        // bind runs last, after all four views are found.
        bind()
    }

    /**
     * A null other hides the second button. Example: texts(t, m, ok) shows one button, while
     * texts(t, m, ok, other) shows two.
     */
    protected fun texts(title: String, msg: String, ok: String, other: String? = null) {
        titleTv.text = title
        msgTv.text = msg
        okBtn.text = ok
        otherBtn.text = other
        otherBtn.visibility = if (other == null) View.GONE else View.VISIBLE
    }

    abstract fun bind()
    /**
     * By default both buttons just close. onClose dismisses with state loss allowed, so it also
     * works after the host has saved its state.
     */
    open fun onOk() = onClose()
    open fun onOther() = onClose()
    open fun onClose() = dismissAllowingState(true)
}

/** A task's reward of [type], claimed from the server as it opens; closing it refreshes the home. */
class GoldDialogFragment : SimpleWalkDialog() {
    private var type = ""
    private var refreshPos = 0
    private var name = ""

    fun setData(type: String, pendingTaskId: String?, position: Int, taskId: String, pkgName: String, refreshPos: Int, name: String) {
        this.type = type
        this.refreshPos = refreshPos
        this.name = name
    }

    override fun bind() {
        // Titled once the server grants the reward: a refusal shows its message alone.
        texts("", "", "好的")
        // Sends the claim with the current user's uid and the type from setData. When the server
        // answers, the callback writes into titleTv and msgTv.
        TaskRewardModel(object : GoldCallback {
            override fun onGoldReceived(data: GoldBean, msg: String) {
                titleTv.text = "恭喜获得奖励"
                msgTv.text = "+${data.gold} 金币"
            }

            override fun onError(msg: String) {
                msgTv.text = msg
            }
        }).submit(UserManager.getInstance().uid, type)
    }

    /**
     * Dismisses first, then posts GoldCloseEvent with the name and RefreshHomeEvent with
     * refreshPos from setData. The button takes this same path, because onOk calls onClose.
     */
    override fun onClose() {
        super.onClose()
        EventBus.getDefault().post(GoldCloseEvent(name, true))
        EventBus.getDefault().post(RefreshHomeEvent(true, refreshPos))
    }

    companion object {
        fun newInstance() = GoldDialogFragment()
    }
}

/** The gold just granted; closing it refreshes the home at [position]. */
open class ShowGoldDialogFragment : SimpleWalkDialog() {
    var position = 0
    private var gold = ""
    private var name = ""

    fun setData(gold: String, position: Int, isDouble: Boolean, name: String) {
        this.gold = gold
        this.position = position
        this.name = name
    }

    /**
     * The gold string is shown as given. For example, "50" becomes "+50" in front of the unit.
     */
    override fun bind() = texts("恭喜获得", "+$gold 金币", "开心收下")

    /**
     * Any close, whether by button or icon, posts these two events and refreshes the main home
     * position.
     */
    override fun onClose() {
        super.onClose()
        EventBus.getDefault().post(GoldCloseEvent(name, true))
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
    }

    companion object {
        fun newInstance() = ShowGoldDialogFragment()
    }
}

/**
 * Inherits all of ShowGoldDialogFragment's behaviour unchanged.
 */
class ShowSignGoldDialogFragment : ShowGoldDialogFragment() {
    companion object {
        fun newInstance() = ShowSignGoldDialogFragment()
    }
}

/** The withdraw guide: 0 a random withdraw red packet, 1 withdraw to WeChat. */
class TxGuideDialogFragment : SimpleWalkDialog() {
    private var listener: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun bind() = texts("提现引导", "金币可以提现啦，选择提现方式", "随机提现红包", "微信提现")
    override fun onOk() = select(0)
    override fun onOther() = select(1)

    /**
     * Closes first, then reports 0 or 1 to the listener. With no listener, a choice only closes
     * the dialog.
     */
    private fun select(which: Int) {
        onClose()
        listener?.invoke(which)
    }

    companion object {
        fun newInstance() = TxGuideDialogFragment()
    }
}

/** The withdraw account: 0 WeChat, 1 Alipay. */
class WithdrawSelectDialogFragment : SimpleWalkDialog() {
    private var listener: ((Int) -> Unit)? = null
    private var info: HomeWithdrawMoneyInfo? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * info is stored before show, so bind can read its money when the view is created.
     */
    fun showWithInfo(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        show(manager, "WithdrawSelectDialog")
    }

    /**
     * A null info shows 0.0, formatted by MoneyUtils.
     */
    override fun bind() = texts("选择提现方式", "提现${MoneyUtils.format(info?.money ?: 0.0)}元", "微信", "支付宝")
    /**
     * The buttons report 0 or 1 but leave the dialog open. Closing is up to the listener or the
     * close icon.
     */
    override fun onOk() = listener?.invoke(0) ?: Unit
    override fun onOther() = listener?.invoke(1) ?: Unit

    companion object {
        fun newInstance() = WithdrawSelectDialogFragment()
    }
}

/** Counts down the time its caller gives; at the end the callback hears 0. */
class CountDownDialogFragment : SimpleWalkDialog() {
    /**
     * Time left in milliseconds, reduced by 1000 on each tick.
     */
    private var left = 0L
    private var type = ""
    private var callback: CountdownCallback<Long>? = null
    /**
     * Shows the time left, then either ends with onCountdown(0, 0) or schedules itself a second
     * later. Example: residueTime 3000 shows 3000, 2000, 1000 and 0, then reports 0.
     */
    private val tick = object : Runnable {
        override fun run() {
            msgTv.text = TimeFormatUtils.formatTime(left)
            if (left <= 0) {
                callback?.onCountdown(0L, 0)
                return
            }
            left -= 1000
            // Posted on msgTv, so onDestroyView can cancel it on the same view.
            msgTv.postDelayed(this, 1000)
        }
    }

    /**
     * left and type are set before show, because bind starts the count from them when the view is
     * created.
     */
    fun showCountDown(manager: FragmentManager, tag: String, residueTime: Long, type: String) {
        left = residueTime
        this.type = type
        show(manager, tag)
    }

    fun setCallback(callback: CountdownCallback<Long>?) {
        this.callback = callback
    }

    override fun bind() {
        // The type string is used as the title.
        texts(type, "", "知道了")
        // The first tick runs at once, so the starting time shows without a one-second wait.
        tick.run()
    }

    override fun onDestroyView() {
        // Removes the pending tick before the views go, so it stops rescheduling itself once the
        // dialog is closed.
        msgTv.removeCallbacks(tick)
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = CountDownDialogFragment()
    }
}

/** The red-packet quiz: an answer opens the red packet (onClose), the close icon gives up. */
class RedPackAnswerDialogFragment : SimpleWalkDialog() {
    interface OnAnswerListener {
        fun onClose()
        fun onCancel()
    }

    private var listener: OnAnswerListener? = null

    fun setListener(listener: OnAnswerListener) {
        this.listener = listener
    }

    override fun bind() = texts("答题领红包", "每天走一万步，大约消耗多少千卡？", "300千卡", "30千卡")
    /**
     * Either button counts as an answer, and which one was pressed is not passed on.
     */
    override fun onOk() = answer()
    override fun onOther() = answer()

    private fun answer() {
        // Calls the base onClose, skipping the override below, so an answer never reports
        // onCancel.
        super.onClose()
        listener?.onClose()
    }

    /**
     * Reached from the close icon. It reports onCancel after dismissing.
     */
    override fun onClose() {
        super.onClose()
        listener?.onCancel()
    }

    companion object {
        fun newInstance() = RedPackAnswerDialogFragment()
    }
}

/** After a withdrawal: add customer service on WeChat. The button goes on to WeChat, the close icon leaves. */
class AtmWithDrawAddKFDialogFragment : SimpleWalkDialog() {
    private var msg = ""
    private var closeListener: (() -> Unit)? = null

    fun show(manager: FragmentManager, tag: String, money: String, nick: String, service: String) {
        // The message is built from nick, money and service before show, and bind displays it once
        // the view exists.
        msg = "$nick，您提现的${money}元正在审核，请添加客服微信：$service"
        show(manager, tag)
    }

    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    override fun bind() = texts("添加客服", msg, "去微信添加")

    override fun onClose() {
        // The dismiss listener is cleared first, so this dismissal does not run it. A close by the
        // icon reaches only closeListener.
        setDismissListener(null)
        super.onClose()
        closeListener?.invoke()
    }

    /**
     * The button dismisses without the override, so any dismiss listener still runs and
     * closeListener does not.
     */
    override fun onOk() = super.onClose()

    companion object {
        fun newInstance() = AtmWithDrawAddKFDialogFragment()
    }
}

class HelpDialogFragment : SimpleWalkDialog() {
    override fun bind() = texts("帮助", "走路攒步数，步数换金币；金币和红包可以提现。", "知道了")

    companion object {
        fun newInstance() = HelpDialogFragment()
    }
}

/** A popup with a text and one button, which runs [onConfirm]. */
open class WalkConfirmPopup(activity: Activity, private val text: String, private val onConfirm: () -> Unit) : CenterPopupView(activity) {
    /**
     * XPopup inflates this layout as popupImplView before onCreate runs.
     */
    override fun getImplLayoutId() = R.layout.popup_walk_confirm

    override fun onCreate() {
        popupImplView.findViewById<TextView>(R.id.popup_msg_tv).text = text
        popupImplView.findViewById<View>(R.id.popup_ok_btn).setOnClickListener {
            // Dismisses before onConfirm, so the action runs with the popup already closing.
            dismiss()
            onConfirm()
        }
    }
}

/**
 * A fixed message on WalkConfirmPopup, so the caller supplies only the action.
 */
class RandomTxDialog(activity: Activity, onConfirm: () -> Unit) : WalkConfirmPopup(activity, "恭喜获得随机提现红包，最高可提现100元", onConfirm)

class RandomTxGoldDialog(activity: Activity, onConfirm: () -> Unit) : WalkConfirmPopup(activity, "恭喜获得提现金币奖励，立即去提现", onConfirm)
