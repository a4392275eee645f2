package com.garrilix.answer

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.descendants
import com.garrilix.walk.idleUntil
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

/**
 * A fresh user of the backend stand-in for one round test. The stand-in runs in the test JVM's own
 * class loader (BackendListener), so its round state is reached there, field by field.
 */
class RoundUser(guidesSeen: Boolean = true) {
    val id = "round" + System.nanoTime()

    init {
        Backend.start()
        UserManager.getInstance().save(id, "t$id")
        if (guidesSeen) listOf("KEY_AL_PAGE_GUIDE_1", "KEY_AL_PAGE_GUIDE_2", "KEY_AL_PAGE_GUIDE_3",
            "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", "KEY_ANSWER_GUIDE_2").forEach { SpHelper.putBoolean(it, true) }
        // The normal round's withdraw-level dialog shows once a day.
        if (guidesSeen) SpHelper.putString("KEY_SHOW_ANSWER_LEVEL", DateUtils.getCurrentDate())
        // Click throttles remember the last test's clock, which starts again at each test.
        AppStateUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private val server = ClassLoader.getSystemClassLoader().loadClass("backend.RoundPaths")
    val round: Any
        get() = synchronized(ClassLoader.getSystemClassLoader().loadClass("backend.Backend").getField("INSTANCE").get(null)) {
            val rounds = server.getMethod("getRounds").invoke(server.getField("INSTANCE").get(null)) as MutableMap<String, Any>
            rounds.getOrPut(id) { server.classLoader.loadClass("backend.RoundPaths\$Round").getConstructor().newInstance() }
        }

    operator fun get(name: String): Any = round.javaClass.getMethod("get" + name.replaceFirstChar { it.uppercase() }).invoke(round)

    operator fun set(name: String, value: Any) {
        val setter = round.javaClass.methods.first { it.name == "set" + name.replaceFirstChar { c -> c.uppercase() } }
        setter.invoke(round, value)
    }

    val level get() = this["level"] as Int
    val lives get() = this["lives"] as Int
}

/** The screens that [host] opened, closed after each test: the EventBus outlives a test. */
val hosted = mutableListOf<ActivityController<*>>()

/** Hosts [fragment] as the app opens it: in BaseReplaceFragmentActivity. */
fun host(fragment: Fragment): Activity {
    val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
    val intent = BaseReplaceFragmentActivity.createIntent(fragment, opener)
    return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { hosted += it }.get()
}

fun closeHosted() {
    hosted.forEach { runCatching { it.pause().stop().destroy() } }
    hosted.clear()
}

/** Waits until [condition] holds, letting app time pass in steps of a tenth of a second. */
fun until(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}

/** Lets [seconds] of app time pass (the round's timer ticks, throttles open), then [settle]s. */
fun pass(seconds: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    settle()
}

/**
 * Waits until the app's work on other threads (coroutines, calls to the stand-in) has handed its
 * results to the main looper, which app time does not wait for: a level's keys built late would
 * replace those that a test acts on.
 */
fun settle() {
    until {
        Thread.getAllStackTraces().keys.none {
            it.name.startsWith("OkHttp http") || it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE
        }
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Whether no coroutine's delay is pending (they run in real time, not app time). */
fun delaysDone(): Boolean = coroutineDelays.second.invoke(coroutineDelays.first) == true

private val coroutineDelays = Class.forName("kotlinx.coroutines.DefaultExecutor").let { executor ->
    executor.getField("INSTANCE").get(null) to generateSequence<Class<*>>(executor) { it.superclass }
        .firstNotNullOf { c -> c.declaredMethods.firstOrNull { it.name == "isEmpty" && it.parameterCount == 0 } }.apply { isAccessible = true }
}

@Suppress("UNCHECKED_CAST")
fun <T> Activity.items(listId: Int): List<T> =
    (findViewById<RecyclerView>(listId).adapter as BaseQuickAdapter<T, *>).data

/** Taps the item at [position] of the list [listId]. */
fun Activity.tapItem(listId: Int, position: Int) {
    val list = findViewById<RecyclerView>(listId)
    until { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idleUntil { true }
}

fun Activity.texts(): List<String> =
    window.decorView.rootView.descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** The grid's blank cells, by position. */
fun Activity.blanks(gridId: Int): List<Pair<Int, IdiomCharsBean.GridsBean>> =
    items<IdiomCharsBean.GridsBean>(gridId).withIndex().filter { it.value.isSpace }.map { it.index to it.value }

/** Selects the blank at [cell] and taps the free key that holds [char]. */
fun Activity.fill(gridId: Int, keysId: Int, cell: Int, char: String) {
    tapItem(gridId, cell)
    pass(1)
    val key = items<AnswerKeyBean>(keysId).indexOfFirst { !it.isHide && it.answer_str == char }
    tapItem(keysId, key)
    val tapped = SystemClock.uptimeMillis()
    // App time then passes only as far as keys take taps again (0.8 s after this one): a level that
    // this fill finishes is sent 1.5 s (app time) later, and a test may tap a key before.
    idleUntil { items<IdiomCharsBean.GridsBean>(gridId)[cell].idiom == char }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0, tapped + 800 - SystemClock.uptimeMillis())))
}

fun View.tap() {
    performClick()
    idleUntil { true }
}

/** The texts of the dialog in front (a DialogFragment's own window), none when none shows. */
fun dialogTexts(): List<String> = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.window?.decorView?.descendants()?.filterIsInstance<TextView>()?.filter { it.isShown }?.map { it.text.toString() }.orEmpty()

/** Taps the view [id] of the dialog in front. */
fun tapInDialog(id: Int) {
    idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
    org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.findViewById<View>(id).tap()
}

/** Asks the stand-in for a path as the app does, from the test thread. */
fun post(vararg fields: Pair<String, String>, call: (String, MutableMap<String, String>) -> retrofit2.Call<*>) {
    call(com.garrilix.common.network.mvvm.ApiClient.header(), com.garrilix.common.network.mvvm.ApiClient.params(*fields)).execute()
}

/** Pulls [refresh] down as a user would: its listener is told to refresh. */
fun pullToRefresh(refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
    val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
