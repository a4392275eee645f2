/*
 * Shows each walk dialog over a bare FragmentActivity for a fresh signed-in user and drives its
 * buttons. The tests check the shown text, drawable resource ids, the values passed to callbacks,
 * and whether each popup is still shown. XPopup popups are found as BasePopupView children of the
 * decor view after the main looper idles. The fragment dialog is reached through its own dialog
 * instead. AppConfigHolder.config is global state: newUser replaces it for each test, and some
 * tests change it (userData) while a dialog runs.
 */
package com.garrilix.walk.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.utils.ReminderSettings
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.garrilix.walk.idleUntil
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit
import unnamed.AppConfigHolder
import unnamed.UserManager

/** The walk part's other-version dialogs, each shown as its signature says. */
@RunWith(RobolectricTestRunner::class)
class WalkOtherDialogsTest {
    private lateinit var host: ActivityController<FragmentActivity>
    /**
     * This reads the controller on every access, so it always returns the current host.
     */
    private val activity get() = host.get()

    /** Each test is a new signed-in user, with the configuration the app loads at start. */
    @Before
    fun newUser() {
        UserManager.getInstance().save("u${System.nanoTime()}", "t")
        AppConfigHolder.config = AppConfigBean()
        // The empty bean is set first, and the wait lasts until protocol_url is non-null. The
        // dialogs therefore never start on bare defaults, and idleUntil fails after its 5 second
        // default.
        idleUntil { AppConfigHolder.config.protocol_url != null }
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun close() {
        host.pause().stop().destroy()
    }

    /** The popups over the host, once their bindings have run. */
    private fun popups(): List<BasePopupView> {
        // Idling first runs the queued show and binding work, so a popup just asked to show is
        // already attached.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView as ViewGroup
        // Only direct children of the decor view are searched, which is where the popup views
        // attach here.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>()
    }

    @Test
    fun targetWithdrawPaysThroughAlipayAndItsDialogsShareTheResult() {
        val results = mutableListOf<String>()
        // The first lambda gathers each withdrawn amount; the second callback is left empty.
        TargetWithdrawDialog.show(activity, { results += it }, {})
        val first = popups().single()
        assertEquals("0.30元", first.findViewById<TextView>(R.id.moneyText).text.toString())
        first.findViewById<View>(R.id.withdrawBtn).performClick()
        idleUntil { results.isNotEmpty() }
        // The callback gets the bare amount, without the unit shown in the text.
        assertEquals(listOf("0.30"), results)
        assertEquals("支付宝成功打款0.30元", ShadowToast.getTextOfLatestToast())
        // A successful withdrawal also sets this flag on the shared configuration.
        assertTrue(AppConfigHolder.config.isRta_is_tx)
        assertFalse(first.isShow())

        // The dialogs share one view model: a new one hears the last result as it shows, and goes.
        TargetWithdrawDialog.show(activity, { results += it }, {})
        idleUntil { results.size == 2 }
        assertEquals(listOf("0.30", "0.30"), results)
        // Neither dialog is still shown: the first closed after its withdrawal and the second
        // after hearing the result.
        assertTrue(popups().none { it.isShow() })
    }

    private fun show(popup: BasePopupView): BasePopupView {
        XPopup.Builder(activity).asCustom(popup).show()
        // single() fails if an earlier popup is still attached, so each test dismisses one popup
        // before showing the next.
        return popups().single()
    }

    @Test
    fun newUserRedPacketOpensTheVideoOrClosesAndItsCountdownWaitsForAConfiguredTime() {
        val answers = mutableListOf<Int>()
        // The money text holds HTML bold tags; the assertion below expects the shown text with the
        // tags removed.
        val data = Gson().fromJson("""{"new_money_text":"<b>0.30</b>元","nuserRedSwitch":1}""", AppConfigBean.UserDataBean::class.java)
        val first = show(KNewUserRedPacketDialog(activity, data) { answers += it })
        assertEquals("0.30元", first.findViewById<TextView>(R.id.coin_tv).text.toString())
        first.findViewById<View>(R.id.watch_video).performClick()
        // watch_video answers 1 and closeTv answers 0.
        assertEquals(listOf(1), answers)
        assertFalse(first.isShow())

        // No close delay is set, so the close text shows at once.
        show(KNewUserRedPacketDialog(activity, data) { answers += it }).findViewById<View>(R.id.closeTv).performClick()
        assertEquals(listOf(1, 0), answers)

        // With the switch on and no time above 1 set, the count falls below zero and waits.
        AppConfigHolder.config.userData = data
        val counting = show(KNewUserRedPacketDialog(activity, data) { answers += it })
        // This advances the looper's clock by 10 seconds without a reward being sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(1, 0), answers)
        assertTrue(counting.isShow())
        // A time that the configuration sets later is taken up, and its end sends the reward.
        AppConfigHolder.config.userData = Gson().fromJson("""{"nuserRedSwitch":1,"nuser_red_time":3}""", AppConfigBean.UserDataBean::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(1, 0, 1), answers)
        assertFalse(counting.isShow())
    }

    @Test
    fun hundredYuanPopupClosedByBackStopsRolling() {
        // The roll's interval runs on a clock of the test's.
        val clock = TestScheduler()
        // Intervals on the computation scheduler now run on this TestScheduler, and reset in
        // finally restores the real schedulers for later tests.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val popup = NewBYHongBaoDialogFragment.newInstance()
            // Nine roll entries, matching totalNum, give the list something to scroll through.
            popup.setData(null, 0, BaiYuanListBean().apply { totalNum = 9; rollData = List(9) { BaiYuanListBean.RollData().apply { text = "用户$it" } } })
            popup.show(activity.supportFragmentManager, "baiyuan")
            shadowOf(Looper.getMainLooper()).idle()
            val list = popup.requireView().findViewById<RecyclerView>(R.id.hd_list_rv)
            popup.requireDialog().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // Five virtual seconds would fire the roll interval if it were still subscribed after
            // the back press.
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(list.layoutManager!!.isSmoothScrolling)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun signInTaskSignsTodaysEntryOnlyAndCloseCancels() {
        val signed = mutableListOf<Int>()
        var cancelled = 0
        // Only day 2 is marked as today, with jlsp_num 1; days 1 and 3 carry only a gold amount.
        val week = Gson().fromJson(
            """{"daily_gold":[{"day":1,"gold":"10"},{"day":2,"gold":"20","is_today":true,"jlsp_num":1},{"day":3,"gold":"30"}]}""",
            SignInDataHomeBean::class.java
        )
        val popup = show(KNewSignInTaskDialog(activity, week, { signed += it!!.day }, { cancelled++ }))
        val button = popup.findViewById<ImageView>(R.id.signInBtn)
        // The sign-in button shows the ad variant of its image.
        assertEquals(R.mipmap.sign_in_dialog_pic_btn_ad, shadowOf(button.drawable).createdFromResId)
        // These values are read back from the same beans that were handed to the dialog.
        assertEquals(listOf(0, 0, 1), week.daily_gold.map { it.itemType })
        assertEquals(listOf(2, 2, 2), week.daily_gold.map { it.today })
        button.performClick()
        // The callback gets the today entry, whose day is 2, and the popup closes.
        assertEquals(listOf(2), signed)
        assertFalse(popup.isShow())

        // With no entry marked as today, signing does nothing and the popup stays open.
        val noToday = Gson().fromJson("""{"daily_gold":[{"day":1,"gold":"10"}]}""", SignInDataHomeBean::class.java)
        val other = show(KNewSignInTaskDialog(activity, noToday, { signed += it!!.day }, { cancelled++ }))
        other.findViewById<View>(R.id.signInBtn).performClick()
        assertTrue(other.isShow())
        other.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(listOf(2), signed)
        // Close calls the cancel callback exactly once and signs nothing.
        assertEquals(1, cancelled)
    }

    @Test
    fun txSuccessShowsTheAmountAndPayTypeAndOffersTheReminderOnce() {
        val answers = mutableListOf<Int>()
        // payType 2 selects the Alipay icon checked below; payType 1 later selects the WeChat
        // icon.
        val alipay = WithdrawResult().apply { payType = 2; money = "0.30"; isShowCalendarRemind = true }
        val popup = show(KNewTxSuccessDialog(activity, alipay) { answers += it })
        // The amount is shown with a leading plus.
        assertEquals("+0.30", popup.findViewById<TextView>(R.id.moneyTv).text.toString())
        assertEquals(R.mipmap.tx_icon_zfb_blue, shadowOf(popup.findViewById<ImageView>(R.id.topIv).drawable).createdFromResId)
        assertTrue(popup.findViewById<FrameLayout>(R.id.adContainerFly).childCount > 0)
        val submit = popup.findViewById<TextView>(R.id.submitBtnTv)
        assertEquals("提醒我明日签到", submit.text.toString())
        // The first click turns on the reminder and changes the button text, without calling the
        // callback.
        submit.performClick()
        assertTrue(ReminderSettings.isEnabled(activity))
        assertEquals("继续赚钱", submit.text.toString())
        assertTrue(answers.isEmpty())
        // The second click answers 0 and dismisses the popup.
        submit.performClick()
        assertEquals(listOf(0), answers)
        assertFalse(popup.isShow())

        // isShowCalendarRemind is left unset here.
        val wechat = WithdrawResult().apply { payType = 1; money = "1.00" }
        val other = show(KNewTxSuccessDialog(activity, wechat) { answers += it })
        assertEquals(R.mipmap.dialog_icon_wechat_top, shadowOf(other.findViewById<ImageView>(R.id.topIv).drawable).createdFromResId)
        // The close button also answers 0.
        other.findViewById<View>(R.id.close_btn).performClick()
        assertEquals(listOf(0, 0), answers)
    }
}
