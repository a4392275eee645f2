/*
 * Robolectric tests of the idiom round screen, hosted by host as a fragment or built as
 * AnswerQYActivity, each on a fresh RoundUser whose round state the tests read and set. loaded
 * tells when a level has arrived: the grid holds a blank and the key list is filled. fill answers
 * a blank by tapping its cell, then the free key that holds the right character. The back dialogs
 * are driven by their buttons. close destroys each hosted screen, so its EventBus registrations
 * end with the test.
 */
package com.garrilix.answer

import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AnswerQYFragmentTest {
    @After
    fun close() = closeHosted()

    private fun Activity.loaded() = items<IdiomCharsBean.GridsBean>(R.id.recyclerView).any { it.isSpace } &&
            items<AnswerKeyBean>(R.id.leftList).isNotEmpty()

    private fun Activity.decor(id: Int): View? = window.decorView.rootView.findViewById(id)

    @Test
    fun theNormalRoundPlaysItsLevelAndItsBackOffersTheServersChoice() {
        val user = RoundUser()
        val a = host(AnswerQYFragment())
        until { a.loaded() }
        pass(1)
        // Every blank filled (a cell that two idioms share once): the answer goes in and the next level loads.
        for ((cell, blank) in a.blanks(R.id.recyclerView).distinctBy { it.second.id }) a.fill(R.id.recyclerView, R.id.leftList, cell, blank.rightKey)
        // The next level has loaded when the user's level is 2 and none of the new blanks holds a
        // character yet.
        until { user.level == 2 && a.loaded() && a.blanks(R.id.recyclerView).all { it.second.idiom.isNullOrEmpty() } }
        a.findViewById<View>(R.id.backImage).tap()
        until { a.texts().contains("今日还未签到，签到可领能量") }
        a.decor(R.id.cancelBtnIv)!!.tap()
        assertTrue(a.isFinishing)
    }

    @Test
    fun aKeyTappedAfterACorrectFillWithNoCellTappedLeavesThatCell() {
        val user = RoundUser()
        // From level 3 each idiom has two blanks, so one right character completes none (a cell
        // that two idioms share is in the list once for each).
        user["level"] = 3
        val a = host(AnswerQYFragment())
        until { a.loaded() }
        pass(1)
        val (cell, blank) = a.blanks(R.id.recyclerView).first()
        a.fill(R.id.recyclerView, R.id.leftList, cell, blank.rightKey)
        // A visible key that is not the right character, tapped without selecting any cell first.
        a.tapItem(R.id.leftList, a.items<AnswerKeyBean>(R.id.leftList).indexOfFirst { !it.isHide && it.answer_str != blank.rightKey })
        pass(1)
        // Every grid item with the blank's id still holds the right character; a cell that two
        // idioms share appears twice.
        assertTrue(a.items<IdiomCharsBean.GridsBean>(R.id.recyclerView).filter { it.id == blank.id }.all { it.idiom == blank.rightKey })
    }

    @Test
    fun answerQYActivityHostsTheSameScreenAndBackAsksFirst() {
        val user = RoundUser()
        // Built directly rather than through host, and added to hosted so that close still
        // destroys it.
        val a = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().also { hosted += it }.get()
        until { a.loaded() }
        assertEquals(1, user.level)
        a.onBackPressed()
        until { a.decor(R.id.submitBtnIv)?.isShown == true }
        assertTrue(!a.isFinishing)
        a.decor(R.id.submitBtnIv)!!.tap()
        until { a.texts().contains("立即签到") }
    }

    @Test
    fun theLotteryButtonOpensTheLotteryAndBackInPartTimeAsksToStay() {
        val user = RoundUser()
        // In epoch seconds, so part time ends one minute from now.
        user["partTimeUntil"] = System.currentTimeMillis() / 1000 + 60
        val a = host(AnswerQYFragment())
        until { a.loaded() }
        a.findViewById<View>(R.id.imageView).tap()
        // The lottery is started as an activity whose fragment extra names the lottery fragment's
        // class.
        assertEquals(AnswerLotteryFragment::class.java.name, shadowOf(a).nextStartedActivity.getStringExtra("fragment"))
        a.findViewById<View>(R.id.backImage).tap()
        a.decor(R.id.submitIv)!!.tap()
        assertFalse(a.isFinishing)
        a.findViewById<View>(R.id.backImage).tap()
        a.decor(R.id.cancelIv)!!.tap()
        assertTrue(a.isFinishing)
    }
}
