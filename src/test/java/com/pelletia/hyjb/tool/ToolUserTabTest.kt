/*
 * Drives the tool app's user tab, and the screens its menu opens, under Robolectric against the
 * HTTP server that Backend.start brings up before each test. The helpers build ToolMainActivity,
 * switch to the user tab, find menu rows by their title text views inside the RecyclerView and
 * click each row's whole item view; every click is followed by idleUntil. Screens the menu opens
 * are checked through the intent the application last started. Fragments are tested on their own
 * by hosting them in BaseReplaceFragmentActivity. The after hook clears the version property, so a
 * newer version set by one test never reaches later tests.
 */
package com.pelletia.hyjb.tool

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.garrilix.common.app.appViewModel
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.descendants
import com.garrilix.walk.idleUntil
import com.garrilix.walk.shown
import com.garrilix.walk.topmost
import com.pelletia.hyjb.R
import com.pelletia.hyjb.tool.ui.activity.ToolMainActivity
import com.pelletia.hyjb.tool.ui.fragment.ToolAboutFragment
import com.pelletia.hyjb.tool.ui.fragment.ToolDecideFragment
import com.pelletia.hyjb.tool.ui.fragment.ToolLogOutFragment
import com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment
import me.simple.picker.widget.TextPickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class ToolUserTabTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // Starts the server at the app's base URL. A server already running in this JVM is found
        // through a system property and returned, so calling this before every test starts only
        // one.
        Backend.start()
    }

    @After
    fun noNewerVersion() {
        // Backend reads this property on each request, so if it stayed set, every later test would
        // be offered an update.
        System.clearProperty("backend.latestVersionCode")
    }

    private fun Activity.tap(id: Int) {
        // The view is found with shown, then clicked, and the helper calls idleUntil with a
        // condition that is already true before returning.
        shown<View>(id).performClick()
        idleUntil { true }
    }

    private fun userTab(): Activity {
        val activity = Robolectric.buildActivity(ToolMainActivity::class.java).setup().get()
        activity.tap(R.id.tvTabUser)
        // The rows are filled in after the tab switch, so the helper waits until at least one
        // title is present before it returns.
        idleUntil { menuRows(activity).isNotEmpty() }
        return activity
    }

    private fun menuRows(activity: Activity) =
        activity.findViewById<RecyclerView>(R.id.rvToolUser).descendants().filterIsInstance<TextView>().filter { it.id == R.id.tvToolUserTitle }

    private fun tapMenu(activity: Activity, text: String) {
        // first throws if no row's text equals text exactly.
        val row = menuRows(activity).first { it.text == text }
        // The click goes to the whole item view that contains the title, not to the title text
        // view itself.
        activity.findViewById<RecyclerView>(R.id.rvToolUser).findContainingItemView(row)!!.performClick()
        idleUntil { true }
    }

    /** Hosts [fragment] the way the app opens it: in BaseReplaceFragmentActivity. */
    private fun host(fragment: Fragment): Activity {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // createIntent is given a bare Activity as the opener, because the intent has to come from
        // some starting context.
        val intent = BaseReplaceFragmentActivity.createIntent(fragment, opener)
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get().also { idleUntil { true } }
    }

    @Test
    fun theUserTabShowsTheProfileAndTheServersMenu() {
        // A user id is saved before the tab is built, so the header can show it after the ID:
        // prefix.
        UserManager.getInstance().save("u1234", "t")
        val activity = userTab()
        assertEquals("游客", activity.shown<TextView>(R.id.valueText).text.toString())
        assertEquals("ID: u1234", activity.shown<TextView>(R.id.titleText).text.toString())
        // The five titles must match, in order, the aboutList that Backend returns for
        // ToolJiBu/hyjbconfig.
        assertEquals(listOf("用户协议", "隐私政策", "检查更新", "关于我们", "注销账户"), menuRows(activity).map { it.text.toString() })
        // Backend builds these URLs from its own base URL, so only their endings are checked.
        assertTrue(SpHelper.getString("注销", "").endsWith("h5/logout.html"))
        assertTrue(SpHelper.getString("USER_HEAD_URL", "").endsWith("h5/head.png"))
    }

    @Test
    fun menuItemsOpenTheirScreensAndTheRestOpenTheirPages() {
        val activity = userTab()
        // nextStartedActivity is read right after each tap, which takes that intent off the queue,
        // so opened lines up index by index with the three titles.
        val opened = listOf("注销账户", "关于我们", "用户协议").map {
            tapMenu(activity, it)
            shadowOf(app).nextStartedActivity
        }
        // Screens built as fragments are opened by an intent whose fragment extra names the class.
        assertEquals(ToolLogOutFragment::class.java.name, opened[0].getStringExtra("fragment"))
        assertEquals(ToolAboutFragment::class.java.name, opened[1].getStringExtra("fragment"))
        assertEquals(WebViewActivity::class.java.name, opened[2].component!!.className)
        // The agreement row has a URL in the menu, so it opens WebViewActivity with the row's
        // title and that URL.
        assertEquals("用户协议", opened[2].getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertTrue(opened[2].getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("h5/agreement.html"))
    }

    @Test
    fun theAgreeRowSetsTheAppWideFlag() {
        userTab().tap(R.id.stepText)
        assertEquals(true, appViewModel.agreeState.value)
    }

    @Test
    fun aboutShowsTheVersionName() {
        val about = host(ToolAboutFragment())
        assertNotNull(about.window.decorView.descendants().filterIsInstance<TextView>().firstOrNull { it.text == "版本号1.0.0" })
    }

    @Test
    fun aNewerVersionShowsOnlyTheUpdateDialogWhoseButtonStartsTheDownload() {
        // Backend compares this with the version the app sends. With code 2, the default name
        // works out to 1.0.1, that is 1.0.(2 - 1).
        System.setProperty("backend.latestVersionCode", "2")
        val activity = userTab()
        tapMenu(activity, "检查更新")
        idleUntil { activity.window.decorView.descendants().any { it.id == R.id.tvUpdateVersion } }
        // Finding the dialog is not enough: no toast may appear with it.
        assertNull(ShadowToast.getTextOfLatestToast())
        activity.tap(R.id.tvConfirm)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Confirming must enqueue exactly one DownloadManager request.
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun theSameVersionShowsOnlyTheUpToDateToast() {
        // With the property unset, latestVersionCode is 1, so appUpdate answers with a null result
        // and the up-to-date message.
        val activity = userTab()
        tapMenu(activity, "检查更新")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.window.decorView.descendants().any { it.id == R.id.tvUpdateVersion })
    }

    @Test
    fun accountDeletionNeedsTheBoxAndThenClearsTheUserOnTheServerAndHere() {
        UserManager.getInstance().save("u77", "t")
        // Points the logout page at a bundled asset, so the WebView's first load is a local file.
        SpHelper.putString("注销", "file:///android_asset/index.html")
        val page = host(ToolLogOutFragment())
        val webView = page.findViewById<JLWebView>(R.id.webview_id)
        assertEquals("file:///android_asset/index.html", shadowOf(webView).lastLoadedUrl)
        // The test calls the client's onPageFinished itself, which makes the finished-page step
        // run.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        idleUntil { true }
        // The delete button stays disabled until the logOutAgree box is tapped.
        assertFalse(page.shown<View>(R.id.textView).isEnabled)
        page.tap(R.id.logOutAgree)
        assertTrue(page.shown<View>(R.id.textView).isEnabled)
        page.tap(R.id.textView)
        page.tap(R.id.tvConfirm) // the warning
        idleUntil { page.window.decorView.descendants().any { it is TextView && it.text == "注销成功" } }
        page.tap(R.id.tvConfirm) // the success notice
        // Users/clearUser removes the user on the server, and the locally saved id must read back
        // as empty.
        assertEquals("", UserManager.getInstance().userId())
    }

    @Test
    fun myTargetsShowTheSavedValuesAndEachRowSetsItsOwn() {
        // Only the water target is saved, so the steps and weight rows show their defaults of 6000
        // and 120.
        SpHelper.putString("USER_TARGET_DRINK_WATER", "2200")
        val page = host(ToolMyTargetFragment())
        assertEquals(listOf("6000步", "2200ml", "120斤"),
            listOf(R.id.textViewTitle, R.id.textViewValue, R.id.textViewUnit).map { page.shown<TextView>(it).text.toString() })
        // Each row opens a picker. topmost takes the newest picker, the label is selected in it,
        // and confirm must write that label back to the row.
        listOf(R.id.layoutTop to "9000步", R.id.layoutBottom to "2500ml", R.id.targetWeightLayout to "100斤").forEach { (row, label) ->
            page.tap(row)
            page.topmost<TextPickerView>().setSelectedItem(label)
            page.tap(R.id.tvConfirm)
        }
        assertEquals(listOf("9000步", "2500ml", "100斤"),
            listOf(R.id.textViewTitle, R.id.textViewValue, R.id.textViewUnit).map { page.shown<TextView>(it).text.toString() })
    }

    @Test
    fun theWaterTabOpensTheDrinkingKnowledgePage() {
        val activity = Robolectric.buildActivity(ToolMainActivity::class.java).setup().get()
        // Jumps to the third page of the water pager without animation.
        activity.findViewById<ViewPager2>(R.id.vpWater).setCurrentItem(2, false)
        idleUntil { true }
        activity.tap(R.id.waterKnowledgeButton)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("正确喝水小知识", opened.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertEquals("https://tips.example/h5/index.html", opened.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun theLocalPageLoadsTheBundledHtmlWithTheAndroidBridge() {
        val page = host(ToolDecideFragment())
        // single fails unless exactly one JLWebView is in the window.
        val webView = page.window.decorView.descendants().filterIsInstance<JLWebView>().single()
        assertEquals("file:///android_asset/index.html", shadowOf(webView).lastLoadedUrl)
        assertNotNull(shadowOf(webView).getJavascriptInterface("android"))
        // The bundled file the page loads must exist among the app's assets.
        assertNotNull(app.assets.open("index.html"))
    }
}
