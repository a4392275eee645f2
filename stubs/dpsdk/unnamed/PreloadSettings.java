// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Preloading per page kind. Read from the config JSON by the getters' names. */
public class PreloadSettings {
    private final JSONObject json;

    public PreloadSettings(JSONObject json) {
        this.json = json;
    }

    public PreloadItem getFeed() {
        return Json.section(json.optJSONObject("feed"), PreloadItem::new);
    }

    public PreloadItem getVideo() {
        return Json.section(json.optJSONObject("video"), PreloadItem::new);
    }

    public PreloadItem getNews() {
        return Json.section(json.optJSONObject("news"), PreloadItem::new);
    }

    public PreloadItem getList() {
        return Json.section(json.optJSONObject("list"), PreloadItem::new);
    }

    public PreloadItem getDetail() {
        return Json.section(json.optJSONObject("detail"), PreloadItem::new);
    }

    public PreloadItem getTab() {
        return Json.section(json.optJSONObject("tab"), PreloadItem::new);
    }

    public PreloadItem getCard() {
        return Json.section(json.optJSONObject("card"), PreloadItem::new);
    }
}
