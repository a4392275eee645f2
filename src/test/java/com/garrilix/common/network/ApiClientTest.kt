package com.garrilix.common.network

import android.os.Looper
import backend.Backend
import com.garrilix.common.R
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.mvvm.CallbackObserver
import com.garrilix.common.network.mvvm.SuccessObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ViewModelRequest

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val viewModel = BaseViewModel()
    private lateinit var baseUrl: String

    @Before
    fun startBackend() {
        baseUrl = Backend.start()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_url), baseUrl)
    }

    /** Runs the main looper until [done] or 10 s, as the HTTP answer arrives on another thread. */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer within 10 s", done())
    }

    @Test
    fun successReachesTheStandInAndDeliversTheParsedBeanOnTheMainThread() {
        var result: ToolWalkUserModel.Result? = null
        var onMain = false
        ViewModelRequest.create(viewModel).requestToolUser(SuccessObserver {
            onMain = Looper.myLooper() == Looper.getMainLooper()
            result = it
        })
        awaitMain { result != null }

        assertTrue(onMain)
        val menu = result!!.aboutList
        assertTrue(menu.map { it.text }.containsAll(listOf("注销账户", "检查更新", "关于我们")))
        assertTrue(menu.any { it.url.startsWith("${baseUrl}h5/") })
        assertTrue(menu.last().isEnd)
        assertFalse(menu.first().isEnd)
        assertTrue(result!!.userImg.startsWith(baseUrl))
    }

    @Test
    fun refusedRequestToastsTheServersMessageAndReportsTheFailure() {
        var failure: RequestFailModel? = null
        var succeeded = false
        RequestRepository.api(viewModel).sendVerifyCode("123", CallbackObserver({ succeeded = true }, { failure = it }))
        awaitMain { failure != null }

        assertFalse(succeeded)
        assertNotNull(failure)
        assertEquals(RequestFailModel(true, 400, "请输入正确的手机号"), failure)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
    }
}
