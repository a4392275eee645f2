package com.garrilix.walk.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.walk.ToolStepDataModel
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepManager
import com.today.step.lib.TodayStepService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.SpHelper

/**
 * Records the day's steps: each day's count, today's steps, distance (km, 0.7 m a step) and
 * calories (0.04 kcal a step), and posts the week's steps to the tool's step tab.
 */
object StepRecorder {
    private fun day(calendar: Calendar) = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.time)

    fun record(steps: Int) {
        SpHelper.putInt("KEY_STEPS_OF_" + day(Calendar.getInstance()), steps)
        SpHelper.putString("KEY_DAY_STEP", "$steps")
        SpHelper.putString("KEY_DAY_DISTANCE", String.format(Locale.ROOT, "%.2f", steps * 0.7 / 1000))
        SpHelper.putString("KEY_DAY_CONSUMPTION", String.format(Locale.ROOT, "%.1f", steps * 0.04))
        val week = (6 downTo 0).map { Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -it) } }
        appViewModel.stepDataEvent.value = ToolStepDataModel(
            week.mapIndexed { i, it -> if (i == 6) "今天" else SimpleDateFormat("MM.dd", Locale.ROOT).format(it.time) }.toTypedArray(),
            week.map { SpHelper.getInt("KEY_STEPS_OF_" + day(it), 0) }.toIntArray()
        )
    }
}

/** Runs the step service while a screen shows, as the walk home does, and records its steps every 3 s. */
class StepCounter(private val activity: Activity) : ServiceConnection {
    private var service: ISportStepInterface? = null
    private val timer = CountdownTimer()

    fun start() {
        TodayStepManager.init(activity)
        activity.bindService(Intent(activity, TodayStepService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun stop() {
        timer.cancel()
        activity.unbindService(this)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = ISportStepInterface.Stub.asInterface(binder)
        timer.schedule(0L, 3000L) {
            service?.let { StepRecorder.record(it.getCurrentTimeSportStep() + App.stepOffset) }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
