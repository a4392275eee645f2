/*
 * Checks ToolGuideActivity, a three-page ViewPager2 guide, under Robolectric. The page helper
 * switches the pager without animation, runs the main looper and then finds that page's fragment
 * by its tag. Both ways out, the last page's button and the back key, must finish the guide and
 * start an intent whose route data resolves to ToolMainActivity.
 */
package com.weldeza.home.health

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.pelletia.hyjb.tool.ui.activity.ToolMainActivity
import com.weldeza.home.R
import com.weldeza.home.health.activity.ToolGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolGuideActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The guide's exit: it finishes and the next screen is the tool-main route's activity. */
    private fun assertLeftForToolMain(activity: ToolGuideActivity) {
        assertTrue(activity.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        // The guide starts a route URI instead of naming a class, so the test checks the data
        // string and also what the package manager resolves it to.
        assertEquals("route://app/library_mvvm/ToolMainActivity", next.dataString)
        assertEquals(ToolMainActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }

    private fun guide() = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()

    /** Shows page [index] and returns its fragment's view. */
    private fun page(activity: ToolGuideActivity, index: Int): View {
        activity.findViewById<ViewPager2>(R.id.vpGuide).setCurrentItem(index, false)
        // Idling the main looper lets the pager attach the page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentStateAdapter tags each page's fragment with f followed by its item id, which by
        // default is the page position.
        return activity.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    @Test
    fun showsThreeImagePagesInOrderAndOnlyTheLastHasTheButton() {
        val activity = guide()
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.vpGuide).adapter!!.itemCount)
        val images = listOf(R.drawable.pic_tool_guide_1, R.drawable.pic_tool_guide_2, R.drawable.pic_tool_guide_3)
        images.forEachIndexed { index, image ->
            val view = page(activity, index)
            val drawable = view.findViewById<ImageView>(R.id.ivToolGuide).drawable
            assertEquals(image, shadowOf(drawable).createdFromResId)
            // Only index 2, the third page, shows the button; the first two hide it with GONE, not
            // INVISIBLE.
            val expected = if (index == 2) View.VISIBLE else View.GONE
            assertEquals(expected, view.findViewById<View>(R.id.btnToMain).visibility)
        }
    }

    @Test
    fun buttonFinishesTheGuideAndOpensToolMain() {
        val activity = guide()
        page(activity, 2).findViewById<View>(R.id.btnToMain).performClick()
        assertLeftForToolMain(activity)
    }

    @Test
    fun backFinishesTheGuideAndOpensToolMain() {
        val activity = guide()
        // Both the press and the release are sent, because the activity handles back when the key
        // is released.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertLeftForToolMain(activity)
    }
}
