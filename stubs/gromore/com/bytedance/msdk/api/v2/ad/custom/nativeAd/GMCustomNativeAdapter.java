/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.host.AdnCallSink;

import java.util.List;
import java.util.Map;

/**
 * A custom ADN's feed adapter: the host creates it by name, says how the slot is set up (bidding
 * type, self-render or template) and calls load; the adapter answers with callLoadSuccess or
 * callLoadFail.
 */
public abstract class GMCustomNativeAdapter {
    private AdnCallSink host;
    private int biddingType;
    private boolean nativeAd;
    private boolean expressRender;

    /** Set by the host before load: the slot's bidding type (1 = bidding) and render kind. */
    public final void attachHost(AdnCallSink host, int biddingType, boolean nativeAd, boolean expressRender) {
        this.host = host;
        this.biddingType = biddingType;
        this.nativeAd = nativeAd;
        this.expressRender = expressRender;
    }

    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    public final int getBiddingType() { return biddingType; }

    /** The slot's ads are laid out by the app from the ad's fields. */
    public final boolean isNativeAd() { return nativeAd; }

    /** The slot's ads bring their own rendered view. */
    public final boolean isExpressRender() { return expressRender; }

    public final void callLoadSuccess(List<? extends GMCustomBaseNativeAd> ads) {
        if (ads != null) {
            for (GMCustomBaseNativeAd ad : ads) ad.attachHost(host);
        }
        if (host != null) host.onCall(this, "callLoadSuccess", ads);
    }

    public final void callLoadFail(GMCustomAdError error) {
        if (host != null) host.onCall(this, "callLoadFail", error);
    }

    /** After a bidding load: whether this ADN won, and at what price. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }
}
