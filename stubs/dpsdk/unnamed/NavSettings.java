// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Navigation layout. Read from the config JSON by the getters' names. */
public class NavSettings {
    private final JSONObject json;

    public NavSettings(JSONObject json) {
        this.json = json;
    }

    public int getNavItemCount() {
        return json.optInt("navItemCount");
    }

    public int getNavRowCount() {
        return json.optInt("navRowCount");
    }

    public int getLoadMoreMode() {
        return json.optInt("loadMoreMode");
    }

    public String getBlackColor() {
        return json.optString("blackColor", null);
    }
}
