/*
 * Checks ImageMarqueeView's paging under Robolectric by moving the main looper's clock forward
 * with pass(). The tests cover automatic page turns through a padded adapter, what a single item
 * fills its pages with, and that a marquee taken off the window after a touch stops turning. The
 * view is built in a plain FragmentActivity and set as its content, and pager looks up the
 * ViewPager2 inside it on each read.
 */
package com.garrilix.walk.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageMarqueeViewTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity and
     * marquee.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val marquee = ImageMarqueeView(activity, Robolectric.buildAttributeSet().build()).also { activity.setContentView(it) }
    private val pager get() = marquee.findViewById<ViewPager2>(R.id.marquee_pager)

    /**
     * Runs every main-looper task that falls due within duration; the marquee's timed turns happen
     * only as this is called.
     */
    private fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun touch(action: Int) {
        val time = SystemClock.uptimeMillis()
        // The event goes to the marquee itself, not the pager, at point (1, 1), with down time
        // equal to event time.
        marquee.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
    }

    @Test
    fun autoScrollsAndWrapsFromTheLastPageBackToTheFirst() {
        marquee.setupMarquee(activity, 3)
        // 3 pages repeated 5 times, plus the two wrap pages: 17.
        assertEquals(17, pager.adapter!!.itemCount)
        val selected = mutableListOf<Int>()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selected += position
            }
        })
        // Eighty one-second steps, enough for the listener to see every position from 1 to 16.
        repeat(20 * 4) { pass(Duration.ofSeconds(1)) }
        assertTrue(selected.containsAll((1..16).toList()))
        // The last page shows page 1's item: the marquee goes on from page 1, untouched.
        assertTrue((1..8).map { pass(Duration.ofSeconds(1)); pager.currentItem }.toSet().size > 1)
    }

    @Test
    fun aSingleItemFillsEveryPageWithIt() {
        val items = mutableSetOf<Int>()
        marquee.setPageStateListener(object : ImageMarqueeView.PageStateListener {
            override fun onPageStateChanged(index: Int, contentLayout: FrameLayout, lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
                items += index
            }
        })
        marquee.setupMarquee(activity, 1)
        pass(Duration.ofSeconds(1))
        // Only index 0 reaches the listener, however many pages the adapter holds.
        assertEquals(setOf(0), items)
    }

    @Test
    fun aMarqueeTakenOffTheWindowUnderAFingerNoLongerTurnsItsPages() {
        touch(MotionEvent.ACTION_DOWN)
        marquee.setupMarquee(activity, 3)
        pass(Duration.ofMillis(100))
        assertEquals(0, pager.currentItem)
        // The finger lifts and the view leaves its parent right away; five seconds later the pager
        // must still be on 0.
        touch(MotionEvent.ACTION_UP)
        (marquee.parent as ViewGroup).removeView(marquee)
        pass(Duration.ofSeconds(5))
        assertEquals(0, pager.currentItem)
    }
}
