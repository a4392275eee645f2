/*
 * Drink-water reminder screen: textView4's selected state is the on/off switch, saved under
 * IS_SWITCH_WATER, and the view model's remindSwitch always holds its opposite. A switch click
 * goes through the calendar permission check, either directly or via the explanation dialog and
 * permission launcher. It then flips the switch and adds or removes one calendar event per
 * reminder time, computed from the stored start, end and interval. Afterwards the switch is
 * disabled for two seconds. The three time dialogs open only while the switch is off, and each one
 * reloads its stored value into the view model when it calls back.
 */
package com.pelletia.hyjb.tool.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.calendarutil.CalendarDwNotifyUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.pelletia.hyjb.R
import com.pelletia.hyjb.databinding.ToolFragmentDrinkWaterRemindBinding
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterRemindEndDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterRemindKeepDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterRemindStartDialog
import com.pelletia.hyjb.tool.viewmodel.ToolDrinkWaterRemindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SpHelper
import unnamed.UpdateListener

@Suppress("UNCHECKED_CAST")
class ToolDrinkWaterRemindFragment :
    BaseDbFragment<ToolDrinkWaterRemindViewModel, ToolFragmentDrinkWaterRemindBinding>() {

    /**
     * Copy of the switch state, written only by toggleWaterRemindSwitch, so it defaults to false
     * until the first toggle; scheduleWaterReminders reads it to choose between adding and closing
     * events.
     */
    private var isWaterRemindOn: Boolean = false

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment reaches the STARTED state.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // 处理权限结果
            val grantedList = it.filter { entry -> entry.value }.map { entry -> entry.key }

            // Counts as fully granted only when every requested permission came back true; an
            // empty result map also passes, since 0 equals 0.
            if (grantedList.size == it.size) {
                // 全部授权
                toggleWaterRemindSwitch()
                // Toggle must run first because scheduling reads isWaterRemindOn to decide whether
                // events are added or closed.
                scheduleWaterReminders()
            } else {
                // 部分授权
                ToastUtils.showToast("缺少读写日历权限，无法开启提醒哦~")
            }
        }

    private fun checkCalendarPermission() {
        // Only WRITE_CALENDAR is checked here, while the dialog path requests both READ_CALENDAR
        // and WRITE_CALENDAR.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_DENIED
        ) {
            showCalendarPermissionDialog()
        } else {
            toggleWaterRemindSwitch()
            scheduleWaterReminders()
        }
    }

    private fun showCalendarPermissionDialog() {
        val permissionDialog = CommonDialog(mActivity)
        permissionDialog.setListener(object : UpdateListener {
            override fun onCancel() {
                ToastUtils.showToast("需要授权读写日历权限，才能设置提醒哦")
            }

            override fun onConfirm() {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    )
                )
            }
        })
        permissionDialog.setTitle("好彩计步请求使用日历权限？")
        permissionDialog.setContent("为了确保准时有效提醒，我们需要获取您的日历权限")
        permissionDialog.show()
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_drink_water_remind
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            viewModel = mViewModel
            proxyClick = ProxyClick()
            titleBarWhite.titleBar.title = "喝水提醒"
            titleBarWhite.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View?) {
                    activity?.finish()
                }

                override fun onTitleClick(v: View?) {

                }

                override fun onRightClick(v: View?) {
                }
            })
        }

    }

    override fun initData() {
        mDatabind.textView4.isSelected = SpHelper.getBoolean("IS_SWITCH_WATER")
        // Stored in inverted form, so true here means the reminder is currently off.
        mViewModel.remindSwitch.value = !mDatabind.textView4.isSelected
        loadStartTime()
        loadEndTime()
        loadKeepTime()
    }

    inner class ProxyClick {
        fun showRemindEndDialog() {
            // Time settings can only be changed while the reminder is off; the same guard is
            // repeated in the other two dialog openers.
            if (mDatabind.textView4.isSelected) {
                ToastUtils.showShortToast("请关闭提醒后再设置时间")
            } else {
                activity?.let {
                    val dialog = SelectWaterRemindEndDialog(
                        it,
                        fun() { loadEndTime() })
                    XPopup.Builder(it)
                        .asCustom(dialog)
                        .show()
                }
            }
        }

        /**
         * 开关点击
         */
        fun onSwitchClick() {
            checkCalendarPermission()
        }

        fun showRemindStartDialog() {
            if (mDatabind.textView4.isSelected) {
                ToastUtils.showShortToast("请关闭提醒后再设置时间")
            } else {
                activity?.let {
                    val dialog =
                        SelectWaterRemindStartDialog(it, fun() { loadStartTime() })
                    XPopup.Builder(it)
                        .asCustom(dialog)
                        .show()
                }
            }
        }

        fun showRemindIntervalDialog() {
            if (mDatabind.textView4.isSelected) {
                ToastUtils.showShortToast("请关闭提醒后再设置时间")
            } else {
                activity?.let {
                    val dialog =
                        SelectWaterRemindKeepDialog(it, fun() {
                            loadKeepTime()
                        })
                    XPopup.Builder(it)
                        .asCustom(dialog)
                        .show()
                }
            }
        }
    }

    private fun toggleWaterRemindSwitch() {
        // Flips the visible state, persists it and mirrors it into isWaterRemindOn, so all three
        // stay equal.
        mDatabind.textView4.isSelected = !mDatabind.textView4.isSelected
        SpHelper.putBoolean("IS_SWITCH_WATER", mDatabind.textView4.isSelected)
        isWaterRemindOn = mDatabind.textView4.isSelected
    }

    private fun scheduleWaterReminders() {
        val startTime = SpHelper.getString("WATER_REMIND_START_TIME", stringValue = "08:00")
        val endTime = SpHelper.getString("WATER_REMIND_END_TIME", stringValue = "20:00")
        val keepHours = SpHelper.getInt("WATER_REMIND_KEEP_TIME", 1)

        // Expects the stored strings in HH:mm form and reads hour and minute by fixed character
        // positions.
        var currentHour = startTime.substring(0, 2).toInt()
        val startMinute = startTime.substring(3, 5).toInt()
        val endHour = endTime.substring(0, 2).toInt()
        val endMinute = endTime.substring(3, 5).toInt()

        // 设置日历事件
        for (i in 0 until 24) {
            // The hour advances before its first use, so the first reminder is one interval after
            // the start time, not at the start time.
            currentHour += keepHours
            // Example: start 08:00, end 20:00, interval 1 gives 09:00 through 20:00, 12 events,
            // because at 20 the minutes 0 > 0 is false. With interval 2 it gives 10, 12 and so on
            // up to 20. The loop is capped at 24 passes either way.
            if (currentHour > endHour || (currentHour == endHour && startMinute > endMinute)) {
                break
            }
            // Pads to two digits, so 8 becomes 08, to rebuild the same HH:mm form.
            val minuteStr = if (startMinute < 10) "0$startMinute" else "$startMinute"
            val hourStr = if (currentHour < 10) "0$currentHour" else "$currentHour"
            val currentTime = "$hourStr:$minuteStr"
            // Turning the switch off recomputes the times from the current settings and closes an
            // event for each one.
            if (isWaterRemindOn) {
                CalendarDwNotifyUtil(mActivity, currentTime).addCalender(false)
            } else {
                CalendarDwNotifyUtil(mActivity, currentTime).closeCalender(false)
            }
            Log.d("setNotifySwitch","setNotifySwitch: $currentTime")
        }

        // 点击事件处理
        setSwitchClickable()
    }

    private fun setSwitchClickable() {
        // Shows a progress toast and disables the switch for two seconds, then re-enables it and
        // resyncs remindSwitch from textView4.
        GlobalScope.launch(Dispatchers.Main) {
            ToastUtils.showShortToast("设置中，请稍后")
            mViewModel.remindEnabled.value = false
            delay(2000)
            ToastUtils.showShortToast("设置成功")
            mViewModel.remindEnabled.value = true
            mViewModel.remindSwitch.value = !mDatabind.textView4.isSelected
        }
    }

    private fun loadStartTime() {
        mViewModel.remindStartTime.value =
            SpHelper.getString("WATER_REMIND_START_TIME", "08:00")
    }

    private fun loadEndTime() {
        mViewModel.remindEndTime.value =
            SpHelper.getString("WATER_REMIND_END_TIME", "20:00")
    }

    private fun loadKeepTime() {
        // Shown as the interval number followed by the hours label, for example 1 becomes 1小时.
        mViewModel.remindInterval.value =
            SpHelper.getInt("WATER_REMIND_KEEP_TIME", 1).toString() + "小时"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
