/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.host;

/**
 * Where a custom ADN's adapter or ad reports its calls back to the host (CustomAdnHost). [from]
 * is the adapter or ad that called, [call] the method's name, [args] its arguments.
 */
public interface AdnCallSink {
    void onCall(Object from, String call, Object... args);
}
