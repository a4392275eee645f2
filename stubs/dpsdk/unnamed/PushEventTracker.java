// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tracks the plays started from an in-app push. The stand-in keeps them in [plays]. */
public class PushEventTracker {
    public final List<String> plays = new ArrayList<>();
    private final String source;
    private final String category;

    public PushEventTracker(Object owner, String source, String category, Object extra) {
        this.source = source;
        this.category = category;
    }

    public void trackPlay(String scene) {
        plays.add(category + "/" + source + "/" + scene);
    }
}
