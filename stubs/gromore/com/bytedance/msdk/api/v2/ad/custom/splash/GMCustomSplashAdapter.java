/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.host.AdnCallSink;

import java.util.Map;

/**
 * A custom ADN's splash adapter: the host creates it by name and calls load, then showAd with the
 * app's container; the adapter reports the load and the splash's show, click and dismiss.
 */
public abstract class GMCustomSplashAdapter {
    private AdnCallSink host;
    private int biddingType;

    /** Set by the host before load: the slot's bidding type (1 = bidding). */
    public final void attachHost(AdnCallSink host, int biddingType) {
        this.host = host;
        this.biddingType = biddingType;
    }

    public final int getBiddingType() { return biddingType; }

    public abstract void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    private void report(String call, Object... args) {
        if (host != null) host.onCall(this, call, args);
    }

    public final void callLoadSuccess() { report("callLoadSuccess"); }

    /** A bidding load: loaded, at this price. */
    public final void callLoadSuccess(double price) { report("callLoadSuccess", price); }

    public final void callLoadFail(GMCustomAdError error) { report("callLoadFail", error); }

    public final void callSplashAdShow() { report("callSplashAdShow"); }

    public final void callSplashAdClicked() { report("callSplashAdClicked"); }

    public final void callSplashAdDismiss() { report("callSplashAdDismiss"); }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
