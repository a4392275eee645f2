// Stand-in for the content SDK (com.bytedance.sdk.dp, obfuscated in its published form;
// the stand-in keeps the names its callers use): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package com.bytedance.sdk.dp.proguard.by;

import android.graphics.Color;

/** Colour helpers. */
public class u1983 {
    /** [value] when it is a colour Android can parse, else [defaultValue]. */
    public static String ៗ(String value, String defaultValue) {
        try {
            Color.parseColor(value);
            return value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
