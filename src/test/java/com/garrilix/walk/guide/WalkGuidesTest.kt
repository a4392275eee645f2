package com.garrilix.walk.guide

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.walk.R
import com.garrilix.walk.descendants
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.guide.GuideMainUtils.GuideType
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.hostDevice
import com.garrilix.walk.idleUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

/** The walk home's new-user guides, from a fresh install. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class WalkGuidesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var page: ActivityController<HomeActivity>
    private val home get() = page.get()
    private val shown = mutableListOf<Int>()
    private var homeLoads = 0

    @Subscribe
    fun onGuide(event: HomeGuideEvent) {
        if (event.status == HomeGuideEvent.Status.START) shown += event.position
    }

    @Subscribe
    fun onMainGuide(event: MainGuideEvent) {
        if (event.name == "首页数据初始化") homeLoads++
    }

    @Before
    fun openHome() {
        EventBus.getDefault().register(this)
        // A new user of the backend stand-in, which keeps every test's users.
        UserManager.getInstance().save("guide${System.nanoTime()}", "t")
        // The guides' holder and the click throttles are process-wide: a guide that an earlier
        // test left on its closed home is let go, and the throttles forget the earlier clock.
        GuideMainUtils::class.java.getDeclaredField("guideShowing").apply { isAccessible = true }.set(null, false)
        AppStateUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        hostDevice(app)
        page = Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    @After
    fun close() {
        EventBus.getDefault().unregister(this)
        page.pause().stop().destroy()
    }

    /** Lets app time pass, with the real time that the server's answers need, until [done]. */
    private fun until(done: () -> Boolean) = idleUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** The guide's dim layer, once it is laid out over the window. */
    private fun layer(): View? =
        (home.window.decorView as ViewGroup).descendants().firstOrNull { it.javaClass.name.endsWith("MaskView") && it.isLaidOut }
    private fun index(type: GuideType) = GuideMainUtils.getGuideTypeIndex(type)

    /** Waits until the guide of [type] lies over the window. */
    private fun guide(type: GuideType) = until { layer() != null && shown.lastOrNull() == index(type) }

    private fun find(id: Int): View = home.window.decorView.descendants().first { it.id == id && it.isShown }

    /** A tap where [view] shows, through the window, as a finger gives it. */
    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            home.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private inline fun <reified T : DialogFragment> dialog(): T? = home.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }

    private inline fun <reified T : DialogFragment> tapIn(id: Int) {
        until { dialog<T>() != null }
        dialog<T>()!!.requireView().findViewById<View>(id).performClick()
    }

    @Test
    fun newUserGuidesComeInTheirOrderOnceEachAndNotOnTheNextHomeLoad() {
        // Guide 3 on the zero-threshold red packet: the packet opens, and its cash leads to guide 6.
        guide(GuideType.LMK_RED_PACKET_GUIDE)
        touch(find(R.id.guide_content_3))
        tapIn<NewLmkHongbaoDialogFragment>(R.id.btnLay)
        tapIn<NewLmkGoldResultDialogFragment>(R.id.closeIv)
        guide(GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
        touch(find(R.id.money_withdraw_lay))
        // The withdraw popup's close takes the guides on: guide 1 on the step gold.
        tapIn<MoneyWithdrawDialogFragment>(R.id.closeIv1)
        guide(GuideType.STEP_GOLD_GUIDE)
        touch(find(R.id.clickGetGoldBtn))
        tapIn<NewYunDongRedDialogFragment>(R.id.btnIv)
        tapIn<ShowGoldDialogFragment>(R.id.closeIv)
        // Guide 2 on the gold withdraw, which opens the inner splash; back home, guide 5 on the tasks.
        guide(GuideType.GOLD_WITHDRAW_GUIDE)
        touch(find(R.id.withdraw_lay))
        assertEquals(InnerSplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        page.pause().stop().restart().resume()
        guide(GuideType.TASK_LIST_GUIDE)
        // The first task row below the category title.
        touch(home.window.decorView.descendants().filter { it.id == R.id.category_lay && it.isShown }
            .sortedBy { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[1] }[1])
        until { layer() == null }
        val order = listOf(
            GuideType.LMK_RED_PACKET_GUIDE, GuideType.MONEY_FORCE_WITHDRAW_GUIDE, GuideType.STEP_GOLD_GUIDE,
            GuideType.GOLD_WITHDRAW_GUIDE, GuideType.TASK_LIST_GUIDE
        ).map(::index)
        assertEquals(order, shown)
        listOf(1, 2, 3, 5, 6).forEach { assertTrue("guide $it", SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_$it", false)) }

        page.pause().stop().destroy()
        page = Robolectric.buildActivity(HomeActivity::class.java).setup()
        until { homeLoads == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(order, shown)
        assertNull(layer())
    }

    @Test
    fun theGuideLeavesTheWindowWhileTheQuizTabShowsAndComesBackWithTheWalkTab() {
        guide(GuideType.LMK_RED_PACKET_GUIDE)
        val tabs = home.findViewById<ViewGroup>(R.id.llHomeTabs)
        tabs.getChildAt(1).performClick()
        until { layer() == null }
        tabs.getChildAt(0).performClick()
        until { layer() != null }
        touch(find(R.id.guide_content_3))
        until { dialog<NewLmkHongbaoDialogFragment>() != null }
    }
}
