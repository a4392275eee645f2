// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

/** Work for the SDK's background thread. */
public abstract class BackgroundTask implements Runnable {
    public abstract void run();
}
