/*
 * Drives MessageAuthActivity, opened for the wallet position, as a signed-in user. The test types
 * a phone number and asks for a code, then reads that code from what the SMS sender prints to
 * standard output. It first submits a different code and checks that the page stays open, then
 * submits the real code and expects exactly one successful UserVerityEvent on the EventBus. The
 * test body registers with the EventBus and close unregisters it, before the activity is torn
 * down.
 */
package com.garrilix.walk.auth

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.idleUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

/** Phone verification, as the wallet's one-pass fallback opens it. */
@RunWith(RobolectricTestRunner::class)
class MessageAuthActivityTest {
    private val verified = mutableListOf<UserVerityEvent>()
    private lateinit var page: ActivityController<MessageAuthActivity>

    @Before
    fun open() {
        // Saving a fresh id built from nanoTime makes each test run as a different signed-in user.
        UserManager.getInstance().save("auth${System.nanoTime()}", "t")
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageAuthActivity::class.java).putExtra("position", BindPositions.WALLET)
        page = Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup()
    }

    @Subscribe
    fun onVerified(event: UserVerityEvent) {
        verified += event
    }

    @After
    fun close() {
        EventBus.getDefault().unregister(this)
        page.pause().stop().destroy()
    }

    private fun tap(id: Int) = page.get().findViewById<View>(id).performClick()
    private fun type(id: Int, text: String) = page.get().findViewById<EditText>(id).setText(text)

    @Test
    fun sendsTheCodeRefusesAWrongOneAndVerifiesWithTheSentOne() {
        EventBus.getDefault().register(this)
        type(R.id.etPhone, "13900001234")
        // The stand-in sends the SMS to its log.
        val log = java.io.ByteArrayOutputStream()
        // The original stream is kept so the finally block can put it back even if the toast wait
        // times out.
        val out = System.out
        // Autoflush is on, so each printed line reaches the buffer before the regex reads it.
        System.setOut(java.io.PrintStream(log, true))
        try {
            tap(R.id.stvGetCode)
            idleUntil { ShadowToast.getTextOfLatestToast() == "获取成功" }
        } finally {
            System.setOut(out)
        }
        // The !! fails the test if no SMS line for this number was printed.
        val code = Regex("SMS to 13900001234: 验证码 (\\d+)").find(log.toString())!!.groupValues[1]
        // This picks a code that surely differs from the sent one: if 1111 was sent, 2222 is
        // typed, and otherwise 1111.
        type(R.id.etCode, if (code == "1111") "2222" else "1111")
        tap(R.id.btnSubmit)
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(page.get().isFinishing)
        type(R.id.etCode, code)
        tap(R.id.btnSubmit)
        idleUntil { page.get().isFinishing }
        // A single true means only the second submit posted an event, and that it succeeded.
        assertEquals(listOf(true), verified.map { it.isSuccess })
    }
}
