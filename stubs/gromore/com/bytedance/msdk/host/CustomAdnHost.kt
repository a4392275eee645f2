/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.host

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import org.json.JSONObject

/**
 * Hosts one custom ADN as the mediation does: it reads the ADN's configuration, creates its init
 * class and its adapters by class name, and calls them. Every call an adapter or one of its ads
 * makes back is kept in [calls] and written to [lines], with the fields of each loaded feed ad.
 * After a bidding load the host, as the only bidder's auction, tells the adapter it won at its
 * own price.
 *
 * The configuration (JSON):
 *   {"adn": name, "appId": .., "appKey": .., "init": class name,
 *    "slots": [{"name": .., "class": adapter class name, "slotId": the ADN's slot id,
 *               "bidding": 0|1, "render": "self"|"template" (feed slots)}]}
 */
class CustomAdnHost(private val context: Context, configJson: String) {
    /** One call back from [from]; [onMainThread] tells whether it came on the main thread. */
    class Call(val from: Any, val name: String, val args: List<Any?>, val onMainThread: Boolean) {
        override fun toString() = from.javaClass.simpleName + "." + name + "(" + args.joinToString { describe(it) } + ")"
    }

    private val config = JSONObject(configJson)
    private val main = Handler(Looper.getMainLooper())
    private val biddingOf = HashMap<Any, Int>()

    val calls: MutableList<Call> = java.util.Collections.synchronizedList(ArrayList())
    val lines: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Hears each new line of [lines], on the main thread. */
    var onLine: ((String) -> Unit)? = null

    @Volatile
    var initialised = false
        private set

    private val sink = AdnCallSink { from, name, args -> onCall(from, name, args.toList()) }

    fun log(line: String) {
        lines.add(line)
        main.post { onLine?.invoke(line) }
    }

    /** Creates the ADN's init class and calls initializeADN with the application and the configured app id and key. */
    fun init(): GMCustomAdapterConfiguration {
        val adapter = create<GMCustomAdapterConfiguration>(config.getString("init"))
        adapter.attachHost(sink)
        log("${config.optString("adn")}: ${adapter.javaClass.simpleName} (adapter ${adapter.adapterSdkVersion}, network ${adapter.networkSdkVersion}).initializeADN")
        adapter.initializeADN(context.applicationContext, GMCustomInitConfig(config.optString("appId"), config.optString("appKey")), emptyMap())
        return adapter
    }

    /** Creates the splash adapter of the named slot and calls load. */
    fun loadSplash(slotName: String): GMCustomSplashAdapter {
        val slot = slot(slotName)
        val adapter = create<GMCustomSplashAdapter>(slot.getString("class"))
        val bidding = slot.optInt("bidding")
        biddingOf[adapter] = bidding
        adapter.attachHost(sink, bidding)
        log("$slotName: ${adapter.javaClass.simpleName}.load(slot ${slot.optString("slotId")}, bidding $bidding)")
        adapter.load(context, GMAdSlotSplash(), GMCustomServiceConfig(slot.optString("slotId")))
        return adapter
    }

    /** Calls showAd with the app's container. */
    fun showSplash(adapter: GMCustomSplashAdapter, container: ViewGroup) {
        log("${adapter.javaClass.simpleName}.showAd")
        adapter.showAd(container)
    }

    /** Creates the feed adapter of the named slot and calls load. */
    fun loadNative(slotName: String): GMCustomNativeAdapter {
        val slot = slot(slotName)
        val adapter = create<GMCustomNativeAdapter>(slot.getString("class"))
        val bidding = slot.optInt("bidding")
        val template = slot.optString("render") == "template"
        biddingOf[adapter] = bidding
        adapter.attachHost(sink, bidding, !template, template)
        log("$slotName: ${adapter.javaClass.simpleName}.load(slot ${slot.optString("slotId")}, bidding $bidding, ${if (template) "template" else "self-render"})")
        adapter.load(context, GMAdSlotNative(), GMCustomServiceConfig(slot.optString("slotId")))
        return adapter
    }

    /** The feed ads that [adapter] reported loaded. */
    fun loadedAds(adapter: GMCustomNativeAdapter): List<GMCustomNativeAd> =
        callsOf(adapter, "callLoadSuccess").flatMap { (it.args.firstOrNull() as? List<*>).orEmpty() }.filterIsInstance<GMCustomNativeAd>()

    fun callsOf(from: Any, name: String? = null): List<Call> =
        synchronized(calls) { calls.filter { it.from === from && (name == null || it.name == name) } }

    private fun onCall(from: Any, name: String, args: List<Any?>) {
        val call = Call(from, name, args, Looper.myLooper() == Looper.getMainLooper())
        calls.add(call)
        log("  -> $call")
        if (name == "callInitSuccess") initialised = true
        if (name == "callLoadSuccess") {
            (args.firstOrNull() as? List<*>)?.filterIsInstance<GMCustomNativeAd>()?.forEach { log("     ad: " + fields(it)) }
            if (biddingOf[from] == 1) main.post { settleBid(from, args) }
        }
    }

    private fun settleBid(adapter: Any, args: List<Any?>) {
        val price = when (val first = args.firstOrNull()) {
            is Double -> first
            is List<*> -> first.filterIsInstance<GMCustomNativeAd>().maxOfOrNull { it.biddingPrice } ?: 0.0
            else -> 0.0
        }
        log("${adapter.javaClass.simpleName}.receiveBidResult(win, $price)")
        when (adapter) {
            is GMCustomSplashAdapter -> adapter.receiveBidResult(true, price, 0, null)
            is GMCustomNativeAdapter -> adapter.receiveBidResult(true, price, 0, null)
        }
    }

    private fun slot(name: String): JSONObject {
        val slots = config.getJSONArray("slots")
        for (i in 0 until slots.length()) {
            if (slots.getJSONObject(i).optString("name") == name) return slots.getJSONObject(i)
        }
        throw IllegalArgumentException("no slot $name in the configuration")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> create(className: String): T = Class.forName(className).getDeclaredConstructor().newInstance() as T

    companion object {
        fun fields(ad: GMCustomNativeAd) = "title=${ad.title}, description=${ad.description}, actionText=${ad.actionText}, " +
            "iconUrl=${ad.iconUrl}, imageUrl=${ad.imageUrl}, imageList=${ad.imageList}, source=${ad.source}, " +
            "imageMode=${ad.adImageMode}, biddingPrice=${ad.biddingPrice}, expressView=${ad.expressView?.javaClass?.simpleName}"

        private fun describe(arg: Any?): String = when (arg) {
            is List<*> -> "${arg.size} ad" + if (arg.size == 1) "" else "s"
            is android.view.View -> arg.javaClass.simpleName
            else -> arg.toString()
        }
    }
}
