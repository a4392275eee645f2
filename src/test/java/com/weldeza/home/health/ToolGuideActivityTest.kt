package com.weldeza.home.health

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.weldeza.home.R
import com.weldeza.home.health.activity.ToolGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolGuideActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mainRoute = "route://app/library_mvvm/ToolMainActivity"

    @Before
    fun declareToolMainRoute() {
        // The route's own activity is not in the build yet: stand one in for it.
        val component = ComponentName(app, "com.garrilix.walk.ToolMainRouteTarget")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter("android.intent.action.VIEW").apply {
            addCategory("android.intent.category.DEFAULT")
            addDataScheme("route")
            addDataAuthority("app", null)
            addDataPath("/library_mvvm/ToolMainActivity", 0)
        })
    }

    private fun guide() = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()

    /** Shows page [index] and returns its fragment's view. */
    private fun page(activity: ToolGuideActivity, index: Int): View {
        activity.findViewById<ViewPager2>(R.id.vpGuide).setCurrentItem(index, false)
        shadowOf(Looper.getMainLooper()).idle()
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
            val expected = if (index == 2) View.VISIBLE else View.GONE
            assertEquals(expected, view.findViewById<View>(R.id.btnToMain).visibility)
        }
    }

    @Test
    fun buttonFinishesTheGuideAndOpensToolMain() {
        val activity = guide()
        page(activity, 2).findViewById<View>(R.id.btnToMain).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(mainRoute, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun backFinishesTheGuideAndOpensToolMain() {
        val activity = guide()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertEquals(mainRoute, shadowOf(app).nextStartedActivity.dataString)
    }
}
