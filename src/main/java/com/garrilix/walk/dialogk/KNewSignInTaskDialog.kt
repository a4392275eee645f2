/*
 * Shows a centered sign-in popup that lists daily rewards, lets the user toggle a sign-in reminder
 * and hands today's reward back to the caller. onCreate wires the reminder switch, locates today's
 * entry in item.daily_gold and fills the grid adapter. It also picks the sign-in button image from
 * that entry's jlsp_num. dailyGold, set during onCreate, is the state that both the button image
 * and onSignInClick depend on. Signing in passes it to callback and dismisses; closing calls
 * cancelCallback and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.ReminderSettings
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.DpUtils
import unnamed.EventTracker

/**
 * 新的签到提现弹框 K
 */
@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    @NonNull private val activity: Activity,
    private val item: SignInDataHomeBean,
    private val callback: (SignInDataHomeBean.DailyGold?) -> Unit,
    private val cancelCallback: () -> Unit
) : BaseCenterPopup(activity) {

    private val itemAdapter by lazy { SignInTaskNewAdapter() }

    /**
     * Holds today's entry from item.daily_gold. It stays null when no entry reports is_today, and
     * then sign-in taps do nothing.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<SmallTrackSwitch?>(R.id.reminder_sign_switch)?.let { reminderSwitch ->
            // 设置是否展示提醒文字
            reminderSwitch.setShowText(false)
            // 设置是否选中了签到提醒
            reminderSwitch.setChecked(ReminderSettings.isEnabled(activity))
            // 设置监听事件
            reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                //开关状态没有变化则返回
                if (isChecked == ReminderSettings.isEnabled(activity)) {
                    // setChecked below may fire this listener again. This return stops any call
                    // whose value already equals the stored setting from acting.
                    return@setOnCheckedChangeListener
                }

                if (isChecked) {
                    //开启提醒时的埋点
                    EventTracker.getInstance().trackEvent(AppManager, "homepg_signbegin_click")
                    // Both branches pass the same request code; only the enable flag differs.
                    ReminderSettings().set(39321, activity, true)
                } else {
                    ReminderSettings().set(39321, activity, false)
                }

                //还原开关状态
                reminderSwitch.setChecked(!isChecked)
            }
        }

        findViewById<RecyclerView?>(R.id.signInRv)?.let { signInRv ->
            signInRv.addItemDecoration(GridSpacingItemDecoration(4, DpUtils.dp(4), DpUtils.dp(10), false))
            signInRv.adapter = itemAdapter
        }

        // The emptiness guard keeps the last-index access below from failing on an empty list.
        if (item.daily_gold.isNotEmpty()) {
            var dailyDay = 0
            // If several entries report is_today, the last one wins. If none do, dailyDay stays 0
            // and dailyGold stays null.
            item.daily_gold.forEach {
                if (it.is_today()) {
                    dailyDay = it.day
                    dailyGold = it
                }
            }
            // Every entry receives today's day number, which mutates the caller's bean in place.
            item.daily_gold.forEach {
                it.setToday(dailyDay)
            }
            // Only the final entry gets itemType 1; with seven days, index 6 is the one marked
            // apart for the adapter.
            item.daily_gold[item.daily_gold.size - 1].itemType = 1
            itemAdapter.setData(item.daily_gold)
        }

        findViewById<ImageView?>(R.id.closeIv)?.let { closeIv ->
            closeIv.setOnClickListener { onCloseClick(it) }
        }

        // The tracking event inside this block fires while the dialog is built, not on tap. The
        // image test parses as (jlsp_num ?: 0) > 0, so a missing today entry shows the plain
        // button.
        findViewById<ImageView?>(R.id.signInBtn)?.let { signInBtn ->
            EventTracker.getInstance().trackEvent(AppManager, "signpopup-withdraw")
            //添加动画
            val animation =
                AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            signInBtn.animation = animation

            //根据激励视频数决定图片
            if (dailyGold?.jlsp_num ?: 0 > 0) {
                //有激励视频次数 显示 看视频按钮
                signInBtn.setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                //没有激励视频次数 显示 普通签到按钮
                signInBtn.setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            signInBtn.setOnClickListener { onSignInClick(it) }
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.getInstance().trackEvent(AppManager, "signpopup-show")
    }

    private fun onCloseClick(@NonNull view: View) {
        EventTracker.getInstance().trackEvent(AppManager, "signpopup-close")
        // The caller is told before the dialog is dismissed.
        cancelCallback.invoke()
        dismiss()
    }

    private fun onSignInClick(@NonNull view: View) {
        // Taps do nothing unless today's entry exists, so callback always receives a non-null
        // entry.
        if (dailyGold?.is_today() == true) {
            EventTracker.getInstance().trackEvent(activity, "homepage_sign_click")
            callback.invoke(dailyGold)
            dismiss()
        }
    }
}
