/*
 * Drives WeChatSignInActivity under Robolectric through four outcomes: a WeChat sign-in that
 * finishes the page, a tap with WeChat absent, a bind refused for a reused code, and the back key.
 * startBackend runs before every test. Each page comes from page(), which records its controller
 * so closePages can tear it down afterwards. Bind results come either from the click path or from
 * a BindWXEvent posted on the default EventBus, and assertions follow idleUntil on the page
 * finishing or on the latest toast.
 */
package com.garrilix.walk.home

import android.view.KeyEvent
import android.view.View
import backend.Backend
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.garrilix.walk.home.presenter.WechatLoginPresenter
import com.garrilix.walk.idleUntil
import com.garrilix.walk.installWeChat
import com.garrilix.walk.weChatAnswers
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class WeChatSignInActivityTest {
    /**
     * A getter, so the application is read on each use rather than once when the test instance is
     * built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        Backend.start()
    }

    /**
     * Controllers of every page built in the current test, in build order; closePages walks this
     * list.
     */
    private val pages = mutableListOf<ActivityController<WeChatSignInActivity>>()

    /** The EventBus outlives each test, and the page subscribes to it. */
    @After
    fun closePages() = pages.forEach { it.pause().stop().destroy() }

    /**
     * setup() takes the page through create, start and resume, so its views can be found and
     * clicked at once; the controller is kept in pages and the activity is returned.
     */
    private fun page() = Robolectric.buildActivity(WeChatSignInActivity::class.java).setup().also { pages += it }.get()

    /** A code that no test has sent before: the server takes each WeChat code once. */
    private fun freshCode() = "code${System.nanoTime()}"

    @Test
    fun tapSignsInThroughWeChatAndCloses() {
        installWeChat(app)
        val activity = page()
        activity.findViewById<View>(R.id.llWechat).performClick()
        weChatAnswers(app)
        // The toast, the stored flag and the uid are read only after the page reports isFinishing.
        idleUntil { activity.isFinishing }
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(SpHelper.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false))
        assertTrue(UserManager.getInstance().uid.isNotEmpty())
    }

    @Test
    fun tapWithoutWeChatSaysSo() {
        val activity = page()
        activity.findViewById<View>(R.id.llWechat).performClick()
        // Without installWeChat, the click ends at the presenter's NOT_INSTALLED toast and starts
        // no other activity.
        assertEquals(WechatLoginPresenter.NOT_INSTALLED, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun failedBindSaysSoAndStays() {
        val code = freshCode()
        page()
        EventBus.getDefault().post(BindWXEvent(code, "" + BindPositions.WECHAT))
        // The first use of the code must succeed, so the later failure comes from the reuse alone.
        idleUntil { ShadowToast.getTextOfLatestToast() == "登录成功！" }
        // WeChat's codes are good for one sign-in: the server refuses the same code again.
        val again = page()
        EventBus.getDefault().post(BindWXEvent(code, "" + BindPositions.WECHAT))
        idleUntil { ShadowToast.getTextOfLatestToast() == "绑定失败，请稍后再试！" }
        // A refused bind shows its toast but leaves the second page open.
        assertFalse(again.isFinishing)
    }

    @Test
    fun backLeadsToHome() {
        val activity = page()
        // A key-down alone is enough to open HomeActivity and finish the page.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
