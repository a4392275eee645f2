package com.garrilix.answer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.descendants
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.installWeChat
import com.garrilix.walk.weChatAnswers
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.QuickLoginManager
import unnamed.UserManager
import java.time.Duration

/** The quiz wallet, opened as the home opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserWalletTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open, which every test calls; close depends on it.
     */
    private lateinit var wallet: ActivityController<BaseReplaceFragmentActivity>

    @Before
    fun newUser() {
        Backend.start()
        UserManager.getInstance().save("w${System.nanoTime()}", "t")
        // Each test moves the clock on one hour more than the test before it (1, 2, 3 hours and so
        // on), because runs is shared.
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs))
    }

    @After
    fun close() = wallet.pause().stop().destroy().let { }

    private companion object {
        /**
         * Kept in the companion so the count survives JUnit's new instance for each test.
         */
        var runs = 0L
    }


    private fun open() {
        val intent = BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        idleUntil { text(R.id.tvMoney).isNotEmpty() }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(id: Int): T = wallet.get().window.decorView.descendants().last { it.id == id } as T

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** The button of tier [index] (0 the first). */
    private fun tier(index: Int): TextView = view<RecyclerView>(R.id.rvWithdraw).getChildAt(index).findViewById(R.id.stv_status_btn)

    @Test
    fun showsTheBalanceLevelAndTiersAndRefreshReloads() {
        open()
        assertEquals("0.00", text(R.id.tvMoney))
        assertEquals("金币提现", text(R.id.tvLevelTitle))
        assertEquals("100金币=1元", text(R.id.tvLevelDesc))
        assertEquals(3, view<RecyclerView>(R.id.rvWithdraw).adapter!!.itemCount)
        assertEquals("提现", tier(0).text.toString())
        assertEquals("去闯关", tier(1).text.toString())
        post(call = ApiClient.service::signInCycle)
        pullToRefresh(view(R.id.refreshLayout))
        idleUntil { text(R.id.tvMoney) == "0.10" }
    }

    @Test
    fun aTierAboveTheBalanceIsRefused() {
        open()
        tier(0).performClick()
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withdrawingATierBindsWeChatChecksThePhoneAndTheCaptchaThenPays() {
        // A user who skipped the login: no user id, the server knows the caller by the token alone.
        UserManager.getInstance().save("", "skipped${System.nanoTime()}")
        // The sign-in and the task reward together bring the balance to the 0.40 checked after
        // open.
        post(call = ApiClient.service::signInCycle)
        post("task_id" to "1", call = ApiClient.service::getTaskReward)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        installWeChat(app)
        open()
        assertEquals("0.40", text(R.id.tvMoney))
        tier(0).performClick()
        idle()
        weChatAnswers(app)
        idleUntil { wallet.get().window.decorView.descendants().any { it.id == R.id.tvReward && it.isShown } }
        // The 0.30 tier was paid: 0.40 - 0.30 leaves the 0.10 awaited below.
        assertEquals("+0.30", text(R.id.tvReward))
        // Both steps ran on the way there, each leaving its success toast.
        assertTrue(ShadowToast.showedToast("绑定微信成功"))
        assertTrue(ShadowToast.showedToast("手机号认证成功"))
        idleUntil { text(R.id.tvMoney) == "0.10" }
    }

    @Test
    fun withoutThePhoneStateThePhoneIsCheckedBySmsOnceThenPays() {
        // The app-wide one-pass manager keeps an earlier test's successful number prefetch, and the
        // click throttle an earlier test's later clock.
        QuickLoginManager.getInstance().let { it.javaClass.getDeclaredField("onePassEnabled").apply { isAccessible = true }.set(it, false) }
        AppStateUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        post(call = ApiClient.service::signInCycle)
        post("task_id" to "1", call = ApiClient.service::getTaskReward)
        installWeChat(app)
        open()
        tier(0).performClick()
        idle()
        weChatAnswers(app)
        // Once the server has bound WeChat, the phone's state is asked for. Refused, one-pass cannot
        // read the number: the SMS check opens, and its success goes on through the captcha to the
        // payment without asking for the phone again.
        idleUntil { shadowOf(wallet.get()).lastRequestedPermission != null }
        val asked = shadowOf(wallet.get()).lastRequestedPermission
        // Answers the wallet's own request, echoing back its code and permissions with a denial.
        wallet.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { shadowOf(app).nextStartedActivity?.component?.className == MessageAuthActivity::class.java.name }
        // Posts the success event on the EventBus without running MessageAuthActivity.
        EventBus.getDefault().post(UserVerityEvent(true))
        idleUntil { wallet.get().window.decorView.descendants().any { it.id == R.id.tvReward && it.isShown } }
        assertEquals("+0.30", text(R.id.tvReward))
    }

    @Test
    fun aRefusedPaymentShowsTheServersMessage() {
        post(call = ApiClient.service::signInCycle)
        post("task_id" to "1", call = ApiClient.service::getTaskReward)
        post("openid" to "o${System.nanoTime()}", call = ApiClient.service::bindWechat)
        post("token" to "t", call = ApiClient.service::oneClickVerify)
        open()
        // Spent elsewhere after the page showed 0.40: the server refuses the 0.30 tier.
        post("operate" to "2", "withdrawId" to "1", call = ApiClient.service::withdrawCycle)
        tier(0).performClick()
        // Waits up to 20 seconds for the server's refusal to show as a toast.
        idleUntil(20000) { ShadowToast.showedToast("账户余额不足") }
        assertTrue(wallet.get().window.decorView.descendants().none { it.id == R.id.tvReward && it.isShown })
    }

    @Test
    fun goingToTheChallengeInStatusOneSignsUpThenOpensTheRound() {
        open()
        // The second tier's button leads to the sign-up view; signing up starts a
        // BaseReplaceFragmentActivity.
        tier(1).performClick()
        idle()
        view<View>(R.id.btnSignUp).performClick()
        idleUntil { shadowOf(app).nextStartedActivity?.component?.className == BaseReplaceFragmentActivity::class.java.name }
    }

    /** The screen that the route just started resolves to. */
    private fun routed() = app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0)!!.activityInfo.name

    @Test
    fun recordsAndAtmWithdrawOpenTheirRoutesScreens() {
        open()
        view<View>(R.id.tvWithdrawDetail).performClick()
        // routed resolves the started intent through the package manager, so the check names the
        // activity the intent reaches.
        assertEquals(NewWithDrawDataActivity::class.java.name, routed())
        idle()
        view<View>(R.id.tvBtnWithdraw).performClick()
        idle()
        assertEquals(AtmWithDrawActivity::class.java.name, routed())
    }
}
