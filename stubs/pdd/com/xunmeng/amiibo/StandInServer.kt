/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo

/**
 * The stand-in's ad server. [answer] makes the one ad each request gets; the default is a plain
 * ad made from the request, and a test may put its own. [bidding] says whether splash loads are
 * answered as bidding loads (with the ad's ecpm). [calls] keeps each call the app made into the
 * SDK, and [onCall] hears them as they happen.
 */
object StandInServer {
    @Volatile
    var answer: (u1e5f) -> AdvertData = ::plainAd

    @Volatile
    var bidding: Boolean = true

    @Volatile
    var onCall: ((String) -> Unit)? = null

    val calls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    private var served = 0

    fun plainAd(request: u1e5f): AdvertData {
        val n = synchronized(this) { ++served }
        val slot = request.slotId ?: "slot"
        return AdvertData(
            adId = "$slot-$n",
            templateId = "2.9.1",
            title = "Ad $n for $slot",
            description = "${request.width}x${request.height}",
            iconUrl = "icon/$slot/$n.png",
            imgList = listOf("image/$slot/$n.png"),
            button = "Open",
            brand = "Pdd",
            price = 100,
            ecpm = 100.0,
        )
    }

    fun record(call: String) {
        calls.add(call)
        onCall?.invoke(call)
    }

    /** Forgets the calls and puts the plain answer back. */
    fun reset() {
        calls.clear()
        answer = ::plainAd
        bidding = true
        onCall = null
    }
}
