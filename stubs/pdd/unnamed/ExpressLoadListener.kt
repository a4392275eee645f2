/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo; the app imports this class of it from `unnamed`,
   its package being lost): a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping
   the names they use; not the real SDK. */
package unnamed

import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView

/** Hears a template feed load and then each of its ad views. */
interface ExpressLoadListener {
    fun onError(error: Exception)
    fun onAdClicked(view: FeedsBaseADView)
    fun onRenderFail(view: FeedsBaseADView)
    fun onAdExposure(view: FeedsBaseADView)
    fun onAdLeftApplication(view: FeedsBaseADView)
    fun onRenderSuccess(view: FeedsBaseADView)
    fun onSuccess(views: MutableList<FeedsBaseADView>)
}
