/*
 * Loads feed ads for the mediation layer on one of two paths chosen from the slot flags: a
 * self-rendered path through FeedsLoader that wraps each advert in PddNativeAd, or a template path
 * through FeedsExpressLoader that wraps each view in PddNativeExpressAd. On the template path, a
 * map from view to wrapper routes later click, exposure and render callbacks to the right wrapper.
 * When bidding, each ad gets its ecpm as bidding price, and the last advert or view is kept so
 * receiveBidResult can pass the winning price to it.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xunmeng.amiibo.u1e5f
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AdErrorCode
import unnamed.ExpressLoadListener
import unnamed.FeedsAdvert
import unnamed.FeedsExpressLoader
import unnamed.FeedsLoader
import unnamed.NativeLoadListener

class PddCustomerNativeAdapter : GMCustomNativeAdapter() {
    /**
     * Set only on the bidding self-rendered path, and overwritten per advert, so after a load it
     * holds the last advert of the list.
     */
    var feedsAdvert: FeedsAdvert? = null
    /**
     * Template-path counterpart of feedsAdvert: holds the last view of the most recent bidding
     * load.
     */
    var feedsView: FeedsBaseADView? = null
    val tag = "TMediationSDK_JL_${PddCustomerNativeAdapter::class.java.simpleName}"
    /**
     * Only a biddingType of 1 counts as bidding; any other value leaves prices unset and both
     * stored fields unchanged.
     */
    val isBidding: Boolean
        get() = biddingType == 1

    /**
     * Returns at once; the result reaches the mediation layer later, only through callLoadSuccess
     * or callLoadFail from the listeners.
     */
    override fun load(context: Context?, adSlotNative: GMAdSlotNative?, config: GMCustomServiceConfig?) {
        try {
            GlobalScope.launch {
                // isNativeAd is checked first, so it wins if both flags are set. When neither is
                // set, the load is reported failed.
                if (isNativeAd) {
                    Log.i(tag, "\u81ea\u6e32\u67d3")
                    // The u1e5f request takes the slot id, which is null if config is null, and
                    // fixed arguments; the template path passes 10000 where this one passes 300.
                    FeedsLoader.load(
                        u1e5f(config?.adnNetworkSlotId,1080,300, 1),
                        object : NativeLoadListener {
                            override fun onError(error: Exception) {
                                Log.i(tag, "onADLoadFailure  errorMessage = " + error.message)
                                callLoadFail(GMCustomAdError(AdErrorCode.LOAD_FAIL, error.message))
                            }

                            override fun onStart() {
                            }

                            override fun onSuccess(feedsCustomizedAdverts: MutableList<FeedsAdvert>) {
                                Log.i(tag, "---onADLoadSuccess---")
                                val ads = ArrayList<GMCustomBaseNativeAd>()
                                feedsCustomizedAdverts.let {
                                    for (advert in feedsCustomizedAdverts) {
                                        val ad = PddNativeAd(context, advert, adSlotNative)
                                        if (isBidding) {
                                            var ecpm: Double = advert.feedsAdvertData.ecpm
                                            // Negative prices are clamped so the bidding price is
                                            // never below zero, e.g. -1.5 becomes 0.0 while 12.0
                                            // stays 12.0.
                                            if(ecpm < 0.0){
                                                ecpm = 0.0
                                            }
                                            Log.e(tag, "ecpm:$ecpm")
                                            ad.setBiddingPrice(ecpm)
                                            feedsAdvert = advert
                                        }
                                        ads.add(ad)
                                    }
                                }
                                // An empty list still goes to callLoadSuccess, not callLoadFail.
                                callLoadSuccess(ads)
                            }
                        }
                    )
                } else if (isExpressRender) {
                    Log.i(tag, "\u6a21\u7248")
                    // Created once per template load and captured by the listener, so each load
                    // routes events only to its own wrappers.
                    val viewToAd: MutableMap<FeedsBaseADView, PddNativeExpressAd?> = HashMap<FeedsBaseADView, PddNativeExpressAd?>()
                    FeedsExpressLoader.load(
                        context,
                        u1e5f(
                            config?.getADNNetworkSlotId(),
                            1080,
                            10000,
                            1,
                        ),
                        object : ExpressLoadListener {
                            override fun onError(adError: Exception) {
                                Log.i(tag, "onADLoadFailure errorMessage = " + adError.message)
                                callLoadFail(GMCustomAdError(AdErrorCode.LOAD_FAIL, adError.message))
                            }

                            override fun onAdClicked(feedsBaseADView: FeedsBaseADView) {
                                Log.i(tag, "onADClicked")
                                // A view with no entry in the map gives null and the event is
                                // dropped, as in the other view callbacks.
                                val ad: PddNativeExpressAd? = viewToAd.get(feedsBaseADView)
                                if (ad != null) {
                                    ad.callNativeAdClick()
                                }
                            }

                            override fun onRenderFail(feedsBaseADView: FeedsBaseADView) {
                                Log.i(tag, "onRenderFail")
                                val ad: PddNativeExpressAd? = viewToAd.get(feedsBaseADView)
                                if (ad != null) {
                                    ad.callNativeRenderFail(feedsBaseADView, "render fail", AdErrorCode.RENDER_FAIL)
                                }
                            }

                            override fun onAdExposure(feedsBaseADView: FeedsBaseADView) {
                                Log.i(tag, "onADExposure")
                                val ad: PddNativeExpressAd? = viewToAd.get(feedsBaseADView)
                                if (ad != null) {
                                    ad.callNativeAdShow()
                                }
                            }

                            // Leaving the app is logged only; no wrapper is notified.
                            override fun onAdLeftApplication(view: FeedsBaseADView) {
                                Log.i(tag, "onADLeftApplication")
                            }

                            override fun onRenderSuccess(feedsBaseADView: FeedsBaseADView) {
                                Log.i(tag, "onRenderSuccess")
                                val ad: PddNativeExpressAd? = viewToAd.get(feedsBaseADView)
                                if (ad != null) {
                                    // Fixed values -1f and -2f are reported rather than any
                                    // measured size of the view.
                                    ad.callNativeRenderSuccess(-1f, -2f);
                                }
                            }

                            override fun onSuccess(list: MutableList<FeedsBaseADView>) {
                                val ads: ArrayList<GMCustomBaseNativeAd> = ArrayList()
                                for (feedsBaseADView in list) {
                                    val ad = PddNativeExpressAd(feedsBaseADView, adSlotNative)
                                    if(isBidding){
                                        var ecpm: Double = feedsBaseADView.feedsAdvertData.ecpm
                                        if(ecpm < 0.0){
                                            ecpm = 0.0
                                        }
                                        Log.e(tag, "ecpm:$ecpm")
                                        ad.setBiddingPrice(ecpm)
                                        feedsView = feedsBaseADView
                                    }
                                    // Entries are added before callLoadSuccess, so render and
                                    // exposure callbacks that arrive after this loop find their
                                    // wrapper.
                                    viewToAd.put(feedsBaseADView, ad)
                                    ads.add(ad)
                                }
                                callLoadSuccess(ads)
                            }
                        },
                    )
                } else {
                    Log.i(tag, "\u5176\u4ed6\u7c7b\u578b")
                    // With neither flag set, the failure uses the same LOAD_FAIL code as a network
                    // error.
                    callLoadFail(GMCustomAdError(AdErrorCode.LOAD_FAIL, "\u5176\u4ed6\u7c7b\u578b"))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Calls super first, then on a win passes the winner price, truncated by toInt (e.g. 12.9
     * becomes 12), to whichever of feedsAdvert and feedsView is set; a loss is only logged.
     */
    override fun receiveBidResult(
        isWin: Boolean,
        winnerPrice: Double,
        lossReason: Int,
        extra: Map<String?, Any?>?
    ) {
        super.receiveBidResult(isWin, winnerPrice, lossReason, extra)
        try {
            feedsAdvert?.let {
                if(isWin)  it.setBidPrice(winnerPrice.toInt())
            }
            feedsView?.let {
                if(isWin)  it.ᢟ(winnerPrice.toInt())
            }
            Log.e(
                tag,
                "PddCustomerNative receiveBidResult win = " + isWin + "  winnerPrice = " + winnerPrice + " loseReason = " + lossReason
            );
        }catch (e:Exception){
            // Exceptions from the price calls are printed and swallowed, so receiveBidResult does
            // not throw to its caller.
            e.printStackTrace()
        }
    }

}
