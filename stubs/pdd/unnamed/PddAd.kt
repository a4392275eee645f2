/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo; the app imports this class of it from `unnamed`,
   its package being lost): a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping
   the names they use; not the real SDK. */
package unnamed

import com.xunmeng.amiibo.AdvertData

/** A self-render feed ad: its content, and the reports of its clicks and shows. */
interface PddAd {
    fun getAdvertData(): AdvertData?
    fun reportClick(x: Int, y: Int)
    fun handleClick()
    fun reportShow()
}
