/*
 * Checks that NoTouchRecyclerView's setBlock decides whether a dispatched touch reaches its
 * OnTouchListener: one ACTION_DOWN while blocked must leave the counter at 0, and one after
 * unblocking must raise it to 1.
 */
package com.garrilix.walk.widget

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoTouchRecyclerViewTest {
    @Test
    fun aBlockedListTakesNoTouches() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = NoTouchRecyclerView(activity, Robolectric.buildAttributeSet().build())
        var touches = 0
        // The listener counts and consumes each event it receives.
        list.setOnTouchListener { _, _ -> touches++; true }
        fun touch() = SystemClock.uptimeMillis().let { list.dispatchTouchEvent(MotionEvent.obtain(it, it, MotionEvent.ACTION_DOWN, 1f, 1f, 0)) }
        list.setBlock(true)
        touch()
        assertEquals(0, touches)
        list.setBlock(false)
        touch()
        assertEquals(1, touches)
    }
}
