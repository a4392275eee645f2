// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp.proguard.utils;

import android.content.res.Resources;

public class DimensionUtils {
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
