// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import com.bytedance.sdk.dp.proguard.by.u1e5f;

/** The SDK's key-value stores. */
public class StoreProvider {
    private static final u1e5f DEFAULT = new u1e5f();
    private static final u1e5f CONFIG = new u1e5f();

    public static u1e5f getDefaultStore() {
        return DEFAULT;
    }

    public static u1e5f getConfigStore() {
        return CONFIG;
    }
}
