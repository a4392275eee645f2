/* Stand-in for the Pdd ad SDK (com.xunmeng.amiibo; the app imports this class of it from `unnamed`,
   its package being lost): a plain stand-in written from its callers (com.garrilix.ad.pdd), keeping
   the names they use; not the real SDK. */
package unnamed

import com.xunmeng.amiibo.AdvertData
import com.xunmeng.amiibo.StandInServer

/** One self-render feed ad of a load. */
class FeedsAdvert(val feedsAdvertData: AdvertData) : PddAd {
    override fun getAdvertData(): AdvertData = feedsAdvertData

    /** The price that won the bidding, for the SDK's records. */
    fun setBidPrice(price: Int) = StandInServer.record("feed win price $price")

    override fun reportClick(x: Int, y: Int) = StandInServer.record("feed reportClick($x, $y) ${feedsAdvertData.თ()}")

    /** Opens the ad's landing page. */
    override fun handleClick() = StandInServer.record("feed handleClick ${feedsAdvertData.თ()}")

    override fun reportShow() = StandInServer.record("feed reportShow ${feedsAdvertData.თ()}")
}
