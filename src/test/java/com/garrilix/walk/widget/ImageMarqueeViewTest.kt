package com.garrilix.walk.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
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
    @Test
    fun autoScrollsToTheWrapPageAndLoopsBackToTheFirstOnlyAfterATouch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val marquee = ImageMarqueeView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(marquee)
        marquee.setupMarquee(activity, 3)
        val pager = marquee.findViewById<ViewPager2>(R.id.marquee_pager)
        // 3 pages repeated 5 times, plus the two wrap pages: 17.
        assertEquals(17, pager.adapter!!.itemCount)
        val seen = HashSet<Int>()
        repeat(20 * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            seen += pager.currentItem
        }
        assertTrue(seen.containsAll((1..16).toList()))
        assertEquals(16, pager.currentItem)
        // A touch that ends allows the jump 300 ms later: back to page 1, and on from there.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val time = SystemClock.uptimeMillis()
            marquee.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(1, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, pager.currentItem)
    }
}
