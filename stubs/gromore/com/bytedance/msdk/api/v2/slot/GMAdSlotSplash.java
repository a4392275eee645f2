/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.slot;

/** The app's request for a splash ad. The adapters only pass it on. */
public class GMAdSlotSplash {
    public GMAdSlotSplash() {
    }
}
