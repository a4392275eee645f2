// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp.act;

import java.util.ArrayList;
import java.util.List;

/** The SDK's full-screen video player. The stand-in keeps each start it was asked for. */
public class DPDrawPlayActivity {
    public static final List<Object[]> STARTS = new ArrayList<>();

    public static void start(Object video, String category, String tabId, String scene, Object listener, Object adListener) {
        STARTS.add(new Object[]{video, category, tabId, scene, listener, adListener});
    }
}
