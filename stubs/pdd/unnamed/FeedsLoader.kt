/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo; the app imports this class of it from `unnamed`,
   its package being lost): a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping
   the names they use; not the real SDK. */
package unnamed

import com.xunmeng.amiibo.StandInServer
import com.xunmeng.amiibo.u1e5f

/** Loads self-render feed ads. The stand-in answers at once with one ad made from the request. */
object FeedsLoader {
    @JvmStatic
    fun load(request: u1e5f, listener: NativeLoadListener) {
        StandInServer.record("feed load($request)")
        listener.onStart()
        val ad = try {
            FeedsAdvert(StandInServer.answer(request))
        } catch (e: Exception) {
            listener.onError(e)
            return
        }
        listener.onSuccess(mutableListOf(ad))
    }
}
