/*
 * Drives the login page and two neighbouring screens under Robolectric against an HTTP server that
 * keeps its state between tests. Each test first saves a fresh user, empties
 * AppConfigHolder.config and waits until a config from the server has refilled it. Login pages are
 * built only through login(), which records each controller in pages so that closePages tears
 * every one down afterwards. Results are read from the page's views, the latest toast, and the
 * queue of started activities, which each read of nextStartedActivity takes one intent from.
 */
package com.garrilix.walk.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.bytedance.msdk.host.Mediation
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.LoginPosition
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.installWeChat
import com.garrilix.walk.weChatAnswers
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import unnamed.AppConfigHolder
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller built in a test; a login page left undestroyed would stay subscribed to the
     * EventBus into the next test.
     */
    private val pages = mutableListOf<ActivityController<out Activity>>()

    /** Each test is a new user, with the configuration the app loads from the server at start. */
    @Before
    fun newUserWithTheServersConfig() {
        // The nanoTime suffix gives each test its own uid, so what the server kept for earlier
        // users does not leak into this one.
        UserManager.getInstance().save("u${System.nanoTime()}", "t")
        AppConfigHolder.config = AppConfigBean()
        // An empty AppConfigBean has no protocol_url, so this wait ends only once a config loaded
        // from the server has replaced it.
        idleUntil { AppConfigHolder.config.protocol_url != null }
    }

    /** The EventBus outlives each test, and the login page subscribes to it. */
    @After
    fun closePages() = pages.forEach { it.pause().stop().destroy() }

    private fun login(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().also { pages += it }.get()

    /**
     * WeChat and Alipay login need the protocol box ticked while the config requires the protocol,
     * so those tests call this first.
     */
    private fun LoginActivity.tick() {
        findViewById<View>(R.id.cbProtocol).performClick()
    }

    /**
     * The intent read here is taken off the queue, so each call checks one start only; the login
     * page must also be finishing, not left under home.
     */
    private fun assertWentHome(page: Activity) {
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun showsTheBalanceBadgeProtocolAndHintThenWeChatAfterThreeSeconds() {
        val page = login()
        assertEquals("0.00元", page.findViewById<TextView>(R.id.tvBalance).text.toString())
        assertNotNull(page.findViewById<View>(R.id.ivBadge).animation)
        // The protocol text must carry exactly two clickable spans, covering the two bracketed
        // titles in this order.
        val protocol = page.findViewById<TextView>(R.id.tvProtocol).text as Spanned
        val links = protocol.getSpans(0, protocol.length, ClickableSpan::class.java)
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { protocol.substring(protocol.getSpanStart(it), protocol.getSpanEnd(it)) })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvProtocolHint).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.sclWechatLogin).visibility)
        // Three seconds of main-looper time are what the WeChat button needs before it becomes
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.sclWechatLogin).visibility)
    }

    @Test
    fun theConfigThatArrivesAfterThePageOpensIsShown() {
        // The app's own calls have landed: a config still on its way would show before the page's.
        idleUntil { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
        // The page opens on an empty config, so the hint stays gone; load() then fetches the
        // server's config and the open page must update in place, showing the hint and the balance
        // as new_money_text plus the yuan suffix.
        AppConfigHolder.config = AppConfigBean()
        val page = login()
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvProtocolHint).visibility)
        AppConfigHolder.load()
        idleUntil { page.findViewById<View>(R.id.tvProtocolHint).visibility == View.VISIBLE }
        assertEquals(AppConfigHolder.config.userData.new_money_text + "元", page.findViewById<TextView>(R.id.tvBalance).text.toString())
    }

    @Test
    fun theProtocolHintShowsOnlyWhenTheProtocolIsRequired() {
        // The config is changed before login() builds the page, because the hint's visibility is
        // read when the page sets up.
        AppConfigHolder.config.setIs_check_protocol(false)
        assertEquals(View.GONE, login().findViewById<View>(R.id.tvProtocolHint).visibility)
    }

    @Test
    fun theLinksOpenTheConfiguredPageOrTheFixedOne() {
        // With conceal_url empty, the second link falls back to a fixed page while the first
        // follows protocol_url.
        AppConfigHolder.config.conceal_url = ""
        val tvProtocol = login().findViewById<TextView>(R.id.tvProtocol)
        val protocol = tvProtocol.text as Spanned
        // Each span is clicked and its start read at once, so the intents pair with the spans in
        // order.
        val opened = protocol.getSpans(0, protocol.length, ClickableSpan::class.java).map {
            it.onClick(tvProtocol)
            shadowOf(app).nextStartedActivity
        }
        assertEquals(listOf(WebViewActivity::class.java.name, WebViewActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals(listOf("用户协议", "隐私政策"), opened.map { it.getStringExtra(WebViewActivity.EXTRA_TITLE) })
        assertEquals(AppConfigHolder.config.protocol_url, opened[0].getStringExtra(WebViewActivity.EXTRA_URL))
        assertEquals("https://agreement.example/xieyi/yinsi/index.html?id=44", opened[1].getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun skipBackAndHomeEachOpenHomeAndCloseTheLoginPage() {
        // The skip button, the back key and the home key are each tried on a new page, since every
        // one of them finishes the page it acts on.
        login().run {
            findViewById<View>(R.id.tvBtnJump).performClick()
            assertWentHome(this)
        }
        listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME).forEach { key ->
            login().run {
                onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
                assertWentHome(this)
            }
        }
    }

    @Test
    fun weChatLoginWantsTheBoxTickedWhenTheProtocolIsRequired() {
        // Without tick(), the click must only warn by toast and start nothing.
        login().findViewById<View>(R.id.sclWechatLogin).performClick()
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun weChatsAnswerIsBoundOnTheServerAndLeadsHome() {
        installWeChat(app)
        val page = login()
        page.tick()
        page.findViewById<View>(R.id.sclWechatLogin).performClick()
        // The page finishes only after this, so the login waits for WeChat's reply before binding
        // on the server.
        weChatAnswers(app)
        idleUntil { page.isFinishing }
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast())
        assertWentHome(page)
    }

    @Test
    fun aWeChatCodeTheServerRefusesFailsTheLogin() {
        // A code unique to this run is bound once, on the first page; posting it again to a second
        // page makes the server refuse it, and that page must stay open.
        val code = "code${System.nanoTime()}"
        login()
        EventBus.getDefault().post(BindWXEvent(code, LoginPosition.WECHAT.toString()))
        idleUntil { ShadowToast.getTextOfLatestToast() == "微信登录成功" }
        val again = login()
        EventBus.getDefault().post(BindWXEvent(code, LoginPosition.WECHAT.toString()))
        idleUntil { ShadowToast.getTextOfLatestToast() == "微信登录失败" }
        assertFalse(again.isFinishing)
    }

    @Test
    fun alipayLoginPaysAnRtaTargetFirstThenLeadsHome() {
        // With is_rta_target as the server sent it, Alipay login pays 0.30 yuan and sets
        // isRta_is_tx before going home.
        val page = login()
        page.tick()
        page.findViewById<View>(R.id.dctvAlipayLogin).performClick()
        idleUntil { page.isFinishing }
        assertEquals("支付宝成功打款0.30元", ShadowToast.getTextOfLatestToast())
        assertTrue(AppConfigHolder.config.isRta_is_tx)
        assertWentHome(page)
    }

    @Test
    fun alipayLoginOtherwiseLeadsHomeAtOnce() {
        // Turning is_rta_target off skips the payout: the toast is the plain success one.
        AppConfigHolder.config.setIs_rta_target(false)
        val page = login()
        page.tick()
        page.findViewById<View>(R.id.dctvAlipayLogin).performClick()
        idleUntil { page.isFinishing }
        assertEquals("支付宝登录成功", ShadowToast.getTextOfLatestToast())
        assertWentHome(page)
    }

    @Test
    fun theHomeShellKnowsWhenItIsOutOfSight() {
        // isInBackground is static: false once the home is set up, true after pause and stop.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertFalse(HomeActivity.isInBackground)
        home.pause().stop()
        assertTrue(HomeActivity.isInBackground)
        home.destroy()
    }

    @Test
    fun theInnerSplashShowsItsPositionsAdAndReturnsWhenItEnds() {
        // Both extras are tried in turn, IT_POSITION with 5 and EXTRA_TYPE with 3; for each, the
        // recorded ad calls are cleared, the splash is left to finish on its own, and one call
        // must end with full_screen_video_ followed by that number.
        listOf(InnerSplashActivity.IT_POSITION to 5, InnerSplashActivity.EXTRA_TYPE to 3).forEach { (key, position) ->
            Mediation.calls.clear()
            val intent = Intent(app, InnerSplashActivity::class.java).putExtra(key, position)
            val splash = Robolectric.buildActivity(InnerSplashActivity::class.java, intent).setup().get()
            idleUntil { splash.isFinishing }
            assertTrue(Mediation.calls.any { it.endsWith("full_screen_video_$position") })
        }
    }
}
