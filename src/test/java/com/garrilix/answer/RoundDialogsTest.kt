/*
 * Robolectric tests that show the answer module's dialogs, or one dialog's binding, on a plain
 * Activity. Each test checks what the dialog leaves behind: a stored preference, listener calls,
 * toasts, or the activity finishing. find looks views up from the activity window's root view, and
 * each tap goes through tap.
 */
package com.garrilix.answer

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBinding
import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.network.ApiResponse
import com.garrilix.walk.idleUntil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class RoundDialogsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own user and activity.
     */
    private val user = RoundUser()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Declared non-null, so an absent view fails at once with a NullPointerException.
     */
    private fun find(id: Int): View = activity.window.decorView.rootView.findViewById(id)

    @Test
    fun setupSwitchesTheMusicAndHasNoRulesWithoutALink() {
        val heard = ArrayList<String>()
        SetupDialog(activity, object : SetupDialog.MusicListener {
            override fun onMusicOn() { heard += "on" }
            override fun onMusicOff() { heard += "off" }
        }, AnswerHomeViewModel()).show()
        idleUntil { true }
        find(R.id.musicSwitch).tap()
        // The first tap turns the music off and stores false under KEY_OPEN_BG_MUSIC.
        assertFalse(SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true))
        find(R.id.musicSwitch).tap()
        // The listener heard both switches, in order.
        assertEquals(listOf("off", "on"), heard)
        find(R.id.rulesTv).tap()
        assertEquals("暂无链接", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theReceiverFormRefusesAnEmptyFieldAndGoesOnWhenFilled() {
        FillReceiverInfoDialog(activity, AnswerHomeViewModel()).show()
        idleUntil { true }
        // Submitted empty, the form is refused on the name field first.
        find(R.id.submitTv).tap()
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast())
        (find(R.id.etName) as EditText).setText("张三")
        (find(R.id.etPhone) as EditText).setText("13800138000")
        // A second of app time before the next submit, so the click throttle lets the tap through.
        pass(1)
        find(R.id.submitTv).tap()
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast())
        (find(R.id.etIdCard) as EditText).setText("11010519491231002X")
        pass(1)
        find(R.id.submitTv).tap()
        // With a name, a phone number and a well-formed ID number, the form goes on and the
        // activity finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTaskWithdrawBindingWithdrawsFromItsButtonAndClosesFromTheCross() {
        // Inflated without its dialog, so only the binding's listener wiring is tested.
        val binding = DataBindingUtil.inflate<DialogTaskWithdrawSuccessBinding>(
            LayoutInflater.from(activity), R.layout.dialog_task_withdraw_success, null, false
        )
        val heard = ArrayList<String>()
        binding.setListener(object : TaskWithdrawSuccessDialog.WithdrawListener {
            override fun onWithdrawClick() { heard += "withdraw" }
            override fun onDismissClick() { heard += "dismiss" }
        })
        // Applies the pending listener binding now; until it runs, the buttons' click handlers are
        // not set.
        binding.executePendingBindings()
        binding.btnAction.performClick()
        binding.ivClose.performClick()
        assertEquals(listOf("withdraw", "dismiss"), heard)
    }

    @Test
    fun theWithdrawWayOpensOnTheBoundWeChatWithNoWordOfEarlierBinds() {
        // The home says WeChat is bound; earlier binds in this view model failed.
        val vm = AnswerHomeViewModel()
        vm.homeResult.value = ApiResponse.success(AnswerHomeBean.Result(bind_wx = true))
        vm.wechatAuthState.value = false
        vm.alipayBindState.value = false
        val dialog = SelectWithdrawWayDialog(activity, vm).apply { show() }
        idleUntil { true }
        // tvWx must carry a plain ColorDrawable of this colour; any other background fails the
        // cast.
        assertEquals(0xFFFFCC80.toInt(), (find(R.id.tvWx).background as ColorDrawable).color)
        // No toast at all, even though the WeChat and Alipay bind states above are false.
        assertEquals(0, ShadowToast.shownToastCount())
        // The EventBus outlives the test, and this plain activity never destroys the dialog: left
        // on it, the dialog would trade a later test's WeChat code first.
        EventBus.getDefault().unregister(dialog)
    }
}
