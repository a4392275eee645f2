/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo; the app imports this class of it from `unnamed`,
   its package being lost): a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping
   the names they use; not the real SDK. */
package unnamed

/** Hears a self-render feed load. */
interface NativeLoadListener {
    fun onError(error: Exception)
    fun onStart()
    fun onSuccess(adverts: MutableList<FeedsAdvert>)
}
