// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Feature flags. Read from the config JSON by the getters' names. */
public class FlagSettings {
    private final JSONObject json;

    public FlagSettings(JSONObject json) {
        this.json = json;
    }

    public int getShowLikeFlag() {
        return json.optInt("showLikeFlag");
    }

    public int getShowCommentFlag() {
        return json.optInt("showCommentFlag");
    }

    public int getShowShareFlag() {
        return json.optInt("showShareFlag");
    }

    public int getShowFavFlag() {
        return json.optInt("showFavFlag");
    }

    public int getShowCoverFlag() {
        return json.optInt("showCoverFlag");
    }

    public int getShowTimeFlag() {
        return json.optInt("showTimeFlag");
    }

    public int getAutoPlayMode() {
        return json.optInt("autoPlayMode");
    }

    public int getPullRefreshMode() {
        return json.optInt("pullRefreshMode");
    }

    public int getDislikeMode() {
        return json.optInt("dislikeMode");
    }

    public int getReportMode() {
        return json.optInt("reportMode");
    }

    public int getCacheEnabledFlag() {
        return json.optInt("cacheEnabledFlag");
    }

    public int getPrefetchFlag() {
        return json.optInt("prefetchFlag");
    }

    public int getOfflineMode() {
        return json.optInt("offlineMode");
    }

    public int getExposureMode() {
        return json.optInt("exposureMode");
    }

    public int getSourceType() {
        return json.optInt("sourceType");
    }

    public int getSortMode() {
        return json.optInt("sortMode");
    }

    public int getItemsPerPage() {
        return json.optInt("itemsPerPage");
    }

    public int getDebugLevel() {
        return json.optInt("debugLevel");
    }

    public int getAdStyleType() {
        return json.optInt("adStyleType");
    }

    public List<String> getTagList() {
        return Json.strings(json.optJSONArray("tagList"));
    }

    public List<String> getHiddenChannels() {
        return Json.strings(json.optJSONArray("hiddenChannels"));
    }

    public long getRequestIntervalMs() {
        return json.optLong("requestIntervalMs");
    }
}
