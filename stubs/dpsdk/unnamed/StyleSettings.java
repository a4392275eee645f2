// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Feed window style. Read from the config JSON by the getters' names. */
public class StyleSettings {
    private final JSONObject json;

    public StyleSettings(JSONObject json) {
        this.json = json;
    }

    public FeedWindow getFeedWindow() {
        return Json.section(json.optJSONObject("feedWindow"), FeedWindow::new);
    }
}
