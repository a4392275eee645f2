/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    /** Whether an ad can be shown now. */
    public enum AdIsReadyStatus { AD_IS_READY }
}
