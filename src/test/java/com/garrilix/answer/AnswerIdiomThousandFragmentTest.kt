/*
 * Runs AnswerIdiomThousandFragment in a hosted activity against a RoundUser. Tests set fields on
 * it (level, lives, nextLifeAt, packsTaken, runEnd, partTimeUntil) before opening and read level,
 * lives, skipsLeft, fastNum and packsTaken afterwards. open returns once the idiom grid has a
 * blank and the key pad has keys. Tests then fill cells with keys, tap buttons and move time on
 * with pass, checking the grid and pad items, dialogs, toasts and the user's fields. The screen is
 * fixed at 360x640dp xhdpi, and closeHosted runs after each test.
 */
package com.garrilix.answer

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AnswerIdiomThousandFragmentTest {
    @After
    fun close() = closeHosted()

    /**
     * Returns only once both lists have content; a grid item with isSpace marks a blank.
     */
    private fun open(user: RoundUser): Activity = host(AnswerIdiomThousandFragment()).also { a ->
        until { a.items<IdiomCharsBean.GridsBean>(R.id.idiomRv).any { it.isSpace } && a.items<AnswerKeyBean>(R.id.answerLLy).isNotEmpty() }
    }

    private fun Activity.grid() = items<IdiomCharsBean.GridsBean>(R.id.idiomRv)
    private fun Activity.keys() = items<AnswerKeyBean>(R.id.answerLLy)

    @Test
    fun theLevelLoadsAndFillingEveryIdiomLoadsTheNext() {
        val user = RoundUser()
        val a = open(user)
        // The grid holds 81 cells.
        pass(1)
        assertEquals(81, a.grid().size)
        assertEquals("5", a.findViewById<TextView>(R.id.infoTv).text.toString())
        assertTrue(a.texts().any { it.startsWith("倒计时:") })
        // The pad holds one key for each blank plus three spare keys.
        assertEquals(a.blanks(R.id.idiomRv).size + 3, a.keys().size)
        // A filled cell taps clear and its key comes back.
        val (cell, first) = a.blanks(R.id.idiomRv).first()
        // Picks a key whose text differs from the first blank's right key, so the fill is wrong
        // and the cell can still be cleared.
        val other = a.keys().first { it.answer_str != first.rightKey }.answer_str
        a.fill(R.id.idiomRv, R.id.answerLLy, cell, other)
        assertTrue(a.keys().any { it.isHide && it.id == first.id })
        a.tapItem(R.id.idiomRv, cell)
        assertEquals("", a.grid()[cell].idiom)
        assertTrue(a.keys().none { it.isHide })
        // Filling every blank with its right key finishes the level.
        for ((position, blank) in a.blanks(R.id.idiomRv)) a.fill(R.id.idiomRv, R.id.answerLLy, position, blank.rightKey)
        // A spare key tapped before the level is sent checks the finished level again: the next stays to solve.
        a.tapItem(R.id.answerLLy, a.keys().indexOfFirst { !it.isHide })
        // Waits for level 2, a new grid with blanks and no filled blank.
        until { user.level == 2 && a.blanks(R.id.idiomRv).none { !it.second.idiom.isNullOrEmpty() } && a.grid().any { it.isSpace } }
        // Real time is slept here as well as simulated time passed below.
        Thread.sleep(2000)
        pass(2)
        assertEquals(2, user.level)
        // Starting from the 5 lives shown, clearing one level leaves 4.
        assertEquals(4, user.lives)
    }

    @Test
    fun aReloadChangesTheKeysThatTheRoundReadsOnlyWithThePad() {
        val a = open(RoundUser())
        // The fragment is found by type so that its private keyList can be read by reflection.
        val round = (a as FragmentActivity).supportFragmentManager.fragments.first { it is AnswerIdiomThousandFragment } as AnswerIdiomThousandFragment
        val keyList = AnswerIdiomThousandFragment::class.java.getDeclaredField("keyList").apply { isAccessible = true }
        settle()
        val shown = a.keys().toList()
        round.onClickAgainAnswer()
        // Task by task on the main thread until the pad shows the reloaded keys: the key list that a
        // grid tap, fast pass and the key guide read holds the pad's keys whenever one of them can run.
        val looper = shadowOf(Looper.getMainLooper())
        // Twenty seconds of wall-clock time bound the loop.
        val end = System.currentTimeMillis() + 20000
        // Keys are compared by identity, so the loop runs while any object from before the reload
        // is still on the pad.
        while (a.keys().any { k -> shown.any { it === k } }) {
            val keys = keyList.get(round) as List<*>
            // Between every two tasks, the fragment's keyList must hold the same objects as the
            // pad, in the same order.
            assertTrue(keys.size == a.keys().size && keys.indices.all { keys[it] === a.keys()[it] })
            // Runs one task at a time so the check falls between tasks, and sleeps 10 ms when the
            // looper is idle.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            check(System.currentTimeMillis() < end) { "timed out waiting" }
        }
    }

    @Test
    fun aWrongFillLeavesTheIdiomOpen() {
        val user = RoundUser()
        val a = open(user)
        val (cell, blank) = a.blanks(R.id.idiomRv).first()
        // Picks a key that matches no blank's right key at all.
        val wrong = a.keys().first { k -> a.blanks(R.id.idiomRv).none { it.second.rightKey == k.answer_str } }.answer_str
        a.fill(R.id.idiomRv, R.id.answerLLy, cell, wrong)
        Thread.sleep(2000)
        pass(1)
        assertFalse(a.grid()[cell].isComplete)
        assertEquals(wrong, a.grid()[cell].idiom)
        assertEquals(1, user.level)
        assertTrue(blank.rightKey != wrong)
    }

    @Test
    fun theLevelRedPackOpensByVideoAndPaysItsReward() {
        val user = RoundUser()
        // Starting at level 6, the red pack opened here is recorded as 5 in packsTaken.
        user["level"] = 6
        val a = open(user)
        pass(1)
        until { dialogTexts().contains("闯关红包") }
        tapInDialog(R.id.tipOkTv)
        until { (user["packsTaken"] as Set<*>).contains(5) && a.texts().contains("恭喜获得100金币") }
        a.window.decorView.rootView.findViewById<View>(R.id.tipOkTv).tap()
        until { !a.texts().contains("恭喜获得100金币") }
        assertTrue((user["packsTaken"] as Set<*>).contains(5))
    }

    @Test
    fun theEndOfTheRunGoesBackOnce() {
        val user = RoundUser()
        // runEnd lies a second in the past, so the run has already ended when the page opens.
        user["runEnd"] = System.currentTimeMillis() / 1000 - 1
        val a = open(user)
        pass(3)
        assertTrue(a.isFinishing)
        assertEquals(true, eventViewModel.finishCgEvent.value)
    }

    /**
     * Falls back to the text of a toast with a custom view when the toast has no plain text.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun adSkipAddALifeAndFastPassGoThroughTheirVideosAndCounts() {
        val user = RoundUser()
        val a = open(user)
        a.findViewById<View>(R.id.buttonIv10).tap()
        pass(2)
        until { user.level == 2 }
        // One skip leaves skipsLeft at 2.
        assertEquals(2, user["skipsLeft"])
        pass(6)
        a.findViewById<View>(R.id.infoIv).tap()
        until { user.lives == 6 }
        a.findViewById<View>(R.id.labelIv).tap()
        // The fast pass lowers fastNum to 2, and the pad's auto-click key is the right key of the
        // selected cell.
        until { user["fastNum"] == 2 && a.keys().any { it.isAutoClick } }
        val selected = a.grid().first { it.isSelect }
        assertEquals(selected.rightKey, a.keys().first { it.isAutoClick }.answer_str)
    }

    @Test
    fun withoutLivesTheFastPassIsRefusedAndTheKeysAreOff() {
        val user = RoundUser()
        user["lives"] = 0
        // With no lives and the next life 300 seconds away, the fast pass is refused and fastNum
        // stays at 3.
        user["nextLifeAt"] = System.currentTimeMillis() / 1000 + 300
        val a = open(user)
        a.findViewById<View>(R.id.labelIv).tap()
        assertEquals("能量值不足!", toast())
        assertEquals(3, user["fastNum"])
        assertTrue(a.keys().none { it.isKeyEnable })
    }

    @Test
    fun theDailySignInFromTheRoundGrantsItsReward() {
        val user = RoundUser()
        val a = open(user)
        a.findViewById<View>(R.id.buttonIv9).tap()
        until { a.window.decorView.rootView.findViewById<View>(R.id.btnSignIn) != null }
        a.window.decorView.rootView.findViewById<View>(R.id.btnSignIn).tap()
        until { toast() == "恭喜获得能量+10" }
        // The sign-in reward of 10 energy takes infoTv from 5 to 15.
        until { a.findViewById<TextView>(R.id.infoTv).text.toString() == "15" }
        pass(2)
        a.findViewById<View>(R.id.buttonIv9).tap()
        // Opened again, the sign-in button is disabled.
        until { a.window.decorView.rootView.findViewById<View>(R.id.btnSignIn)?.isEnabled == false }
    }

    @Test
    fun howToPlayAndTheWithdrawReminderShowTheirDialogs() {
        val user = RoundUser()
        user["level"] = 11
        // Level 11 with pack 10 already taken makes the withdraw reminder show on open. The set is
        // cast to MutableSet so it can be added to.
        user["packsTaken"].let { (it as MutableSet<Int>).add(10) }
        val a = open(user)
        until { dialogTexts().contains("提现提醒") }
        tapInDialog(R.id.tipOkTv)
        pass(2)
        a.findViewById<View>(R.id.buttonIv16).tap()
        until { dialogTexts().contains("玩法说明") }
    }

    @Test
    fun partTimeLocksThePageAndBackStays() {
        val user = RoundUser()
        // partTimeUntil lies 60 seconds ahead, so the page opens in the part-time lock.
        user["partTimeUntil"] = System.currentTimeMillis() / 1000 + 60
        val a = open(user)
        pass(2)
        assertTrue(a.findViewById<View>(R.id.partProgressView).isShown)
        assertFalse(a.findViewById<View>(R.id.infoLayout).isShown)
        a.onBackPressed()
        until { true }
        // Back leaves the page open; only the retain dialog's cancelIv finishes it.
        assertFalse(a.isFinishing)
        // The part-time retain dialog: its cancel leaves.
        a.window.decorView.rootView.findViewById<View>(R.id.cancelIv).tap()
        assertTrue(a.isFinishing)
    }

    @Test
    fun theFirstUseGuidesComeOnceEachInTheirTurn() {
        // With guides unseen and no lives, the no-lives guides come first.
        val user = RoundUser(guidesSeen = false)
        user["lives"] = 0
        user["nextLifeAt"] = System.currentTimeMillis() / 1000 + 300
        val a = host(AnswerIdiomThousandFragment())
        val round = (a as FragmentActivity).supportFragmentManager.fragments.first { it is AnswerIdiomThousandFragment } as AnswerIdiomThousandFragment
        val decor = a.window.decorView as ViewGroup
        // The guide is the child of the decor view whose class name contains "Guide".
        fun guide() = (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it.javaClass.name.contains("Guide") }
        fun shows(tip: Int) = guide() != null && a.texts().contains(a.getString(tip))
        // The guide that shows of [tips], dismissed by a tap beside it; then the page loads again,
        // unless the next guide already shows.
        fun next(tips: List<Int>, shown: () -> Unit = {}): Int {
            until { tips.any { shows(it) } }
            val tip = tips.first { shows(it) }
            // A load offers the fast-pass guide half a second later (real time): once this guide
            // went, it would show in the next one's place. Without lives nothing else waits.
            if (user.lives == 0) until { delaysDone() }
            settle()
            shown()
            // A DOWN then an UP at (1, 1) dispatched to the guide.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { guide()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
            until { !shows(tip) }
            // The key guide's dismissal taps the key it shows, which fills the selected blank.
            if (tip == R.string.answer_guide_key) until { a.grid().any { it.isSpace && it.idiom == it.rightKey } }
            pass(2)
            // The round is reloaded only when no next guide is already showing.
            if (guide() == null) round.onClickAgainAnswer()
            return tip
        }
        // Without lives: sign-in, then the ad skip, then the lottery.
        next(listOf(R.string.answer_guide_sign_in))
        next(listOf(R.string.answer_guide_ad_pass))
        next(listOf(R.string.answer_guide_lottery)) { user["lives"] = 5 }
        // With lives: the key guide and the fast-pass guide, whichever comes first; the latter's dismissal uses a fast pass.
        val both = listOf(R.string.answer_guide_key, R.string.answer_guide_fast_pass)
        // The inner call returns whichever of the two guides showed first, and the outer call then
        // waits for the other.
        next(both - next(both))
        // Dismissing the fast-pass guide uses one fast pass, which brings fastNum to 2.
        until { user["fastNum"] == 2 }
        // After all the guides, all five guide keys must be saved as true.
        assertTrue(listOf("KEY_AL_PAGE_GUIDE_1", "KEY_AL_PAGE_GUIDE_2", "KEY_AL_PAGE_GUIDE_3", "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE",
            "KEY_ANSWER_GUIDE_2").all { SpHelper.getBoolean(it, false) })
    }
}
