package com.garrilix.walk.home

import android.app.Activity
import backend.Backend
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.WechatLoginPresenter
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AlipayAuthListener
import unnamed.AlipayLoginPresenter
import unnamed.LoginResultCallback
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class SignInPresentersTest {

    /** Records what a presenter reports. */
    private class Results : LoginResultCallback, AlipayAuthListener {
        val reports = mutableListOf<String>()
        var wechat: WechatBean? = null

        override fun onWechatLoginSuccess(wechatBean: WechatBean?) {
            wechat = wechatBean
            reports += "wechat ok"
        }

        override fun onWechatLoginFail(msg: String?) {
            reports += "wechat fail: $msg"
        }

        override fun onAlipayLoginSuccess() {
            reports += "alipay ok"
        }

        override fun onAlipayLoginFail(msg: String?) {
            reports += "alipay fail: $msg"
        }
    }

    private val results = Results()
    private lateinit var activity: Activity

    @Before
    fun startBackend() {
        Backend.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Each test is its own signed-in user, as the server keeps its users for the whole run. */
    private fun signInAsNewUser() = UserManager.getInstance().save("u${System.nanoTime()}", "token")

    @Test
    fun wechatCodeSignsTheUserIn() {
        val code = "code${System.nanoTime()}"
        WechatLoginPresenter(activity, results).bindWxCode(code)
        idleUntil { results.reports.isNotEmpty() }
        assertEquals(listOf("wechat ok"), results.reports)
        assertEquals("wx$code", results.wechat!!.openid)
        assertTrue(UserManager.getInstance().uid.startsWith("wx"))
        assertTrue(UserManager.getInstance().getToken().isNotEmpty())
    }

    @Test
    fun wechatBindWithoutCodeFails() {
        WechatLoginPresenter(activity, results).bindWxCode(null)
        idleUntil { results.reports.isNotEmpty() }
        assertEquals(listOf("wechat fail: 微信授权失败"), results.reports)
        assertEquals("", UserManager.getInstance().uid)
    }

    @Test
    fun alipayAuthorisesAndBinds() {
        signInAsNewUser()
        AlipayLoginPresenter(activity, results).login()
        idleUntil { results.reports.isNotEmpty() }
        assertEquals(listOf("alipay ok"), results.reports)
    }

    @Test
    fun alipayCancelledFails() {
        AlipayLoginPresenter(activity, results).handleAuthResult(mapOf("resultStatus" to "6001", "memo" to "用户取消"))
        assertEquals(listOf("alipay fail: 支付宝授权已取消"), results.reports)
    }

    @Test
    fun firstWithdrawalPaysOnceToTheBoundAlipay() {
        signInAsNewUser()
        val model = LoginViewModel()
        val answers = mutableListOf<TargetWithdrawResultBean?>()
        model.withdrawResult.observeForever { answers += it }

        model.withdraw()
        idleUntil { answers.size == 1 }
        assertNull("no Alipay bound yet", answers[0])

        AlipayLoginPresenter(activity, results).login()
        idleUntil { results.reports.isNotEmpty() }
        model.withdraw()
        idleUntil { answers.size == 2 }
        assertEquals("0.30", answers[1]!!.money)

        model.withdraw()
        idleUntil { answers.size == 3 }
        assertNull("paid once only", answers[2])
    }
}
