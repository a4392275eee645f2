/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo; the app imports this class of it from `unnamed`,
   its package being lost): a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping
   the names they use; not the real SDK. */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.xunmeng.amiibo.StandInServer
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView
import com.xunmeng.amiibo.u1e5f

/**
 * Loads template feed ads. The stand-in answers with one ad view made from the request, created
 * and handed over on the main thread, as views are.
 */
object FeedsExpressLoader {
    @JvmStatic
    fun load(context: Context?, request: u1e5f, listener: ExpressLoadListener) {
        StandInServer.record("template load($request)")
        if (context == null) {
            listener.onError(IllegalArgumentException("no context"))
            return
        }
        Handler(Looper.getMainLooper()).post {
            val view = try {
                FeedsBaseADView(context, StandInServer.answer(request), listener)
            } catch (e: Exception) {
                listener.onError(e)
                return@post
            }
            listener.onSuccess(mutableListOf(view))
        }
    }
}
