// Stand-in for the content SDK (com.bytedance.sdk.dp, obfuscated in its published form;
// the stand-in keeps the names its callers use): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package com.bytedance.sdk.dp.proguard.by;

import org.json.JSONObject;

/** JSON helpers. */
public class u101e {
    /** Parses [text]; null when it is not a JSON object. */
    public static JSONObject ᡚ(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
