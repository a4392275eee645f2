// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Preloading of one page kind. Read from the config JSON by the getters' names. */
public class PreloadItem {
    private final JSONObject json;

    public PreloadItem(JSONObject json) {
        this.json = json;
    }

    public int getPreloadCount() {
        return json.optInt("preloadCount");
    }

    public int getPageSize() {
        return json.optInt("pageSize");
    }

    public int getMaxCache() {
        return json.optInt("maxCache");
    }
}
