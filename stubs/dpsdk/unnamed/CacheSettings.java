// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Cache sizes and paging. Read from the config JSON by the getters' names. */
public class CacheSettings {
    private final JSONObject json;

    public CacheSettings(JSONObject json) {
        this.json = json;
    }

    public int getCacheMode() {
        return json.optInt("cacheMode");
    }

    public int getCacheLevel() {
        return json.optInt("cacheLevel");
    }

    public int getMaxRetainCount() {
        return json.optInt("maxRetainCount");
    }

    public int getCacheType() {
        return json.optInt("cacheType");
    }

    public int getDiskCacheKb() {
        return json.optInt("diskCacheKb");
    }

    public int getImageCacheKb() {
        return json.optInt("imageCacheKb");
    }

    public int getVideoCacheKb() {
        return json.optInt("videoCacheKb");
    }

    public int getAdCacheKb() {
        return json.optInt("adCacheKb");
    }

    public int getStreamCacheKb() {
        return json.optInt("streamCacheKb");
    }

    public int getRefreshIntervalMin() {
        return json.optInt("refreshIntervalMin");
    }

    public int getMaxPageCount() {
        return json.optInt("maxPageCount");
    }

    public int getPageLoadDelayMs() {
        return json.optInt("pageLoadDelayMs");
    }

    public double getScaleRatio() {
        return json.optDouble("scaleRatio", 0);
    }

    public ChannelSettings getChannelSettings() {
        return Json.section(json.optJSONObject("channelSettings"), ChannelSettings::new);
    }
}
