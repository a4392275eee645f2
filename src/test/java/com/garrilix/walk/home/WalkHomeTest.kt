/*
 * Drives the walk home tab under Robolectric as a returning user, against an HTTP server that
 * keeps real time and its state between tests. The before-hook saves a fresh user, marks the
 * new-user guide as done, prepares the device with hostDevice and waits until the header and task
 * data have loaded. until() advances the main looper in 50 ms steps while the server answers on
 * real threads; dialogs are looked up among the step fragment's child fragments, and rows among
 * the RecyclerView's attached children. Tests follow each flow through dialogs, toasts, started
 * intents and the gold shown in the header, and a few reach the server's classes or private fields
 * by reflection to set up a state.
 */
package com.garrilix.walk.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.host.Mediation
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithdrawResult
import com.garrilix.common.event.BindPositions
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.walk.descendants
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewRedPackSignInDialogFragment
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.common.app.App
import com.garrilix.walk.R
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.hostDevice
import com.garrilix.walk.idleUntil
import com.garrilix.walk.sendSteps
import com.garrilix.walk.weChatAnswers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowToast
import unnamed.HomeStepPresenter
import unnamed.QuickLoginManager
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

/** The walk home tab, as a returning user (past the new-user guide) sees it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class WalkHomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var page: ActivityController<HomeActivity>
    private val home get() = page.get()

    @Before
    fun openHome() {
        // A unique uid per test, so the server's record of earlier users cannot change this one's
        // gold or cooldowns.
        UserManager.getInstance().save("walk${System.nanoTime()}", "t")
        // These two flags open the home past the new-user guide, so no guide layer covers the taps
        // below.
        SpHelper.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
        SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
        hostDevice(app)
        page = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // setup() returns before the server answers; the header and a named top-left tile together
        // show that the task data has landed.
        until { header() != null && text(R.id.task_name_left_top).isNotEmpty() }
    }

    @After
    fun close() {
        page.pause().stop().destroy()
    }

    private fun header(): View? = home.findViewById(R.id.stepCountTv)
    /**
     * Yields an empty string for a missing view or null text, so waits can compare without null
     * checks.
     */
    private fun text(id: Int) = home.findViewById<TextView>(id)?.text?.toString().orEmpty()
    private fun tap(id: Int) = home.findViewById<View>(id).performClick()
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * single() fails if a recreate leaves two step fragments or none, rather than reading the
     * wrong one.
     */
    private fun fragment() = home.supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().single()
    /**
     * A fragment still held by the manager after its dialog was dismissed is skipped, since only a
     * showing dialog counts.
     */
    private inline fun <reified T : DialogFragment> dialog(): T? =
        fragment().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    /**
     * Only attached children are read, so rows scrolled off screen are missing; children without a
     * task title, such as dividers, are dropped by mapNotNull.
     */
    private fun rows(): List<String> {
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.task_title_tv)?.text?.toString() }
    }

    /**
     * The title's grandparent is taken as the clickable row, so this holds only while
     * task_title_tv sits two levels below the row's root.
     */
    private fun row(title: String): View = home.findViewById<RecyclerView>(R.id.recycler_view).descendants()
        .first { it.id == R.id.task_title_tv && (it as TextView).text.toString() == title }.parent.parent as View

    private fun waitForGold(before: String) = until { text(R.id.userGoldTv) != before }

    /** Lets app time pass, with the real time that the server's answers need, until [done]. */
    private fun until(done: () -> Boolean) = idleUntil(10_000) {
        // Each check first runs 50 ms of app time, letting posted work and animations move while
        // replies arrive; idleUntil's 10_000 bounds the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    @Test
    fun showsTheHeaderAndTaskRowsOfSeveralKinds() {
        // A fresh user starts at zero steps, zero gold and zero money.
        assertEquals("0", text(R.id.stepCountTv))
        assertEquals("0", text(R.id.userGoldTv))
        assertEquals("0", text(R.id.userMoneyTv))
        assertEquals(listOf("金币红包", "零门槛红包", "幸运金币"), listOf(R.id.task_name_left_top, R.id.task_name_left_bottom, R.id.task_name_right_top).map(::text))
        // containsAll, not equality: order is not checked, and rows beyond the screen are not
        // attached.
        assertTrue(rows().containsAll(listOf("日常任务", "试玩应用赚金币", "看视频赚金币", "幸运大转盘")))
    }

    @Test
    fun stepCounterRaisesTheStepCount() {
        sendSteps(app, 1200)
        // The header takes the new count after a 3-second wait, so 3100 ms leaves a margin; each
        // expected value adds App.stepOffset.
        pass(3100)
        assertEquals("${1200 + App.stepOffset}", text(R.id.stepCountTv))
        sendSteps(app, 2500)
        pass(3100)
        assertEquals("${2500 + App.stepOffset}", text(R.id.stepCountTv))
        // The device restarted: its counter begins again, today's count goes on.
        sendSteps(app, 500)
        pass(3100)
        // A reading below the last one is a new counter base: 2500 already counted plus the 500
        // new steps gives 3000 before the offset.
        assertEquals("${3000 + App.stepOffset}", text(R.id.stepCountTv))
    }

    @Test
    fun aPauseKeepsTheStepViewGoingAndRecreatingReleasesTheOldOne() {
        // A pause and resume must not stop the updates: 1200 still reaches the header.
        page.pause().resume()
        sendSteps(app, 1200)
        pass(3100)
        assertEquals("${1200 + App.stepOffset}", text(R.id.stepCountTv))
        // The private homePresenter is read so the old step view is held across recreate; the
        // check below is on that old instance, which must no longer be on the EventBus.
        val presenter = NewHomeStepFragment::class.java.getDeclaredField("homePresenter").apply { isAccessible = true }.get(fragment())
        val stepView = (presenter as HomeStepPresenter).getStepView()
        page.recreate()
        assertFalse(EventBus.getDefault().isRegistered(stepView))
    }

    @Test
    fun pullingDownReloadsTheList() {
        val pull = home.findViewById<View>(R.id.pull_refresh_layout)
        val down = SystemClock.uptimeMillis()
        // One gesture with a single down time: down at y 100, moves to 200 and 500, up at 600, all
        // at x 100, a 500 px pull that must start a refresh at once.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 600f).forEach { (action, y) ->
            pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        assertTrue((pull as com.garrilix.common.widget.PullRefreshLayout).isRefreshing)
        // The refresh must end with rows in the list, so the reload reached the server.
        until { !pull.isRefreshing }
        assertTrue(rows().isNotEmpty())
    }

    /** The server stand-in (started outside the sandbox) stops answering while [block] runs. */
    private fun serverDown(block: () -> Unit) {
        // The server lives in the system class loader, outside the sandbox's loader, so it is
        // reached by reflection; its INSTANCE holds a JDK HttpServer that stop(0) shuts without
        // delay.
        val backend = ClassLoader.getSystemClassLoader().loadClass("backend.Backend")
        // Read before stopping, so start can be given the same address afterwards.
        val url = System.getProperty("backend.standin.url")
        val server = backend.getDeclaredField("server").apply { isAccessible = true }
        (server.get(backend.getField("INSTANCE").get(null)) as com.sun.net.httpserver.HttpServer).stop(0)
        try {
            block()
        } finally {
            // finally restarts the server even when block fails, so later tests still get answers.
            System.clearProperty("backend.standin.url")
            backend.getMethod("start", String::class.java).invoke(null, url)
        }
    }

    @Test
    fun afterAFailedLoadTheEmptyViewShowsAndItsTapReloads() {
        // The setup page is closed first, so only the new page's load meets the stopped server.
        page.pause().stop().destroy()
        serverDown {
            page = Robolectric.buildActivity(HomeActivity::class.java).setup()
            until { home.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        }
        // The server is back by now, so the reload from the empty view succeeds and the view is
        // hidden again.
        tap(R.id.empty_view)
        until { header() != null }
        assertEquals(View.GONE, home.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun stepGoldDialogVideoAndRewardRaiseTheGold() {
        tap(R.id.stepClickGetGoldBtn)
        until { dialog<NewYunDongRedDialogFragment>() != null }
        dialog<NewYunDongRedDialogFragment>()!!.requireView().findViewById<View>(R.id.btnIv).performClick()
        until { dialog<ShowGoldDialogFragment>() != null }
        // The step reward is 50 gold, and the header moves from 0 to 50 after the dialog's button.
        assertTrue(dialog<ShowGoldDialogFragment>()!!.requireView().findViewById<TextView>(R.id.dialog_msg_tv).text.contains("+50"))
        dialog<ShowGoldDialogFragment>()!!.requireView().findViewById<View>(R.id.dialog_ok_btn).performClick()
        waitForGold("0")
        assertEquals("50", text(R.id.userGoldTv))
        // Now cooling down: the button counts down and a tap only says so.
        assertTrue(text(R.id.unClickGetGoldTv).matches(Regex("0[45]:\\d\\d后可领")))
        val shown = text(R.id.unClickGetGoldTv)
        // The countdown was checked above to show 04 or 05 minutes; 2300 ms of app time covers
        // more than two ticks, so the text must have changed.
        pass(2300)
        assertNotEquals(shown, text(R.id.unClickGetGoldTv))
        // While cooling down, the button answers with a toast instead of the reward dialog.
        tap(R.id.stepClickGetGoldBtn)
        assertEquals("你刚兑换了金币，请再积累步数后来领取吧!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun taskListCountdownsTick() {
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        // Reads the countdown of the trial-app row, which must be attached for first() to find it.
        fun left() = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.task_title_tv)?.text?.toString() == "试玩应用赚金币" }
            .findViewById<TextView>(R.id.task_gold_tv).text.toString()
        val before = left()
        assertTrue(before.matches(Regex("\\d\\d:\\d\\d")))
        // Comparing strings works here: both are zero-padded mm:ss of equal length, so "04:58" <
        // "04:59" matches time order.
        until { left() < before }
        // The divider between groups of rows is a thin band, no row.
        val items = (list.adapter as com.drakeet.multitype.MultiTypeAdapter).items
        // findViewHolderForAdapterPosition gives null when the divider is not laid out, so the !!
        // fails the test then.
        val divider = list.findViewHolderForAdapterPosition(items.indexOfFirst { it is HomeMeDivider })!!.itemView
        // A plain View under 10 dp tall, no ViewGroup: the divider is a band, not a row layout.
        assertTrue(divider !is android.view.ViewGroup && divider.height < 10 * app.resources.displayMetrics.density)
    }

    @Test
    fun headerIconsOpenTheInnerSplashWithTheirValues() {
        // Each header icon starts the inner splash with its own EXTRA_TYPE: withdraw 10, chb 3,
        // charge 4; getIntExtra's 0 default would fail every pair.
        listOf(R.id.withdrawTv to 10, R.id.chb_img to 3, R.id.charge_img to 4).forEach { (id, value) ->
            tap(id)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(InnerSplashActivity::class.java.name, started.component!!.className)
            assertEquals(value, started.getIntExtra(InnerSplashActivity.EXTRA_TYPE, 0))
        }
    }

    @Test
    fun helpOpensTheHelpDialog() {
        tap(R.id.helpTv)
        until { dialog<HelpDialogFragment>() != null }
    }

    @Test
    fun luckyRedPacketCountsDownFromTheDataThenIsClaimed() {
        val countdown = text(R.id.count_down_view_1)
        // Just after load, the lucky packet counts down from the data at one to two minutes and
        // some seconds.
        assertTrue(countdown.matches(Regex("00:0[12]:\\d\\d")))
        tap(R.id.count_down_lay_1)
        assertEquals("手气红包冷却中，请稍后再来", ShadowToast.getTextOfLatestToast())
        // 121 s of app time run the countdown out, so the claim text shows.
        pass(121_000)
        assertEquals("立即领取", text(R.id.count_down_tips_1))
        // Only app time moved; the server keeps real time, so its start is set back by the same
        // 121 s before the claim goes out.
        luckyBeganEarlier(121)
        tap(R.id.count_down_lay_1)
        val gold = shown<GoldDialogFragment>().requireView().findViewById<TextView>(R.id.dialog_msg_tv)
        // The dialog shows first and its text arrives with the server's answer: +30 gold, then the
        // header reads 30.
        until { gold.text.toString() == "+30 金币" }
        tapIn<GoldDialogFragment>(R.id.dialog_ok_btn)
        until { text(R.id.userGoldTv) == "30" }
        // The reload shows the next countdown in place of the claim text; a tap says it cools down.
        until { home.findViewById<View>(R.id.count_down_view_1).isShown }
        assertFalse(home.findViewById<View>(R.id.count_down_tips_1).isShown)
        tap(R.id.count_down_lay_1)
        assertEquals("手气红包冷却中，请稍后再来", ShadowToast.getTextOfLatestToast())
        // A claim that the server refuses does not say that a reward was granted.
        EventBus.getDefault().post(BindPositions(true, "limitSqhb", BindPositions.FORM_HOME_FLOW_TOP, ""))
        // Posting the claim event again, during the cooldown, brings a gold dialog whose message
        // is the refusal and whose title stays empty.
        val refused = shown<GoldDialogFragment>().requireView()
        until { refused.findViewById<TextView>(R.id.dialog_msg_tv).text.toString() == "手气红包冷却中" }
        assertEquals("", refused.findViewById<TextView>(R.id.dialog_title_tv).text.toString())
    }

    /** The stand-in keeps real time: this user's lucky red packet began counting [seconds] earlier (its state, in the system class loader). */
    private fun luckyBeganEarlier(seconds: Long) {
        // The server's per-user walk state is reached through the system class loader: the private
        // static walks map, keyed by uid, holds an object whose luckyAt is read and written back
        // minus seconds, so a start at T becomes T − 121 for the call above.
        val paths = ClassLoader.getSystemClassLoader().loadClass("backend.WalkPaths")
        val walk = (paths.getDeclaredField("walks").apply { isAccessible = true }.get(null) as Map<*, *>)[UserManager.getInstance().uid]!!
        walk.javaClass.getMethod("setLuckyAt", Long::class.java).invoke(walk, walk.javaClass.getMethod("getLuckyAt").invoke(walk) as Long - seconds)
    }

    @Test
    fun toolStepTabShowsTheCountersSteps() {
        // The tool activity is built beside the home and hears the same counter.
        val tool = Robolectric.buildActivity(com.pelletia.hyjb.tool.ui.activity.ToolMainActivity::class.java).setup()
        sendSteps(app, 3000)
        pass(3100)
        // Unlike the walk header, these day values carry no App.stepOffset: 3000 steps show as
        // 3000.
        assertEquals(listOf("3000", "2.10", "120.0"), listOf("KEY_DAY_STEP", "KEY_DAY_DISTANCE", "KEY_DAY_CONSUMPTION").map { SpHelper.getString(it, "") })
        val count = tool.get().window.decorView.findViewById<TextView>(com.pelletia.hyjb.R.id.countText)
        assertEquals("3000", count.text.toString())
        tool.pause().stop().destroy()
    }

    // ---------------------------------------------------------------- flows and dialogs

    private inline fun <reified T : DialogFragment> tapIn(id: Int) = dialog<T>()!!.requireView().findViewById<View>(id).performClick()

    /**
     * Fails through until's time limit if the dialog never shows.
     */
    private inline fun <reified T : DialogFragment> shown(): T {
        until { dialog<T>() != null }
        return dialog<T>()!!
    }

    /**
     * Texts of every shown TextView in the home window, for popups that are not among the step
     * fragment's dialogs.
     */
    private fun popupText() = home.window.decorView.descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Claims the zero-threshold red packet: its dialog, its video, then its result (0.3 yuan). */
    private fun claimRedPacket(): NewLmkGoldResultDialogFragment {
        // The left-bottom tile is the zero-threshold red packet; the result dialog follows its
        // button.
        tap(R.id.task_lay_left_bottom)
        shown<NewLmkHongbaoDialogFragment>()
        tapIn<NewLmkHongbaoDialogFragment>(R.id.btnLay)
        return shown()
    }

    @Test
    fun signPopupsVideoLeadsToTheSignRewardAndItsDialog() {
        tap(R.id.qd_img)
        shown<NewRedPackSignInDialogFragment>()
        tapIn<NewRedPackSignInDialogFragment>(R.id.highSignTv)
        val result = shown<ShowSignGoldDialogFragment>()
        // The higher sign way grants 20 gold.
        assertEquals("+20 金币", result.requireView().findViewById<TextView>(R.id.dialog_msg_tv).text.toString())
    }

    @Test
    fun signPopupsFullScreenWayAndCloseWay() {
        tap(R.id.qd_img)
        shown<NewRedPackSignInDialogFragment>()
        Mediation.calls.clear()
        // The normal sign way goes through a full-screen video, as the recorded ad call shows.
        tapIn<NewRedPackSignInDialogFragment>(R.id.normalSignTv)
        shown<ShowSignGoldDialogFragment>()
        assertTrue(Mediation.calls.any { it.contains("full_screen_video") })
        // Closing the sign reward shows the interstitial, once a day: a closed popup later shows none.
        Mediation.calls.clear()
        tapIn<ShowSignGoldDialogFragment>(R.id.dialog_ok_btn)
        // Closing the reward must both close an interstitial and bring the gold to 10, so both are
        // waited for together.
        until { Mediation.calls.any { it.startsWith("close") && it.contains("interstitial") } && text(R.id.userGoldTv) == "10" }
        // The listener, set just after the show, heard it.
        assertFalse(SpHelper.getBoolean("KEY_STEP_CHAPING_FIRST", true))
        tap(R.id.qd_img)
        // Opened again the same day, it says so.
        until { shown<NewRedPackSignInDialogFragment>().requireView().findViewById<TextView>(R.id.signGoldTv).text.toString() == "今日已签到" }
        // Calls are cleared again, so the check below sees only what the second close brings.
        Mediation.calls.clear()
        tapIn<NewRedPackSignInDialogFragment>(R.id.closeIv)
        pass(1000)
        // One second of app time after closing the reopened popup brings no interstitial at all.
        assertTrue(Mediation.calls.none { it.contains("interstitial") })
    }

    @Test
    fun aGoldRewardWaitsForTheShownDialogToClose() {
        tap(R.id.qd_img)
        shown<NewRedPackSignInDialogFragment>()
        // The claim event comes while the sign dialog shows; for 500 ms no gold dialog may appear
        // over it.
        EventBus.getDefault().post(BindPositions(true, "limitSqhb", BindPositions.FORM_HOME_FLOW_TOP, ""))
        pass(500)
        assertEquals(null, dialog<GoldDialogFragment>())
        // Closing the sign dialog lets the waiting gold dialog show.
        tapIn<NewRedPackSignInDialogFragment>(R.id.closeIv)
        shown<GoldDialogFragment>()
    }

    @Test
    fun signReminderGrantsTheSubsidy() {
        // The reminder comes to a home whose reload (800 ms after it shows) has landed: a reload
        // asked before the subsidy and answered after it shows the gold from before (the app's).
        pass(800)
        // OkHttp names its threads "OkHttp http..." only while a call runs, so none left means
        // every reload in flight has landed.
        until { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
        EventBus.getDefault().post(CalendarRemindSubsidyEvent())
        // The subsidy first shows its toast, then the header reaches 50.
        until { ShadowToast.getTextOfLatestToast() == "恭喜获得50金币补贴！" }
        until { text(R.id.userGoldTv) == "50" }
    }

    @Test
    fun goldClaimLeadsToTheWithdrawGuideThenTheRandomPopupOnceADayAndCoolsDown() {
        // The first round claims the top-left tile, the second the top-right, so the second claim
        // is not refused by the first tile's cooldown.
        repeat(2) { time ->
            tap(if (time == 0) R.id.task_lay_left_top else R.id.task_lay_right_top)
            shown<NewYunDongRedDialogFragment>()
            tapIn<NewYunDongRedDialogFragment>(R.id.btnIv)
            shown<ShowGoldDialogFragment>()
            tapIn<ShowGoldDialogFragment>(R.id.dialog_ok_btn)
            // Half a second lets the withdraw guide, if any, be shown before the branch below
            // looks for it.
            pass(500)
            if (time == 0) {
                shown<TxGuideDialogFragment>()
                tapIn<TxGuideDialogFragment>(R.id.dialog_ok_btn)
                until { popupText().any { it.startsWith("恭喜获得随机提现红包") } }
                home.window.decorView.descendants().first { it.id == R.id.popup_ok_btn }.performClick()
                // The random withdraw popup's button starts the inner splash at IT_POSITION 10.
                assertEquals(10, shadowOf(app).nextStartedActivity.getIntExtra(InnerSplashActivity.IT_POSITION, 0))
            } else {
                // On the second claim the guide does not come again.
                assertEquals(null, dialog<TxGuideDialogFragment>())
            }
        }
        // The top-left tile's name turns into an mm:ss countdown after its claim, and a tap then
        // only toasts.
        until { text(R.id.task_name_left_top).matches(Regex("\\d\\d:\\d\\d")) }
        tap(R.id.task_lay_left_top)
        assertEquals("红包冷却中，请稍后再来!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Closes the red packet's [result] and the popup after it, then withdraws all of [amount] yuan the
     * [way] (Alipay, or WeChat's button) from the withdraw dialog that [open] brings; without [onePass]
     * the phone state is allowed only when the phone check asks.
     */
    private fun withdraw(result: NewLmkGoldResultDialogFragment, amount: String, way: Int = R.id.dialog_other_btn, onePass: Boolean = true,
                         open: () -> Unit = { tap(R.id.withdrawMoneyTv) }) {
        // With onePass the permission is there before the dialog; without it, it is granted only
        // at the line further down, once the withdraw dialog shows.
        if (onePass) shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        result.requireView().findViewById<View>(R.id.closeIv).performClick()
        // Closing the result brings the hundred-yuan popup, which must be dismissed before the
        // withdraw dialog can open.
        shown<NewBYHongBaoDialogFragment>().dismiss()
        open()
        val dialog = shown<MoneyWithdrawDialogFragment>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        // The dialog must offer the whole balance, e.g. 0.3 after one claim.
        assertEquals(amount, dialog.requireView().findViewById<TextView>(R.id.withdraw_amount).text.toString())
        tapIn<MoneyWithdrawDialogFragment>(R.id.withdraw_button)
        shown<WithdrawSelectDialogFragment>()
        tapIn<WithdrawSelectDialogFragment>(way)
    }

    @Test
    fun cashWithdrawBindsChecksAndPaysOutThenRefusesASecondOne() {
        // dialog_ok_btn is WeChat's button; the payout goes on only once weChatAnswers has
        // answered.
        withdraw(claimRedPacket(), "0.3", R.id.dialog_ok_btn)
        weChatAnswers(app)
        until { ShadowToast.getTextOfLatestToast() == "红包已到账\n详情请在提现明细查看" }
        // The dialog may still show after the payout; it is dismissed so the reopened one is read
        // fresh.
        dialog<MoneyWithdrawDialogFragment>()?.dismiss()
        pass(500)
        tap(R.id.withdrawMoneyTv)
        // The reopened dialog takes its remaining count from the server, so the wait is on that
        // text.
        until { dialog<MoneyWithdrawDialogFragment>()?.view?.findViewById<TextView>(R.id.withdraw_times)?.text == "今日剩余提现次数0次" }
        tapIn<MoneyWithdrawDialogFragment>(R.id.withdraw_button)
        assertEquals("提现次数已用完，请明天再来", ShadowToast.getTextOfLatestToast())
        tapIn<MoneyWithdrawDialogFragment>(R.id.withdrawDetailTv)
        val records = shadowOf(app).nextStartedActivity
        assertEquals(NewWithDrawDataActivity::class.java.name, records.component!!.className)
        // The record screen must list the payout as a dated line of 0.3 yuan by WeChat.
        screenText(records) { it.matches(Regex("\\d{4}-\\d\\d-\\d\\d 提现0.3元 微信")) }
    }

    /** A new process: no number prefetched yet. */
    private fun noOnePass() =
        QuickLoginManager::class.java.getDeclaredField("onePassEnabled").apply { isAccessible = true }.setBoolean(QuickLoginManager.getInstance(), false)

    @Test
    fun withoutOnePassTheWithdrawChecksThePhoneBySms() {
        // The private onePassEnabled flag of the QuickLoginManager singleton is set false, so the
        // withdraw falls back to the SMS check.
        noOnePass()
        withdraw(claimRedPacket(), "0.3", onePass = false)
        lateinit var started: Intent
        // Each read takes one intent off the queue; also keeps the last one read, so the loop ends
        // holding the SMS page's intent.
        until { shadowOf(app).nextStartedActivity?.also { started = it }?.component?.className == MessageAuthActivity::class.java.name }
        // The server reads this property as the code it expects; finally clears it so later tests
        // are not affected.
        System.setProperty("backend.smsCode", "2468")
        val auth = Robolectric.buildActivity(MessageAuthActivity::class.java, started).setup()
        try {
            auth.get().findViewById<EditText>(R.id.etPhone).setText("13800001234")
            auth.get().findViewById<View>(R.id.stvGetCode).performClick()
            until { ShadowToast.getTextOfLatestToast() == "获取成功" }
            auth.get().findViewById<EditText>(R.id.etCode).setText("2468")
            auth.get().findViewById<View>(R.id.btnSubmit).performClick()
            until { ShadowToast.getTextOfLatestToast() == "红包已到账\n详情请在提现明细查看" }
        } finally {
            System.clearProperty("backend.smsCode")
            auth.pause().stop().destroy()
        }
    }

    @Test
    fun atmWithdrawPageFromTheQuizWalletWithdrawsOnTheHomeBroughtToTheFront() {
        noOnePass()
        withdraw(claimRedPacket(), "0.3", onePass = false) {
            // The home's withdraw dialog seen once, then the quiz wallet (which takes the one-pass listener) and its ATM page.
            tap(R.id.withdrawMoneyTv)
            // The home's withdraw dialog is seen once and closed before the wallet and ATM pages
            // are built over it.
            shown<MoneyWithdrawDialogFragment>().dismiss()
            // The wallet page hosts UserWalletFragment through BaseReplaceFragmentActivity, with
            // the home as context.
            val wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), home)).setup()
            val atm = Robolectric.buildActivity(AtmWithDrawActivity::class.java).setup()
            // The ATM page's button is found by its label, since no id is used here.
            atm.get().window.decorView.descendants().first { it is android.widget.Button && it.text.toString() == "全部提现" }.performClick()
            assertTrue(atm.get().isFinishing)
            // generateSequence takes every queued start and keeps the last, which must bring the
            // home to the front with FLAG_ACTIVITY_CLEAR_TOP.
            val front = generateSequence { shadowOf(app).nextStartedActivity }.last()
            assertEquals(HomeActivity::class.java.name, front.component!!.className)
            assertTrue(front.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
            atm.pause().stop().destroy()
            wallet.pause().stop().destroy()
        }
        // The withdraw then goes on from the home, up to the SMS check, as no one-pass number is
        // there.
        until { shadowOf(app).nextStartedActivity?.component?.className == MessageAuthActivity::class.java.name }
    }

    @Test
    fun theWithdrawDialogComesBackWithTheRecreatedHomeAndSaysItFailed() {
        tap(R.id.withdrawMoneyTv)
        shown<MoneyWithdrawDialogFragment>()
        // The fragment manager brings the open dialog back with the recreated home, so tapIn finds
        // it again.
        page.recreate()
        tapIn<MoneyWithdrawDialogFragment>(R.id.withdraw_button)
        // The restored dialog's withdraw fails at once with the failure toast.
        assertEquals("提现失败", ShadowToast.getTextOfLatestToast())
    }

    /** Starts the screen that [intent] names, as the system would, until its text is as [done] wants. */
    private fun screenText(intent: Intent, done: (String) -> Boolean) {
        // Class.forName gives a Class of unknown type, hence the unchecked cast; the screen is
        // destroyed once the last TextView in its window passes done.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup()
        until { done(screen.get().window.decorView.descendants().filterIsInstance<TextView>().last().text.toString()) }
        screen.pause().stop().destroy()
    }

    @Test
    fun aWithdrawUnderReviewShowsTheCustomerServiceDialogWhoseButtonOpensWeChat() {
        // claimAndDouble leaves 0.3 + 0.2 = 0.5 yuan, which this withdraw takes and the server
        // holds for review.
        withdraw(claimAndDouble(), "0.5")
        val kefu = shown<AtmWithDrawAddKFDialogFragment>()
        assertTrue(kefu.requireView().findViewById<TextView>(R.id.dialog_msg_tv).text.endsWith("您提现的0.50元正在审核，请添加客服微信：walk_kefu"))
        tapIn<AtmWithDrawAddKFDialogFragment>(R.id.dialog_ok_btn)
        // The customer-service button's last start must go to WeChat's package.
        assertEquals("com.tencent.mm", generateSequence { shadowOf(app).nextStartedActivity }.last().component!!.packageName)
    }

    @Test
    fun withdrawResultsRefreshOrWarn() {
        // reset() clears earlier toasts, so the assertion below sees only this event's.
        ShadowToast.reset()
        // A default WithdrawResultEvent is a failure and only warns.
        EventBus.getDefault().post(WithdrawResultEvent())
        assertEquals("提现失败，请联系客服", ShadowToast.getTextOfLatestToast())
        EventBus.getDefault().post(WithdrawResultEvent().apply { isSuccess = true; result = MoneyWithdrawResult().apply { risk = 2 } })
        // risk 2 brings a plain Dialog, not a DialogFragment, so it is read through ShadowDialog.
        val risk = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("退出App", risk.findViewById<TextView>(R.id.three_bei_btn).text.toString())
        assertEquals("系统检测账号状态异常", risk.findViewById<TextView>(R.id.tv_msg).text.toString())
    }

    /** The zero-threshold red packet's result (0.3 yuan), doubled through the video and the did (0.2 yuan more). */
    private fun claimAndDouble(): NewLmkGoldResultDialogFragment {
        val result = claimRedPacket()
        // The first result is 0.3 yuan; the double button's video turns the same dialog to 0.2
        // more.
        val amount = result.requireView().findViewById<TextView>(R.id.goldTv).text.toString()
        assertEquals("0.3元", amount)
        result.requireView().findViewById<View>(R.id.doubleBtnIv).performClick()
        until { dialog<NewLmkGoldResultDialogFragment>()?.view?.findViewById<TextView>(R.id.goldTv)?.text?.toString() == "0.2元" }
        // Returns the dialog now showing the extra 0.2, which the caller closes.
        return dialog()!!
    }

    @Test
    fun hundredYuanPopupRollsAndOpensTheActivity() {
        claimRedPacket().requireView().findViewById<View>(R.id.closeIv).performClick()
        val popup = shown<NewBYHongBaoDialogFragment>()
        // The popup's title carries a count of participants that the test does not fix.
        assertTrue(popup.requireView().findViewById<TextView>(R.id.hd_title_tv).text.matches(Regex("已有\\d+人参与百元活动")))
        tapIn<NewBYHongBaoDialogFragment>(R.id.btnLay)
        val activity = shadowOf(app).nextStartedActivity
        assertEquals(CashRedEnvelopeActivity::class.java.name, activity.component!!.className)
        // The activity's last TextView must show the 0.3 yuan claimed above as the balance.
        screenText(activity) { it.startsWith("已有") && it.contains("参与百元活动，红包余额0.3元") }
    }

    @Test
    fun quizTaskRowsAndFloatingRewards() {
        tap(R.id.floatingWidget)
        shown<RedPackAnswerDialogFragment>()
        tapIn<RedPackAnswerDialogFragment>(R.id.dialog_ok_btn)
        shown<ShowGoldDialogFragment>().requireView().findViewById<View>(R.id.dialog_ok_btn).performClick()
        // The floating answer reward is 20 gold.
        until { text(R.id.userGoldTv) == "20" }
        // The video task's video pays out, then the task counts down and a tap shows the time left.
        row("看视频赚金币").performClick()
        // The video task pays 20 more, 20 to 40.
        until { text(R.id.userGoldTv) == "40" }
        until { row("看视频赚金币").findViewById<TextView>(R.id.task_gold_tv).text.endsWith("后可看") }
        row("看视频赚金币").performClick()
        val countdown = shown<CountDownDialogFragment>().requireView()
        assertEquals("看视频赚金币", countdown.findViewById<TextView>(R.id.dialog_title_tv).text.toString())
        // The countdown dialog shows the time left, under two minutes.
        assertTrue(countdown.findViewById<TextView>(R.id.dialog_msg_tv).text.matches(Regex("0[01]:\\d\\d")))
        tapIn<CountDownDialogFragment>(R.id.dialog_ok_btn)
        row("幸运大转盘").performClick()
        // The lucky wheel row starts a host activity whose fragment extra names
        // AnswerLotteryFragment.
        assertEquals(AnswerLotteryFragment::class.java.name, shadowOf(app).nextStartedActivity.getStringExtra("fragment"))
    }

    @Test
    fun withdrawSuccessPostsTheGuideEventAfterThreeSeconds() {
        // The app time at which each guide event comes: the app's animations move Robolectric's
        // clock frame by frame, so a pass can end later than it was asked to.
        val times = mutableListOf<Long>()
        // Counts withdraw results heard in each round of the loop below.
        var results = 0
        val catcher = object {
            @Subscribe
            fun on(event: MainGuideEvent) {
                if (event.name == "提现结果展示") times += SystemClock.uptimeMillis()
            }

            @Subscribe
            fun on(event: WithdrawResultEvent) {
                results++
            }
        }
        // Registered before draining, so earlier results and their guide events are heard too.
        EventBus.getDefault().register(catcher)
        // A withdraw result that came before (an answer still on its way from the stand-in: OkHttp
        // names its thread after the call meanwhile) lands first, and its own three seconds pass.
        do {
            // Each round waits for calls in flight, then lets a result's three seconds pass; it
            // repeats while a round still heard a result.
            results = 0
            until { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
            pass(3100)
        } while (results > 0)
        // Guide events from drained results are dropped, so only the one for the posted result is
        // counted.
        times.clear()
        val posted = SystemClock.uptimeMillis()
        EventBus.getDefault().post(WithdrawResultEvent().apply { isSuccess = true; result = MoneyWithdrawResult().apply { contact_tips = 1 } })
        // The post is delivered at once, so the toast is there before any time passes.
        assertEquals("红包已到账\n详情请在提现明细查看", ShadowToast.getTextOfLatestToast())
        pass(3100)
        // single() proves one guide event; a post at T must not bring it before T + 3000, and
        // pass(3100) leaves 100 ms for it to arrive.
        assertTrue(times.single() >= posted + 3000)
        // The catcher is unregistered, as the EventBus outlives the test.
        EventBus.getDefault().unregister(catcher)
    }
}
