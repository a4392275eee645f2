/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo

/** An ad request: the slot id, the size wanted and how many ads. */
class u1e5f(val slotId: String?, val width: Int, val height: Int, val count: Int) {
    override fun toString() = "slot=$slotId ${width}x$height count=$count"
}
