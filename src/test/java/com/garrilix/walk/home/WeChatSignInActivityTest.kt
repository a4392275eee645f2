package com.garrilix.walk.home

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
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
import com.garrilix.walk.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
    private val app get() = RuntimeEnvironment.getApplication()

    /** Catches the BindWXEvents that the WeChat entry posts. */
    class Catcher {
        val events = mutableListOf<BindWXEvent>()

        @Subscribe
        fun onEvent(event: BindWXEvent) {
            events += event
        }
    }

    private val catcher = Catcher()

    @Before
    fun startBackend() {
        Backend.start()
    }

    private val pages = mutableListOf<ActivityController<WeChatSignInActivity>>()

    /** The EventBus outlives each test: what a test registered leaves with it. */
    @After
    fun closeEverything() {
        if (EventBus.getDefault().isRegistered(catcher)) EventBus.getDefault().unregister(catcher)
        pages.forEach { it.pause().stop().destroy() }
    }

    private fun page() = Robolectric.buildActivity(WeChatSignInActivity::class.java).setup().also { pages += it }.get()

    private fun installWeChat() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
    }

    /** A code that no test has sent before: the server takes each WeChat code once. */
    private fun freshCode() = "code${System.nanoTime()}"

    @Test
    fun tapSendsTheSignInRequestToWeChat() {
        installWeChat()
        val activity = page()
        activity.findViewById<View>(R.id.llWechat).performClick()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        val req = SendAuth.Req(sent.extras)
        assertEquals("snsapi_userinfo", req.scope)
        assertEquals(WechatLoginPresenter.STATE_PREFIX + BindPositions.WECHAT, req.state)
    }

    @Test
    fun tapWithoutWeChatSaysSo() {
        val activity = page()
        activity.findViewById<View>(R.id.llWechat).performClick()
        assertEquals(WechatLoginPresenter.NOT_INSTALLED, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun weChatsAuthAnswerPostsBindWxEvent() {
        EventBus.getDefault().register(catcher)
        // WeChat's answer, sent through the SDK's own channel as WeChat sends it.
        val resp = SendAuth.Resp().apply {
            errCode = 0
            code = "wxcode1"
            state = WechatLoginPresenter.STATE_PREFIX + BindPositions.WECHAT
        }
        val bundle = Bundle().apply {
            resp.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=" + WechatLoginPresenter.WX_APP_ID
            this.bundle = bundle
        })
        val answer = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        assertEquals(1, catcher.events.size)
        assertEquals("wxcode1", catcher.events[0].code)
        assertEquals("" + BindPositions.WECHAT, catcher.events[0].position)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun boundCodeSignsInAndCloses() {
        val activity = page()
        EventBus.getDefault().post(BindWXEvent(freshCode(), "" + BindPositions.WECHAT))
        idleUntil { activity.isFinishing }
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(SpHelper.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false))
        assertTrue(UserManager.getInstance().uid.isNotEmpty())
    }

    @Test
    fun failedBindSaysSoAndStays() {
        val code = freshCode()
        page()
        EventBus.getDefault().post(BindWXEvent(code, "" + BindPositions.WECHAT))
        idleUntil { ShadowToast.getTextOfLatestToast() == "登录成功！" }
        // WeChat's codes are good for one sign-in: the server refuses the same code again.
        val again = page()
        EventBus.getDefault().post(BindWXEvent(code, "" + BindPositions.WECHAT))
        idleUntil { ShadowToast.getTextOfLatestToast() == "绑定失败，请稍后再试！" }
        assertFalse(again.isFinishing)
    }

    @Test
    fun backLeadsToHome() {
        val activity = page()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
