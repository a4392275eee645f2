/* Stand-in for the TodayStepCounter library (com.today.step.lib, not served): a service that counts today's steps from the device's step-counter sensor and reports them through its binder. */
package com.today.step.lib

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What the step service answers through its binder. */
interface ISportStepInterface : IInterface {
    @Throws(RemoteException::class)
    fun getCurrentTimeSportStep(): Int

    abstract class Stub : Binder(), ISportStepInterface {
        override fun asBinder(): IBinder = this

        companion object {
            @JvmStatic
            fun asInterface(binder: IBinder?): ISportStepInterface? = binder as? ISportStepInterface
        }
    }
}

object TodayStepManager {
    /** Starts the step service. */
    @JvmStatic
    fun init(context: Context) {
        context.startService(Intent(context, TodayStepService::class.java))
    }
}

/**
 * Counts today's steps. The step counter gives the steps since the device started; the count at
 * the start of today (0 when the device started today) is kept, and today's steps are the
 * difference. A counter that went back means the device restarted, and counting goes on from
 * today's steps so far.
 */
class TodayStepService : Service(), SensorEventListener {
    private val prefs by lazy { getSharedPreferences("today_step", Context.MODE_PRIVATE) }
    private var todaySteps = 0

    private val binder = object : ISportStepInterface.Stub() {
        override fun getCurrentTimeSportStep() = todaySteps
    }

    override fun onCreate() {
        super.onCreate()
        if (prefs.getString("date", "") == today()) todaySteps = prefs.getInt("steps", 0)
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onSensorChanged(event: SensorEvent) {
        val counter = event.values[0].toInt()
        var base = prefs.getInt("base", 0)
        if (prefs.getString("date", "") != today()) {
            val bootedToday = System.currentTimeMillis() - SystemClock.elapsedRealtime() >= startOfToday()
            base = if (bootedToday) 0 else counter
        } else if (counter < base + todaySteps) {
            base = -todaySteps
        }
        todaySteps = counter - base
        prefs.edit().putString("date", today()).putInt("base", base).putInt("steps", todaySteps).apply()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    private fun startOfToday() = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(today())!!.time
}
