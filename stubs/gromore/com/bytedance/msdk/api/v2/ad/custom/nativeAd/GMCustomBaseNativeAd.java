/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import com.bytedance.msdk.host.AdnCallSink;

/** One loaded feed ad, as a native adapter hands it to the host. */
public abstract class GMCustomBaseNativeAd {
    private AdnCallSink host;

    /** Set by the host when the adapter reports the ad loaded. */
    public final void attachHost(AdnCallSink host) {
        this.host = host;
    }

    protected final void report(String call, Object... args) {
        if (host != null) host.onCall(this, call, args);
    }
}
