package com.garrilix.answer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment
import com.garrilix.common.widget.wheelsurfview.WheelSurfView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The quiz lottery, opened as the round opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AnswerLotteryTest {
    @After
    fun close() {
        // Cleared after each test, so a prize set by one test never fixes the next test's draw.
        System.clearProperty("backend.lotteryPrize")
        closeHosted()
    }

    private fun open(draws: Int): Activity = host(AnswerLotteryFragment()).also { a ->
        until { a.texts().containsAll(listOf("(${draws}次)", "今日还剩余${draws}次机会", "看视频抽奖励")) }
    }

    /**
     * Returns null while the view is absent, so until can poll for dialog views that only show
     * later.
     */
    private fun Activity.decor(id: Int): View? = window.decorView.rootView.findViewById(id)

    @Test
    fun aDrawTurnsTheWheelToItsSlotAndTheRefusedDoubleIsClaimedByVideoFromTheRetainDialog() {
        val user = RoundUser()
        System.setProperty("backend.lotteryPrize", "6")
        val a = open(5)
        a.findViewById<View>(R.id.clLotteryBtn).tap()
        until { a.decor(R.id.doubleTv)?.isShown == true }
        val angle = WheelSurfView::class.java.getDeclaredField("angle").apply { isAccessible = true }
        // Worked: 360 - 5.5 * 45 = 112.5. The angle is taken modulo 360, so whole turns of the
        // wheel do not count, within 0.01 degrees.
        assertEquals(360 - 5.5f * 45, angle.getFloat(a.findViewById(R.id.viewDiscRoulette)) % 360, 0.01f)
        assertTrue(a.texts().contains("+10"))
        // The user has 15 lives after the draw and 25 after the video claim below, a further 10.
        assertEquals(15, user.lives)
        a.decor(R.id.submitTv)!!.tap()
        until { a.decor(R.id.cancelIv)?.isShown == true }
        a.decor(R.id.submitIv)!!.tap()
        until { user.lives == 25 && a.texts().contains("(4次)") }
    }

    /** Marks [used] of today's draws as drawn, in the backend's own state (in the system class loader). */
    private fun RoundUser.drawn(used: Int) {
        val paths = ClassLoader.getSystemClassLoader().loadClass("backend.LotteryPaths")
        val today = paths.declaredMethods.first { it.name == "today" }.apply { isAccessible = true }
        val draws = today.invoke(paths.getField("INSTANCE").get(null), round)
        draws.javaClass.getMethod("setUsed", Int::class.java).apply { isAccessible = true }.invoke(draws, used)
    }

    @Test
    fun theLastDrawOfTheDayTurnsTheButtonOff() {
        // Four draws are marked used before the screen opens, so it shows one left.
        RoundUser().drawn(4)
        System.setProperty("backend.lotteryPrize", "3")
        val a = open(1)
        a.findViewById<View>(R.id.clLotteryBtn).tap()
        until { a.texts().contains("明日再来") && a.decor(R.id.moneyTv)?.isShown == true }
        assertFalse(a.findViewById<View>(R.id.clLotteryBtn).isEnabled)
        assertTrue(a.texts().contains("账户余额：0.10元"))
    }

    @Test
    fun theFeedAdShowsInItsContainer() {
        RoundUser()
        val a = open(5)
        until { a.findViewById<ViewGroup>(R.id.flAdContainer).childCount > 0 }
    }
}
