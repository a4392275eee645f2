/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.host.AdnCallSink;

import java.util.Map;

/** A custom ADN's init class: the host creates it by name and calls initializeADN once. */
public abstract class GMCustomAdapterConfiguration {
    private AdnCallSink host;

    /** Set by the host before initializeADN. */
    public final void attachHost(AdnCallSink host) {
        this.host = host;
    }

    public abstract void initializeADN(Context context, GMCustomInitConfig initConfig, Map<String, Object> extras);

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    /** The ADN's SDK is ready; the host may load through its adapters now. */
    public final void callInitSuccess() {
        if (host != null) host.onCall(this, "callInitSuccess");
    }
}
