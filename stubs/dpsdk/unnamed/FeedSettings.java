// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Feed paging and tabs. Read from the config JSON by the getters' names. */
public class FeedSettings {
    private final JSONObject json;

    public FeedSettings(JSONObject json) {
        this.json = json;
    }

    public PreloadSettings getPreloadSettings() {
        return Json.section(json.optJSONObject("preloadSettings"), PreloadSettings::new);
    }

    public int getSessionTimeoutSec() {
        return json.optInt("sessionTimeoutSec");
    }

    public int getCurrentTabIndex() {
        return json.optInt("currentTabIndex");
    }

    public int getCurrentLoadMode() {
        return json.optInt("currentLoadMode");
    }

    public int getColumnCount() {
        return json.optInt("columnCount");
    }

    public int getMinRetryCount() {
        return json.optInt("minRetryCount");
    }

    public int getStartTabIndex() {
        return json.optInt("startTabIndex");
    }

    public int getLastTabIndex() {
        return json.optInt("lastTabIndex");
    }

    public int getLayoutMode() {
        return json.optInt("layoutMode");
    }

    public int getThemeMode() {
        return json.optInt("themeMode");
    }

    public int getCardStyle() {
        return json.optInt("cardStyle");
    }
}
