// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

/** Which category and tab the player opens on. */
public class PlayConfigProvider {
    private static final PlayConfigProvider INSTANCE = new PlayConfigProvider();

    public static PlayConfigProvider getInstance() { return INSTANCE; }

    public String getCategory() { return "video"; }

    public String getTabId() { return "0"; }
}
