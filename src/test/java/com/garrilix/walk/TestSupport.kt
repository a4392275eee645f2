package com.garrilix.walk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.tencent.mm.opensdk.channel.MMessageActV2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, for work that other threads hand back to it. */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}

fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

/**
 * The view with [id] that the screen shows, scrolled into sight or not (pages to the side hold
 * views with the same ids).
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.shown(id: Int): T = window.decorView.descendants().first {
    val at = IntArray(2).also { xy -> it.getLocationOnScreen(xy) }
    it.id == id && it.isShown && at[0] in 0 until window.decorView.width
} as T

/** The last view of type [T] in the window, which is the top popup's when one is shown. */
inline fun <reified T : View> Activity.topmost(): T = window.decorView.descendants().filterIsInstance<T>().last()

/**
 * The device's part: the WeChat app, a step-counter sensor, and each service that the manifest
 * declares created and handed to bindService as the system would.
 */
fun hostDevice(app: android.app.Application) {
    installWeChat(app)
    val sensors = app.getSystemService(android.hardware.SensorManager::class.java)
    shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_STEP_COUNTER))
    app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_SERVICES).services?.forEach {
        @Suppress("UNCHECKED_CAST")
        val service = org.robolectric.Robolectric.buildService(Class.forName(it.name) as Class<android.app.Service>).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, it.name), service.onBind(android.content.Intent()))
    }
}

/** The step counter reports [steps] steps since the device started. */
fun sendSteps(app: android.app.Application, steps: Int) {
    val sensors = app.getSystemService(android.hardware.SensorManager::class.java)
    val sensor = sensors.getDefaultSensor(android.hardware.Sensor.TYPE_STEP_COUNTER)
    shadowOf(sensors).sendSensorEventToListeners(
        org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(steps.toFloat()))
            .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build()
    )
}

/**
 * The WeChat app's stand-in (stubs/wechat) installed as com.tencent.mm, where the WeChat SDK looks for it,
 * with its entry in the launcher, as the app's own launcher entry is.
 */
fun installWeChat(app: android.app.Application) {
    shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
        packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME
        applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME }
    })
    val entry = android.content.ComponentName(MMessageActV2.MM_ENTRY_PACKAGE_NAME, com.tencent.mm.plugin.base.stub.WXEntryActivity::class.java.name)
    shadowOf(app.packageManager).addActivityIfNotPresent(entry)
    shadowOf(app.packageManager).addIntentFilterForActivity(entry, android.content.IntentFilter(android.content.Intent.ACTION_MAIN)
        .apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
}

/**
 * WeChat takes the request that the app has just sent it and answers, each started as the system
 * starts it: WeChat's entry (the stand-in) with the request, then the app's wxapi.WXEntryActivity
 * with the answer.
 */
fun weChatAnswers(app: android.app.Application) {
    Robolectric.buildActivity(com.tencent.mm.plugin.base.stub.WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    Robolectric.buildActivity(com.garrilix.walk.wxapi.WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
}
