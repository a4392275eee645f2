/*
 * Exercises the quiz home tab end to end. Each test starts Backend and saves a fresh user id, and
 * may prepare that user through post with ApiClient.service calls (signUp, play, signInCycle). It
 * then opens HomeActivity, switches to the "闯关" tab and drives AnswerHomeFragment by tapping views
 * found by id in the window's view tree. Waiting is done either by idling the main looper for a
 * set stretch of simulated time or until a condition on the UI, toasts or started activities
 * holds. close tears down the activity that openQuiz creates, so every test has to call openQuiz.
 */
package com.garrilix.answer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import backend.RoundPaths
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.descendants
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.installWeChat
import com.garrilix.walk.weChatAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.BgMusicController
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

/** The quiz home tab, each job run from HomeActivity's quiz tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var uid: String
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun newUser() {
        Backend.start()
        // A new id from nanoTime gives each test a user of its own, which is saved before any
        // screen opens.
        uid = "q${System.nanoTime()}"
        UserManager.getInstance().save(uid, "t")
        // MediaInfo(1000, 0) reports every media source the app opens as 1000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The app's click throttles outlive a test, while the clock starts again with each.
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs))
    }

    /**
     * Takes the activity through pause, stop and destroy in that order. It needs home to be set,
     * and let { } makes the function return Unit.
     */
    @After
    fun close() = home.pause().stop().destroy().let { }


    /**
     * The question_num that play sends next. JUnit builds a new instance for each test, so it
     * starts again at 1 in every test.
     */
    private var level = 1

    /** Passes [levels] levels of the round, a life taken back before each, then spends [lives] lives on more. */
    private fun play(levels: Int, lives: Int = 0) {
        // For example, play(3, lives = 2) sends five answers numbered 1 to 5, and addLife is
        // posted before the first three only.
        repeat(levels + lives) {
            if (it < levels) post(call = ApiClient.service::addLife)
            post("question_num" to "${level++}", call = ApiClient.service::answer)
        }
    }

    private fun signUp() = post(call = ApiClient.service::signUpActivity)

    private val page: Activity get() = home.get()

    private companion object {
        // Lives in the companion so that it outlasts JUnit's instance for each test. As a result,
        // the first test advances the clock by 1 hour, the second by 2, and so on.
        var runs = 0L
    }

    /** Opens HomeActivity, picks the quiz tab and waits for the home's first answer. */
    private fun openQuiz(): AnswerHomeFragment {
        // setup() runs the activity through create, start and resume and makes it visible.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The tab bar is found by its label, and the idle that follows lets the fragment switch
        // run.
        text("闯关").performClick()
        idle()
        // single() throws unless exactly one AnswerHomeFragment is attached.
        val fragment = page.let { it as HomeActivity }.supportFragmentManager.fragments.filterIsInstance<AnswerHomeFragment>().single()
        // The lives text being filled is the sign that the first answer has arrived, and the idle
        // after it lets follow-up UI work settle.
        idleUntil { view<TextView>(R.id.tvLives).text.isNotEmpty() }
        idle()
        return fragment
    }

    /**
     * Runs every main-looper task that falls due within the given seconds of simulated time, one
     * second by default.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The last view with [id] in the window: the top popup's when one shows. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(id: Int): T = page.window.decorView.descendants().last { it.id == id } as T

    /**
     * As with view, the last match wins, so text in a popup is picked ahead of the same text
     * underneath it.
     */
    private fun text(value: String): View = page.window.decorView.descendants().last { it is TextView && it.text.toString() == value }

    private fun tap(id: Int) {
        // Every tap is followed by one second of idle.
        view<View>(id).performClick()
        idle()
    }

    /** Taps, then lets the answers of the stand-in land. */
    private fun tapAndWait(id: Int, done: () -> Boolean) {
        tap(id)
        // The extra idle after the condition lets the UI work that follows the answer run.
        idleUntil(condition = done)
        idle()
    }

    /**
     * isShown also requires every ancestor to be visible, so views inside hidden layouts do not
     * count.
     */
    private fun shown(id: Int) = page.window.decorView.descendants().any { it.id == id && it.isShown }

    /**
     * Each call takes the next started intent off the queue.
     */
    private fun startedNext() = shadowOf(app).nextStartedActivity

    @Test
    fun loadsTheChallengeHomeAndRefreshReloadsIt() {
        openQuiz()
        // A fresh user has five lives, a zero balance and is not signed up.
        assertEquals("5", view<TextView>(R.id.tvLives).text.toString())
        assertEquals("¥0.00", view<TextView>(R.id.tvBalance).text.toString())
        assertEquals("已满", view<TextView>(R.id.tvCountdown).text.toString())
        assertEquals("报名闯关，最高可得1000元", view<TextView>(R.id.tvNoticeInfo).text.toString())
        idleUntil { view<android.widget.ViewFlipper>(R.id.vfRollingInfo).childCount > 0 }
        assertTrue(shown(R.id.btnSignUp))
        tap(R.id.closeIcon)
        // Signed up elsewhere: the pull to refresh shows the run's progress.
        signUp()
        pullToRefresh(view(R.id.swipeRefresh))
        idleUntil { shown(R.id.tvPassed) }
        // A progress of 0/1000 means the user is signed up but has passed no level yet.
        assertEquals("0/1000", view<TextView>(R.id.tvProgress).text.toString())
        assertFalse(shown(R.id.tvNoticeInfo))
    }

    @Test
    fun musicSwitchFlipsTheSavedSwitchAndRulesOpenTheRulesPage() {
        openQuiz()
        // Music is playing when the tab opens because KEY_OPEN_BG_MUSIC defaults to true. Each tap
        // flips both the saved value and playback.
        assertTrue(BgMusicController.isPlaying)
        tap(R.id.ivSwitchBg)
        assertFalse(SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true))
        assertFalse(BgMusicController.isPlaying)
        tap(R.id.ivSwitchBg)
        assertTrue(SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true))
        assertTrue(BgMusicController.isPlaying)
        tap(R.id.stvRule)
        val rules = startedNext()
        assertEquals(WebActivity::class.java.name, rules.component!!.className)
        assertTrue(rules.getStringExtra("web_url")!!.endsWith("h5/rules.html"))
    }

    @Test
    fun startWithLivesOpensTheRound() {
        signUp()
        openQuiz()
        tap(R.id.btnStartUp)
        // With lives, the start opens the round in BaseReplaceFragmentActivity.
        assertEquals(BaseReplaceFragmentActivity::class.java.name, startedNext().component!!.className)
    }

    @Test
    fun startWithoutLivesAfterTheRunOpensTheEnergyDialogAndItsVideoAddsLives() {
        signUp()
        // Spending all MAX_LIVES after passing GOAL levels leaves the 0 lives asserted below.
        play(RoundPaths.GOAL, lives = RoundPaths.MAX_LIVES)
        openQuiz()
        assertEquals("0", view<TextView>(R.id.tvLives).text.toString())
        tap(R.id.btnStartUp)
        // With no lives, the start opens the energy dialog instead of a round.
        assertTrue(shown(R.id.btnWatchVideo))
        tapAndWait(R.id.btnWatchVideo) { view<TextView>(R.id.tvLives).text.toString() == "5" }
        assertEquals("免费领能量成功", ShadowToast.getTextOfLatestToast())
        assertFalse(shown(R.id.btnWatchVideo))
        // With lives after the run, the start opens the normal round (once the gold's flight has
        // stopped every flight, the start's too).
        idle(3)
        tap(R.id.btnStartUp)
        // peekNextStartedActivity leaves the intent in place, so startedNext below still gets it.
        until { shadowOf(app).peekNextStartedActivity() != null }
        // The started intent names the fragment class in its "fragment" extra.
        assertEquals(AnswerQYFragment::class.java.name, startedNext().getStringExtra("fragment"))
    }

    @Test
    fun signUpFromTheLimitedActivityDialogStartsTheRun() {
        val fragment = openQuiz()
        // tvPassed showing means the sign-up has started the run.
        tapAndWait(R.id.btnSignUp) { shown(R.id.tvPassed) }
        assertTrue(ShadowToast.showedToast("报名成功"))
        // A second sign-up is refused: the server answers with no result.
        fragment.mViewModel.requestSignupActivity()
        idleUntil { ShadowToast.getTextOfLatestToast() == "报名失败" }
    }

    @Test
    fun dailySignInListsTheDaysAndSigningGrantsTheRewardOnce() {
        val fragment = openQuiz()
        tap(R.id.closeIcon)
        idleUntil { shown(R.id.btnSignIn) }
        assertEquals(7, view<android.widget.LinearLayout>(R.id.llDays).childCount)
        // Signing in raises the balance from ¥0.00 to ¥0.10.
        tapAndWait(R.id.btnSignIn) { view<TextView>(R.id.tvBalance).text.toString() == "¥0.10" }
        assertFalse(shown(R.id.btnSignIn))
        // A repeat sign-in, called straight on the view model, must end with the failure toast.
        fragment.mViewModel.signIn("0", "1")
        idleUntil { ShadowToast.getTextOfLatestToast() == "签到失败！" }
    }

    /** A won run: its result offers the withdraw, through the phone binding and the withdraw way. */
    private fun wonRunToTheSmsCode(): String {
        signUp()
        play(RoundPaths.GOAL)
        openQuiz()
        // A run won before opening makes the result popup with btnConfirm appear without any tap.
        idleUntil { shown(R.id.btnConfirm) }
        assertEquals("挑战成功", view<TextView>(R.id.tvTitle).text.toString())
        tap(R.id.btnConfirm)
        // The phone is entered before the code is requested, and the log is then searched for the
        // same number.
        view<EditText>(R.id.etPhone).setText("13800001234")
        // The stand-in sends the SMS to its log.
        val log = java.io.ByteArrayOutputStream()
        val out = System.out
        // System.out is swapped only for the wait and is restored in finally, even if the wait
        // throws.
        System.setOut(java.io.PrintStream(log, true))
        try {
            tapAndWait(R.id.stvGetCode) { log.toString().contains("SMS to 13800001234") }
        } finally {
            System.setOut(out)
        }
        // Takes the first run of digits after "验证码 " in the captured output; !! throws if no code
        // was logged.
        return Regex("验证码 (\\d+)").find(log.toString())!!.groupValues[1]
    }

    @Test
    fun resultWithdrawBindsThePhoneTakesAlipayAndApplies() {
        val code = wonRunToTheSmsCode()
        // Picks a code that is always wrong: "1111", or "2222" when the real code is "1111".
        view<EditText>(R.id.etCode).setText(if (code == "1111") "2222" else "1111")
        tapAndWait(R.id.btnSubmit) { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        view<EditText>(R.id.etCode).setText(code)
        tapAndWait(R.id.btnSubmit) { shown(R.id.tvAli) }
        tapAndWait(R.id.tvAli) { ShadowToast.getTextOfLatestToast() == "绑定支付宝成功" }
        // After the withdraw is applied, both the unwithdrawn marker and the Alipay option are
        // gone.
        tapAndWait(R.id.btnConfirm) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.apply_withdraw_success) }
        assertFalse(shown(R.id.lavUnWithdraw))
        assertFalse(shown(R.id.tvAli))
    }

    @Test
    fun resultWithdrawTakesWeChatWhoseUserTheOpenApiGivesAndApplies() {
        installWeChat(app)
        val code = wonRunToTheSmsCode()
        view<EditText>(R.id.etCode).setText(code)
        tapAndWait(R.id.btnSubmit) { shown(R.id.tvWx) }
        tap(R.id.tvWx)
        // weChatAnswers is called after tvWx is tapped and before waiting on the bind toast.
        weChatAnswers(app)
        idleUntil { ShadowToast.getTextOfLatestToast() == "绑定微信成功" }
        tapAndWait(R.id.btnConfirm) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.apply_withdraw_success) }
        assertFalse(shown(R.id.tvWx))
    }

    @Test
    fun gameTasksClaimARewardAndGoToSignIn() {
        post(call = ApiClient.service::signInCycle)
        openQuiz()
        tap(R.id.closeIcon)
        tap(R.id.lavTask)
        idleUntil { shown(R.id.stv_btn) }
        // text() throws while no matching view exists, so runCatching counts that as not shown.
        tapAndWait(R.id.tvTabSecond) { runCatching { text("每日签到").isShown }.getOrDefault(false) }
        // The sign-in task is done: its reward is claimed and the home shows it.
        (text("每日签到").parent as View).findViewById<View>(R.id.stv_btn).performClick()
        // After signInCycle the balance reaches ¥0.40 once the 0.30 reward is claimed.
        idleUntil { view<TextView>(R.id.tvBalance).text.toString() == "¥0.40" }
        assertEquals("恭喜您领了0.30元", ShadowToast.getTextOfLatestToast())
        // The task list closes after the claim.
        assertFalse(shown(R.id.recyclerView))
    }

    @Test
    fun rankingListsTheLevelAndGoldTabsWithTheUsersOwnRank() {
        post(call = ApiClient.service::signInCycle)
        play(3)
        openQuiz()
        tap(R.id.closeIcon)
        tapAndWait(R.id.tvRanking) { shown(R.id.tvRank) && view<TextView>(R.id.tvRank).text.isNotEmpty() }
        // Playing three levels shows up as 已闯3关 on the level tab.
        assertEquals("已闯3关", view<TextView>(R.id.tvRank).text.toString())
        tap(R.id.tvTabGold)
        assertEquals("已获0.10元", view<TextView>(R.id.tvRank).text.toString())
    }

    @Test
    fun tabBarSwitchesToTheQuizTab() {
        val fragment = openQuiz()
        assertTrue(fragment.isVisible)
        // The tab bar belongs to HomeActivity's own layout, which is why the walk module's R is
        // used.
        val bar = page.findViewById<android.widget.LinearLayout>(com.garrilix.walk.R.id.llHomeTabs)
        (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == "走路" }.performClick()
        idle()
        assertFalse(fragment.isVisible)
        text("闯关").performClick()
        idle()
        assertTrue(fragment.isVisible)
    }
}
