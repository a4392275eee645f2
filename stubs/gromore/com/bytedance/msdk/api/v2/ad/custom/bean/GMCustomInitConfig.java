/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.bean;

/** The custom ADN's app id and key, as the mediation configuration gives them. */
public class GMCustomInitConfig {
    private final String appId;
    private final String appKey;

    public GMCustomInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }
}
