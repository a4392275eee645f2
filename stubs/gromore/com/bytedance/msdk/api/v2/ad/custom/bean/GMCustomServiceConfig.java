/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.bean;

/** One configured ad slot of the custom ADN: the slot id the ADN knows it by. */
public class GMCustomServiceConfig {
    private final String adnNetworkSlotId;

    public GMCustomServiceConfig(String adnNetworkSlotId) {
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getADNNetworkSlotId() { return adnNetworkSlotId; }
}
