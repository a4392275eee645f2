// Stand-in for the content SDK (com.bytedance.sdk.dp, obfuscated in its published form;
// the stand-in keeps the names its callers use): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package com.bytedance.sdk.dp.proguard.by;

import java.util.concurrent.ConcurrentHashMap;

/** One of the SDK's key-value stores, kept in memory. */
public class u1e5f {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    /** getString */
    public String ṟ(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** putString */
    public void ᶥ(String key, String value) {
        values.put(key, value);
    }

    /** getLong */
    public long ᎁ(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    /** putLong */
    public void ౡ(String key, long value) {
        values.put(key, value);
    }

    /** getInt */
    public int ഺ(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** putInt */
    public void ಧ(String key, int value) {
        values.put(key, value);
    }
}
