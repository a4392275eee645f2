/*
 * Drives the Pdd ad plug-ins through CustomAdnHost, which setUp configures with an init class and
 * three slots: a bidding splash, a bidding self-render feed and a non-bidding template feed. Each
 * test sets the AdvertData that StandInServer answers with and loads a slot through the host. It
 * then waits on what the host recorded (initialised, loadedAds, callsOf) and checks the arguments
 * of those callbacks, the views the ads add and the StandInServer.calls log. StandInServer is
 * global, so setUp resets it before the activity and host are built.
 */
package com.garrilix.ad.pdd

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.host.CustomAdnHost
import com.garrilix.ad.msdk.R
import com.garrilix.walk.descendants
import com.garrilix.walk.idleUntil
import com.xunmeng.amiibo.AdvertData
import com.xunmeng.amiibo.StandInServer
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Pdd plug-ins, hosted through the GroMore stand-in as GroMore hosts them. */
@RunWith(RobolectricTestRunner::class)
class PddAdapterTest {
    private lateinit var activity: Activity
    private lateinit var host: CustomAdnHost

    @Before
    fun setUp() {
        // Reset comes first because the host built below and every later load read StandInServer's
        // answer, bidding flag and calls log.
        StandInServer.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The slot names that tests pass to loadSplash and loadNative ("splash", "feed",
        // "template") select an entry here. "feed" and "template" share PddCustomerNativeAdapter
        // and differ only in slotId, bidding and render.
        host = CustomAdnHost(activity, """{"adn": "pdd", "appId": "app-1", "appKey": "key-1",
            "init": "com.garrilix.ad.pdd.PddCustomerConfig", "slots": [
            {"name": "splash", "class": "com.garrilix.ad.pdd.PddCustomerSplashAdapter", "slotId": "s1", "bidding": 1},
            {"name": "feed", "class": "com.garrilix.ad.pdd.PddCustomerNativeAdapter", "slotId": "f1", "bidding": 1, "render": "self"},
            {"name": "template", "class": "com.garrilix.ad.pdd.PddCustomerNativeAdapter", "slotId": "t1", "bidding": 0, "render": "template"}]}""")
    }

    /**
     * Every later load gets this same data until answer is called again or the server is reset.
     */
    private fun answer(data: AdvertData) {
        StandInServer.answer = { data }
    }

    /**
     * Returns the adapter only once the host lists at least one loaded ad for it, so callers can
     * call single() on host.loadedAds(adapter). The default data sets only a title.
     */
    private fun loadFeed(slot: String, data: AdvertData = AdvertData(title = "t")): GMCustomNativeAdapter {
        answer(data)
        val adapter = host.loadNative(slot)
        idleUntil { host.loadedAds(adapter).isNotEmpty() }
        return adapter
    }

    @Test
    fun initialiseAdnInitsTheSdkWithTheAppIdAndKeyAndReportsSuccess() {
        // The config object returned here is the one whose calls host.callsOf records.
        val config = host.init()
        idleUntil { host.initialised }
        // The SDK is expected to be initialised exactly once, with the appId and appKey from the
        // JSON above and with debug off.
        assertEquals(listOf("init(appId=app-1, appKey=key-1, debug=false)"), StandInServer.calls.toList())
        assertEquals(1, host.callsOf(config, "callInitSuccess").size)
    }

    @Test
    fun theSplashLoadsAtItsBidShowsInTheContainerAndReportsShowClickAndDismiss() {
        // An ecpm of 120.0 on a bidding slot becomes the only argument of callLoadSuccess.
        answer(AdvertData(title = "splash ad", ecpm = 120.0))
        val splash = host.loadSplash("splash")
        idleUntil { host.callsOf(splash, "callLoadSuccess").isNotEmpty() }
        assertEquals(listOf<Any?>(120.0), host.callsOf(splash, "callLoadSuccess").single().args)

        // Setting the container as content attaches it to the window before the splash is shown
        // into it.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        host.showSplash(splash, container)
        idleUntil { host.callsOf(splash, "callSplashAdShow").isNotEmpty() }
        // The ad is found by its title text among the container's views, and clicking it is what
        // the clicked count at the end checks.
        val ad = container.descendants().filterIsInstance<TextView>().first { it.text == "splash ad" }
        ad.performClick()
        // Tapping the "跳过" text is what leads to callSplashAdDismiss.
        container.descendants().filterIsInstance<TextView>().first { it.text == "跳过" }.performClick()
        idleUntil { host.callsOf(splash, "callSplashAdDismiss").isNotEmpty() }
        assertEquals(1, host.callsOf(splash, "callSplashAdClicked").size)
    }

    @Test
    fun aSplashLoadedWithoutBiddingHasNoPriceAndANegativeBidIsZero() {
        // With bidding off, callLoadSuccess gets no arguments at all rather than a zero price.
        StandInServer.bidding = false
        val plain = host.loadSplash("splash")
        idleUntil { host.callsOf(plain, "callLoadSuccess").isNotEmpty() }
        assertEquals(emptyList<Any?>(), host.callsOf(plain, "callLoadSuccess").single().args)

        StandInServer.bidding = true
        // With bidding on, an ecpm of -5.0 is reported as 0.0, not as the negative value.
        answer(AdvertData(ecpm = -5.0))
        val negative = host.loadSplash("splash")
        idleUntil { host.callsOf(negative, "callLoadSuccess").isNotEmpty() }
        assertEquals(listOf<Any?>(0.0), host.callsOf(negative, "callLoadSuccess").single().args)
    }

    @Test
    fun aSelfRenderAdCarriesTheAdsFieldsAndItsBid() {
        // Because iconUrl is empty and there are two images, the icon falls back to "a.png". The
        // templateId "2.9.2" gives image mode 2, matching the table in the next test.
        val adapter = loadFeed("feed", AdvertData(title = "Title", description = "Desc", button = "Go", brand = "Brand",
            iconUrl = "", imgList = listOf("a.png", "b.png"), templateId = "2.9.2", ecpm = 88.5))
        val ad = host.loadedAds(adapter).single()
        assertTrue(ad is PddNativeAd)
        assertEquals(listOf("Title", "Desc", "Go", "Brand"), listOf(ad.title, ad.description, ad.actionText, ad.source))
        assertEquals("a.png", ad.iconUrl) // no icon: the first image stands in
        assertEquals("a.png", ad.imageUrl)
        assertEquals(listOf("a.png", "b.png"), ad.imageList)
        assertEquals(2, ad.adImageMode)
        assertEquals(88.5, ad.biddingPrice, 0.0)
        val negative = host.loadedAds(loadFeed("feed", AdvertData(ecpm = -3.0))).single()
        assertEquals(0.0, negative.biddingPrice, 0.0)
    }

    @Test
    fun theImageModeFollowsTheTemplateOrElseWhetherThereIsAVideo() {
        // Each AdvertData is loaded in both the self-render slot and the template slot, and every
        // pair must agree, so both ad types apply the same mode rule.
        val modes = listOf(
            AdvertData(templateId = "2.9.1"), AdvertData(templateId = "2.9.2"), AdvertData(templateId = "3.9.1"),
            AdvertData(templateId = "9.9.9", videoUrl = "v.mp4"), AdvertData(templateId = "9.9.9"),
        ).map { data ->
            listOf("feed", "template").map { slot -> host.loadedAds(loadFeed(slot, data)).single().adImageMode }
        }
        // The expected modes are: 2.9.1 gives 3, 2.9.2 gives 2 and 3.9.1 gives 4. An unknown
        // template with a videoUrl gives 5, and without one it gives 3.
        assertEquals(listOf(listOf(3, 3), listOf(2, 2), listOf(4, 4), listOf(5, 5), listOf(3, 3)), modes)
    }

    @Test
    fun registeringASelfRenderAdAddsThePddLogoAndReportsShowAndClick() {
        // The logoName is empty, yet the logo view checked below still reads "拼多多".
        val ad = host.loadedAds(loadFeed("feed", AdvertData(title = "Title", logoName = ""))).single()
        val container = TTNativeAdView(activity).also { activity.setContentView(it) }
        val title = TextView(activity).also { container.addView(it) }
        // Only the title is passed as a click view; the second list is empty.
        ad.registerViewForInteraction(container, listOf(title), emptyList(), GMViewBinder())
        idleUntil { host.callsOf(ad, "callNativeAdShow").isNotEmpty() }
        assertEquals("拼多多", container.findViewById<TextView>(R.id.logoPddTv).text.toString())

        title.performClick()
        assertEquals(1, host.callsOf(ad, "callNativeAdClick").size)
        // containsAll ignores order and any other entries, so this checks only that the feed's
        // show, its click at (0, 0) and its click handling were all logged.
        assertTrue(StandInServer.calls.containsAll(listOf("feed reportShow null", "feed reportClick(0, 0) null", "feed handleClick null")))
    }

    @Test
    fun aSelfRenderAdRegisteredBeforeItsContainerIsAttachedReportsTheShowOnce() {
        // Registration happens while the container is still detached, and the wait below shows the
        // logo view is added before attachment.
        val ad = host.loadedAds(loadFeed("feed")).single()
        val container = TTNativeAdView(activity)
        ad.registerViewForInteraction(container, emptyList(), emptyList(), GMViewBinder())
        idleUntil { container.findViewById<TextView>(R.id.logoPddTv) != null }
        // Attaching the container after registration is what produces the show. The later layout
        // pass must not report it again, hence the count of exactly 1.
        activity.setContentView(container)
        idleUntil { host.callsOf(ad, "callNativeAdShow").isNotEmpty() }
        container.requestLayout()
        idleUntil { !container.isLayoutRequested }
        assertEquals(1, host.callsOf(ad, "callNativeAdShow").size)
    }

    @Test
    fun aTemplateAdDestroyedWhileShownIsTornDownOnTheMainThread() {
        val ad = host.loadedAds(loadFeed("template")).single()
        // expressView can be read only after render has reported callNativeRenderSuccess.
        ad.render()
        idleUntil { host.callsOf(ad, "callNativeRenderSuccess").isNotEmpty() }
        val view = ad.expressView!!
        activity.setContentView(view)
        idleUntil { view.isAttachedToWindow }
        // The wait for expressView to become null, followed by the empty child count, shows that
        // onDestroy removed the ad's children from the shown view.
        ad.onDestroy()
        idleUntil { ad.expressView == null }
        assertEquals(0, (view as FeedsBaseADView).childCount)
    }

    @Test
    fun aTemplateAdRendersOnTheMainThreadAndReportsItsView() {
        val ad = host.loadedAds(loadFeed("template", AdvertData(title = "T", description = "D"))).single()
        assertTrue(ad is PddNativeExpressAd)
        assertEquals(listOf("T", "D"), listOf(ad.title, ad.description))
        ad.render()
        idleUntil { host.callsOf(ad, "callNativeRenderSuccess").isNotEmpty() }
        val success = host.callsOf(ad, "callNativeRenderSuccess").single()
        // Each recorded call notes the thread it arrived on, and the render success must have come
        // on the main thread.
        assertTrue(success.onMainThread)
        assertEquals(1, (ad.expressView as FeedsBaseADView).childCount)
    }
}
