/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.example

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.host.CustomAdnHost
import com.xunmeng.amiibo.StandInServer

/**
 * The mediation's part, shown on one screen: it hosts the custom ADN of [CONFIG] as the
 * mediation would. It creates the init class by name and calls initializeADN; once the ADN
 * reports init success it loads the splash slot and shows it in a container, loads the
 * self-render feed slot and lays each ad out in a TTNativeAdView, registering it for interaction
 * and tapping it once as a user would, and loads the template feed slot, renders each ad and adds
 * its view. The log on screen (also printed) lists each call the adapters made back and each
 * loaded ad's fields, and, marked "sdk:", each call they made into the Pdd SDK stand-in.
 */
class CustomAdnExampleActivity : Activity() {
    private lateinit var host: CustomAdnHost
    private lateinit var logView: TextView
    private lateinit var splashBox: FrameLayout
    private lateinit var feedBox: LinearLayout
    private val main = Handler(Looper.getMainLooper())
    private val started = HashSet<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dp = resources.displayMetrics.density
        splashBox = FrameLayout(this)
        feedBox = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        logView = TextView(this).apply { textSize = 11f; setTextColor(Color.DKGRAY) }
        setContentView(ScrollView(this).apply {
            addView(LinearLayout(this@CustomAdnExampleActivity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding((8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt())
                addView(TextView(context).apply { text = "Custom ADN example: pdd"; textSize = 16f })
                addView(splashBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * dp).toInt()))
                addView(feedBox)
                addView(logView)
            })
        })
        host = CustomAdnHost(this, CONFIG)
        host.onLine = { line ->
            println(line)
            logView.append(line + "\n")
        }
        StandInServer.onCall = ::sdkLine
        host.init()
        whenTrue({ host.initialised }) { loadAll() }
    }

    private fun sdkLine(call: String) = host.log("  sdk: $call")

    private fun loadAll() {
        val splash = host.loadSplash("splash")
        whenTrue({ host.callsOf(splash, "callLoadSuccess").isNotEmpty() }) {
            host.showSplash(splash, splashBox)
            // A user taps the splash once it is up.
            whenTrue({ host.callsOf(splash, "callSplashAdShow").isNotEmpty() }) {
                ((splashBox.getChildAt(0) as? ViewGroup)?.getChildAt(0))?.let { tapFirst(it) }
            }
            // A host removes the splash once the adapter reports it dismissed.
            whenTrue({ host.callsOf(splash, "callSplashAdDismiss").isNotEmpty() }) {
                splashBox.removeAllViews()
                splashBox.visibility = View.GONE
            }
        }
        val feed = host.loadNative("feed")
        whenLoaded(feed) { ad -> laySelfRender(ad) }
        val template = host.loadNative("feed-template")
        whenLoaded(template) { ad ->
            host.log("${ad.javaClass.simpleName}.render")
            ad.render()
            whenTrue({ host.callsOf(ad, "callNativeRenderSuccess").isNotEmpty() }) {
                val view = ad.expressView ?: return@whenTrue
                (view.parent as? ViewGroup)?.removeView(view)
                feedBox.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                main.postDelayed({
                    host.log("user taps the template ad")
                    view.performClick()
                }, 200)
            }
        }
    }

    /** Lays a self-render ad out from its fields and registers it, as an app does. */
    private fun laySelfRender(ad: GMCustomNativeAd) {
        val container = TTNativeAdView(this)
        val title = TextView(this).apply { text = ad.title; textSize = 14f }
        val description = TextView(this).apply { text = ad.description }
        val action = TextView(this).apply { text = ad.actionText; setTextColor(Color.BLUE) }
        container.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(description)
            addView(action)
            setPadding(0, 0, 0, 40)
        })
        feedBox.addView(container)
        host.log("${ad.javaClass.simpleName}.registerViewForInteraction")
        ad.registerViewForInteraction(container, listOf(title, description), listOf(action), GMViewBinder())
        main.postDelayed({
            host.log("user taps the self-render ad")
            title.performClick()
        }, 200)
    }

    private fun whenLoaded(adapter: GMCustomNativeAdapter, each: (GMCustomNativeAd) -> Unit) =
        whenTrue({ host.loadedAds(adapter).isNotEmpty() }) { host.loadedAds(adapter).forEach(each) }

    private fun tapFirst(view: View) {
        host.log("user taps the splash")
        view.performClick()
    }

    /** Runs [then] on the main thread once [condition] holds (the adapters answer from their own threads). */
    private fun whenTrue(condition: () -> Boolean, then: () -> Unit) {
        val check = object : Runnable {
            override fun run() {
                if (isFinishing) return
                if (condition()) then() else main.postDelayed(this, 20)
            }
        }
        main.post(check)
    }

    companion object {
        /** The ADN as the mediation's configuration names it: its classes, app id and slots. */
        const val CONFIG = """{
          "adn": "pdd", "appId": "pdd-app-1", "appKey": "pdd-key-1",
          "init": "com.garrilix.ad.pdd.PddCustomerConfig",
          "slots": [
            {"name": "splash", "class": "com.garrilix.ad.pdd.PddCustomerSplashAdapter", "slotId": "pdd-splash-1", "bidding": 1},
            {"name": "feed", "class": "com.garrilix.ad.pdd.PddCustomerNativeAdapter", "slotId": "pdd-feed-1", "bidding": 1, "render": "self"},
            {"name": "feed-template", "class": "com.garrilix.ad.pdd.PddCustomerNativeAdapter", "slotId": "pdd-feed-2", "bidding": 0, "render": "template"}
          ]}"""
    }
}
