package com.garrilix.walk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
