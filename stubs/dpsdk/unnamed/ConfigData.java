// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** The whole content config. Read from the config JSON by the getters' names. */
public class ConfigData {
    private final JSONObject json;

    public ConfigData(JSONObject json) {
        this.json = json;
    }

    public long getUpdateTime() {
        return json.optLong("updateTime");
    }

    public FeedSettings getFeedSettings() {
        return Json.section(json.optJSONObject("feedSettings"), FeedSettings::new);
    }

    public ExtraSettings getExtraSettings() {
        return Json.section(json.optJSONObject("extraSettings"), ExtraSettings::new);
    }

    public UiSettings getUiSettings() {
        return Json.section(json.optJSONObject("uiSettings"), UiSettings::new);
    }

    public FlagSettings getFlagSettings() {
        return Json.section(json.optJSONObject("flagSettings"), FlagSettings::new);
    }

    public CacheSettings getCacheSettings() {
        return Json.section(json.optJSONObject("cacheSettings"), CacheSettings::new);
    }

    public StyleSettings getStyleSettings() {
        return Json.section(json.optJSONObject("styleSettings"), StyleSettings::new);
    }
}
