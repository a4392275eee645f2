/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo, obfuscated in its published form), which no
   registry serves: a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping the
   names they use; not the real SDK. */
package com.xunmeng.amiibo

/** Why a splash closed: [type] 1 = skipped, 2 = its countdown ran out. */
class CloseType(val type: Int)
