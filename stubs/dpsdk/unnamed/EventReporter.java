// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reports content events. The stand-in keeps them in [EVENTS]. */
public class EventReporter {
    public static final List<String> EVENTS = new ArrayList<>();

    public static void report(String event, int position, String scene, VideoModel video, Object extra) {
        EVENTS.add(event + " " + position + " " + scene + " " + (video == null ? null : video.getTitle()));
    }
}
