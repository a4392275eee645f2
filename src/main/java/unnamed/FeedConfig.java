/*
 * Holds the current feed settings: preload, paging and cache sizes per content kind, theme colors,
 * text sizes, feature flags and channel lists, each starting at a built-in default. applyConfig
 * copies a parsed ConfigData into these fields through one helper per settings group, and skips
 * any group that is null so its previous values stay. When the data came from the network, the raw
 * JSON is also written Base64-encoded to cacheStore on a background task. loadFromCache reads it
 * back and sends it through the same applyConfig path. Getters expose the fields, some of them
 * converting units or substituting defaults, and getChannelsFor prefers a per-key channel list
 * over the default one.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.proguard.by.u101e;
import com.bytedance.sdk.dp.proguard.by.u1983;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FeedConfig {
    /**
     * Timestamp of the last applied config; loadFromCache first sets it from the stored
     * "update_time" entry, and applyConfig then overwrites it with the parsed value.
     */
    private long updateTime;
    private int feedPreloadCount = 4;
    private int feedPageSize = 5;
    private int feedMaxCache = 5;
    private int videoPreloadCount = 4;
    private int videoPageSize = 5;
    private int videoMaxCache = 5;
    private int newsPreloadCount = 4;
    private int newsPageSize = 5;
    private int newsMaxCache = 5;
    private int listPreloadCount = 3;
    private int listPageSize = 3;
    private int listMaxCache = 3;
    private int detailPreloadCount = 4;
    private int detailPageSize = 5;
    private int detailMaxCache = 5;
    private int tabPreloadCount = 1;
    private int tabPageSize = 3;
    private int tabMaxCache = 3;
    private int cardPreloadCount = 3;
    private int cardPageSize = 3;
    private int cardMaxCache = 3;
    /**
     * A value of -1 or less is the sentinel the byte getters turn into 500 MB; the other KB
     * defaults of 800 give 819,200 bytes.
     */
    private int diskCacheKb = -1;
    private int imageCacheKb = 800;
    private int videoCacheKb = 800;
    private int adCacheKb = 800;
    private int streamCacheKb = 800;
    /**
     * 1440 minutes is 24 * 60, the same value getRefreshIntervalMin returns for a negative
     * setting.
     */
    private int refreshIntervalMin = 1440;
    private int minRetryCount = 1;
    /**
     * Matches the fallback applyCacheConfig uses when the configured count is zero or negative.
     */
    private int maxPageCount = 25;
    private int pageLoadDelayMs = 400;
    /**
     * applyCacheConfig keeps this in the range (0, 1] and resets it to 0.4 for anything outside.
     */
    private double scaleRatio = 0.4d;
    private long requestIntervalMs = 3000;
    private String primaryColor = "#f04142";
    private String accentColor = "#f04142";
    private String highlightColor = "#f04142";
    private String backgroundColor = "#fff2f2";
    private String selectedColor = "#f04142";
    private String textColor = "#222222";
    private String shadowColor = "#0a202225";
    private String whiteColor = "#ffffff";
    private String alertColor = "#ec494c";
    private String subTextColor = "#222222";
    private String hintColor = "#999999";
    private String disabledColor = "#999999";
    private String redColor = "#FA3E40";
    private String blackColor = "#000000";
    private int itemsPerPage = 24;
    private int currentTabIndex = 0;
    private int currentLoadMode = 0;
    private int sessionTimeoutSec = 60;
    private int columnCount = 2;
    private int layoutMode = 1;
    private int themeMode = 0;
    private int cardStyle = 2;
    /**
     * -1 marks no start tab until applyFeedConfig supplies one.
     */
    private int startTabIndex = -1;
    private int lastTabIndex = -1;
    private int titleTextSizeSp = 17;
    private int subTitleTextSizeSp = 12;
    private int bodyTextSizeSp = 15;
    private int captionTextSizeSp = 15;
    private int iconSizeDp = 13;
    private int avatarSizeDp = 14;
    private int tabTextSizeSp = 17;
    private int hintTextSizeSp = 12;
    private int buttonTextSizeSp = 12;
    /**
     * Initialized once per instance from the default store under "personalRec", the same key
     * setPersonalRecFlag passes the new value to; applyConfig never changes it.
     */
    private int personalRecFlag = StoreProvider.getDefaultStore().ഺ("personalRec", 1);
    private int showAdFlag = 0;
    private int showTabFlag = 0;
    private int showLikeFlag = 1;
    private int showCommentFlag = 1;
    private int showShareFlag = 1;
    private int showFavFlag = 1;
    private int showCoverFlag = 1;
    private int showTimeFlag = 1;
    private int autoPlayMode = 0;
    private int pullRefreshMode = 1;
    private int loadMoreMode = 0;
    private int dislikeMode = 0;
    private int reportMode = 0;
    private int cacheEnabledFlag = 1;
    private int prefetchFlag = 1;
    private int offlineMode = 0;
    private int exposureMode = 0;
    private int navItemCount = 4;
    private int navRowCount = 4;
    private int maxRetainCount = 8;
    private int feedCacheCount = 70;
    private int feedBatchSize = 70;
    private int feedWindowSize = 50;
    /**
     * Collections.emptyList() is immutable, so until applyFlagConfig replaces it, callers must not
     * add to this list.
     */
    private List<String> hiddenChannels = Collections.emptyList();
    /**
     * Per-key channel settings; getChannelsFor only uses values that are JSONObjects and falls
     * back to channelList for anything else.
     */
    private Map<String, Object> channelDataMap = new HashMap<>();
    private List<String> tagList = new ArrayList<>();
    /**
     * No initializer and not set by applyConfig, so it stays null until setCityName is called.
     */
    private String cityName;
    private int sourceType = 1;
    private int sortMode = 1;
    private int adStyleType = 1;
    private int debugLevel = 1;

    /**
     * Filled by loadChannels and replaced in place by applyUiConfig; getChannelsFor hands out this
     * same instance, so holders see later replacements.
     */
    private List<UiSettings.Channel> channelList = new ArrayList<>();

    /**
     * The store that saveConfigCache writes and loadFromCache reads, using the keys "cfg_data" and
     * "update_time".
     */
    private com.bytedance.sdk.dp.proguard.by.u1e5f cacheStore = StoreProvider.getConfigStore();

    /**
     * Copies the cache limits as given, leaving their negative sentinels for the getters to
     * resolve, but clamps the page count, the delay and the ratio here.
     */
    private void applyCacheConfig(CacheSettings cfg) {
        if (cfg == null) {
            return;
        }
        cfg.getCacheMode();
        cfg.getCacheLevel();
        maxRetainCount = cfg.getMaxRetainCount();
        cfg.getCacheType();
        diskCacheKb = cfg.getDiskCacheKb();
        imageCacheKb = cfg.getImageCacheKb();
        videoCacheKb = cfg.getVideoCacheKb();
        adCacheKb = cfg.getAdCacheKb();
        streamCacheKb = cfg.getStreamCacheKb();
        refreshIntervalMin = cfg.getRefreshIntervalMin();
        // A count of 0 or -3 becomes 25, and a count of 10 is kept; the delay below follows the
        // same rule with 400 ms.
        maxPageCount = cfg.getMaxPageCount() > 0 ? cfg.getMaxPageCount() : 25;
        pageLoadDelayMs = cfg.getPageLoadDelayMs() > 0 ? cfg.getPageLoadDelayMs() : 400;
        // Ratio must lie in (0, 1]; otherwise fall back to the default
        if (cfg.getScaleRatio() > 0 && cfg.getScaleRatio() <= 1) {
            scaleRatio = cfg.getScaleRatio();
        } else {
            scaleRatio = 0.4d;
        }
        // The map is replaced rather than merged, so a config without channel settings clears
        // every per-key channel list and getChannelsFor returns the defaults.
        if (cfg.getChannelSettings() != null) {
            channelDataMap = cfg.getChannelSettings().getDataMap();
        } else {
            channelDataMap = new HashMap<String, Object>();
        }
    }

    /**
     * Each of the seven preload groups is replaced only when its sub-object is present, so a
     * config that carries just the video group leaves the feed, news, list, detail, tab and card
     * values unchanged.
     */
    private void applyFeedConfig(FeedSettings feed) {
        if (feed == null) {
            return;
        }
        if (feed.getPreloadSettings() != null) {
            if (feed.getPreloadSettings().getFeed() != null) {
                feedPreloadCount = feed.getPreloadSettings().getFeed().getPreloadCount();
                feedPageSize = feed.getPreloadSettings().getFeed().getPageSize();
                feedMaxCache = feed.getPreloadSettings().getFeed().getMaxCache();
            }
            if (feed.getPreloadSettings().getVideo() != null) {
                videoPreloadCount = feed.getPreloadSettings().getVideo().getPreloadCount();
                videoPageSize = feed.getPreloadSettings().getVideo().getPageSize();
                videoMaxCache = feed.getPreloadSettings().getVideo().getMaxCache();
            }
            if (feed.getPreloadSettings().getNews() != null) {
                newsPreloadCount = feed.getPreloadSettings().getNews().getPreloadCount();
                newsPageSize = feed.getPreloadSettings().getNews().getPageSize();
                newsMaxCache = feed.getPreloadSettings().getNews().getMaxCache();
            }
            if (feed.getPreloadSettings().getList() != null) {
                listPreloadCount = feed.getPreloadSettings().getList().getPreloadCount();
                listPageSize = feed.getPreloadSettings().getList().getPageSize();
                listMaxCache = feed.getPreloadSettings().getList().getMaxCache();
            }
            if (feed.getPreloadSettings().getDetail() != null) {
                detailPreloadCount = feed.getPreloadSettings().getDetail().getPreloadCount();
                detailPageSize = feed.getPreloadSettings().getDetail().getPageSize();
                detailMaxCache = feed.getPreloadSettings().getDetail().getMaxCache();
            }
            if (feed.getPreloadSettings().getTab() != null) {
                tabPreloadCount = feed.getPreloadSettings().getTab().getPreloadCount();
                tabPageSize = feed.getPreloadSettings().getTab().getPageSize();
                tabMaxCache = feed.getPreloadSettings().getTab().getMaxCache();
            }
            if (feed.getPreloadSettings().getCard() != null) {
                cardPreloadCount = feed.getPreloadSettings().getCard().getPreloadCount();
                cardPageSize = feed.getPreloadSettings().getCard().getPageSize();
                cardMaxCache = feed.getPreloadSettings().getCard().getMaxCache();
            }
        }
        // These scalars are overwritten whenever a feed group exists, with no range check, which
        // also resets any tab index or load mode set through the setters.
        sessionTimeoutSec = feed.getSessionTimeoutSec();
        currentTabIndex = feed.getCurrentTabIndex();
        currentLoadMode = feed.getCurrentLoadMode();
        columnCount = feed.getColumnCount();
        minRetryCount = feed.getMinRetryCount();
        startTabIndex = feed.getStartTabIndex();
        lastTabIndex = feed.getLastTabIndex();
        layoutMode = feed.getLayoutMode();
        themeMode = feed.getThemeMode();
        cardStyle = feed.getCardStyle();
    }

    /**
     * Appends 30 default channels; it does not clear first, so loadFromCache calls it before
     * applying a cached config whose channel list may replace them.
     */
    private void loadChannels() {
        channelList.add(new UiSettings.Channel("推荐", "__all__"));
        channelList.add(new UiSettings.Channel("视频", "video"));
        channelList.add(new UiSettings.Channel("热点", "news_hot"));
        channelList.add(new UiSettings.Channel("社会", "news_society"));
        channelList.add(new UiSettings.Channel("娱乐", "news_entertainment"));
        channelList.add(new UiSettings.Channel("科技", "news_tech"));
        channelList.add(new UiSettings.Channel("懂车帝", "news_car"));
        channelList.add(new UiSettings.Channel("财经", "news_finance"));
        channelList.add(new UiSettings.Channel("军事", "news_military"));
        channelList.add(new UiSettings.Channel("体育", "news_sports"));
        channelList.add(new UiSettings.Channel("宠物", "news_pet"));
        channelList.add(new UiSettings.Channel("人文", "news_culture"));
        channelList.add(new UiSettings.Channel("国际", "news_world"));
        channelList.add(new UiSettings.Channel("时尚", "news_fashion"));
        channelList.add(new UiSettings.Channel("游戏", "news_game"));
        channelList.add(new UiSettings.Channel("旅游", "news_travel"));
        channelList.add(new UiSettings.Channel("历史", "news_history"));
        channelList.add(new UiSettings.Channel("探索", "news_discovery"));
        channelList.add(new UiSettings.Channel("美食", "news_food"));
        channelList.add(new UiSettings.Channel("养生", "news_regimen"));
        channelList.add(new UiSettings.Channel("健康", "news_health"));
        channelList.add(new UiSettings.Channel("育儿", "news_baby"));
        channelList.add(new UiSettings.Channel("故事", "news_story"));
        channelList.add(new UiSettings.Channel("美文", "news_essay"));
        channelList.add(new UiSettings.Channel("教育", "news_edu"));
        channelList.add(new UiSettings.Channel("房产", "news_house"));
        channelList.add(new UiSettings.Channel("职场", "news_career"));
        channelList.add(new UiSettings.Channel("摄影", "news_photography"));
        channelList.add(new UiSettings.Channel("动漫", "news_comic"));
        channelList.add(new UiSettings.Channel("星座", "news_astrology"));
    }

    /**
     * The three window values change together, and only when the feed window group is present.
     */
    private void applyStyleConfig(StyleSettings style) {
        if (style == null) {
            return;
        }
        if (style.getFeedWindow() != null) {
            feedCacheCount = style.getFeedWindow().getCacheCount();
            feedBatchSize = style.getFeedWindow().getBatchSize();
            feedWindowSize = style.getFeedWindow().getWindowSize();
        }
    }

    private void applyExtraConfig(ExtraSettings extra) {
        if (extra == null) {
            return;
        }
        extra.getValue();
    }

    /**
     * Colors, channels, text sizes and nav values each change only as a group when their
     * sub-object is present, while the two show flags at the end are always overwritten.
     */
    private void applyUiConfig(UiSettings ui) {
        if (ui == null) {
            return;
        }
        if (ui.getColors() != null) {
            primaryColor = ui.getColors().getPrimaryColor();
            accentColor = ui.getColors().getAccentColor();
            highlightColor = ui.getColors().getHighlightColor();
            backgroundColor = ui.getColors().getBackgroundColor();
            selectedColor = ui.getColors().getSelectedColor();
            textColor = ui.getColors().getTextColor();
            shadowColor = ui.getColors().getShadowColor();
            whiteColor = ui.getColors().getWhiteColor();
            alertColor = ui.getColors().getAlertColor();
            subTextColor = ui.getColors().getSubTextColor();
            hintColor = ui.getColors().getHintColor();
            disabledColor = ui.getColors().getDisabledColor();
            redColor = ui.getColors().getRedColor();
        }
        // clear plus addAll keeps the channelList instance, so a list returned earlier by
        // getChannelsFor now shows the new channels.
        if (ui.getChannels() != null) {
            channelList.clear();
            channelList.addAll(ui.getChannels());
        }
        if (ui.getTextSizes() != null) {
            titleTextSizeSp = ui.getTextSizes().getTitleSize();
            subTitleTextSizeSp = ui.getTextSizes().getSubTitleSize();
            bodyTextSizeSp = ui.getTextSizes().getBodySize();
            iconSizeDp = ui.getTextSizes().getIconSize();
            avatarSizeDp = ui.getTextSizes().getAvatarSize();
            captionTextSizeSp = ui.getTextSizes().getCaptionSize();
            tabTextSizeSp = ui.getTextSizes().getTabSize();
            hintTextSizeSp = ui.getTextSizes().getHintSize();
            buttonTextSizeSp = ui.getTextSizes().getButtonSize();
        }
        if (ui.getNavSettings() != null) {
            navItemCount = ui.getNavSettings().getNavItemCount();
            navRowCount = ui.getNavSettings().getNavRowCount();
            loadMoreMode = ui.getNavSettings().getLoadMoreMode();
            // The black color comes from the nav group, not from the colors group, so a config
            // with colors but no nav settings keeps the previous black.
            blackColor = ui.getNavSettings().getBlackColor();
        }
        // Taken from the UI settings, unlike the other show flags, which applyFlagConfig sets.
        showAdFlag = ui.getShowAdFlag();
        showTabFlag = ui.getShowTabFlag();
    }

    /**
     * Persists the raw JSON off the calling thread; the config fields have already been updated by
     * applyConfig, so a failed write changes only what the next loadFromCache finds.
     */
    private void saveConfigCache(long updateTime, final JSONObject cfg) {
        if (cfg == null) {
            return;
        }
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public void run() {
                // Any exception, from encoding or from the store, is swallowed here and never
                // reaches applyConfig.
                try {
                    String cfgStr = cfg.toString();
                    // getBytes() uses the platform default charset, which matches the new
                    // String(...) decode in loadFromCache, so the text round-trips.
                    String encoded = Base64.encodeToString(cfgStr.getBytes(), Base64.DEFAULT);
                    cacheStore.ᶥ("cfg_data", encoded);
                    cacheStore.ౡ("update_time", updateTime);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Every value is overwritten unconditionally once the group exists, including sourceType, so a
     * value set earlier through setSourceType is replaced.
     */
    private void applyFlagConfig(FlagSettings flag) {
        if (flag == null) {
            return;
        }
        showLikeFlag = flag.getShowLikeFlag();
        showCommentFlag = flag.getShowCommentFlag();
        showShareFlag = flag.getShowShareFlag();
        showFavFlag = flag.getShowFavFlag();
        showCoverFlag = flag.getShowCoverFlag();
        showTimeFlag = flag.getShowTimeFlag();
        autoPlayMode = flag.getAutoPlayMode();
        pullRefreshMode = flag.getPullRefreshMode();
        dislikeMode = flag.getDislikeMode();
        reportMode = flag.getReportMode();
        cacheEnabledFlag = flag.getCacheEnabledFlag();
        prefetchFlag = flag.getPrefetchFlag();
        offlineMode = flag.getOfflineMode();
        exposureMode = flag.getExposureMode();
        tagList = flag.getTagList();
        sourceType = flag.getSourceType();
        hiddenChannels = flag.getHiddenChannels();
        sortMode = flag.getSortMode();
        requestIntervalMs = flag.getRequestIntervalMs();
        itemsPerPage = flag.getItemsPerPage();
        debugLevel = flag.getDebugLevel();
        adStyleType = flag.getAdStyleType();
    }

    /**
     * Each helper writes its own disjoint set of fields, so their order does not change the
     * result; a null dto leaves everything, including updateTime, as it was.
     */
    void applyConfig(boolean fromNet, JSONObject cfg, ConfigData dto) {
        if (dto == null) {
            return;
        }
        updateTime = dto.getUpdateTime();
        applyFeedConfig(dto.getFeedSettings());
        applyExtraConfig(dto.getExtraSettings());
        applyUiConfig(dto.getUiSettings());
        applyFlagConfig(dto.getFlagSettings());
        applyCacheConfig(dto.getCacheSettings());
        applyStyleConfig(dto.getStyleSettings());
        // Only network configs are saved, and loadFromCache passes false so replaying the cache
        // does not write it back.
        if (fromNet) {
            saveConfigCache(dto.getUpdateTime(), cfg);
        }
    }

    // Restores the default channels and the last config stored as Base64 JSON
    void loadFromCache() {
        // 0L is passed as the default for a missing timestamp; a successful replay below
        // overwrites it with the cached config's own value.
        updateTime = cacheStore.ᎁ("update_time", 0L);
        // Defaults must be in place before applyConfig, because applyUiConfig clears and refills
        // channelList only when the cached config has channels.
        loadChannels();
        String encoded = cacheStore.ṟ("cfg_data");
        if (TextUtils.isEmpty(encoded)) {
            return;
        }
        // If Base64 decoding throws, the stored text is passed on unchanged.
        String decoded = encoded;
        try {
            decoded = new String(Base64.decode(encoded, Base64.DEFAULT));
        } catch (Throwable ignore) {
        }
        JSONObject obj = u101e.ᡚ(decoded);
        // When nothing usable is parsed, the default channels and the stored timestamp are all
        // that load.
        if (obj == null) {
            return;
        }
        ConfigData dto = ConfigParser.parseConfig(obj);
        // No JSON is passed because fromNet is false and the config is not saved again.
        applyConfig(false, null, dto);
    }

    // Sizes are configured in KB; -1 or less means the 500 MB default
    int getAdCacheSize() {
        // With the default of 800 KB this returns 800 * 1024 = 819,200 bytes, and with -1 it
        // returns 500 * 1024 * 1024 = 524,288,000.
        return adCacheKb <= -1 ? 500 * 1024 * 1024 : adCacheKb * 1024;
    }

    int getVideoCacheBytes() {
        return videoCacheKb <= -1 ? 500 * 1024 * 1024 : videoCacheKb * 1024;
    }

    String getPrimaryColor() {
        // Each color getter passes its field together with the same literal as that field's
        // initializer.
        return u1983.ៗ(primaryColor, "#f04142");
    }

    String getTextColor() {
        return u1983.ៗ(textColor, "#222222");
    }

    String getHighlightColor() {
        return u1983.ៗ(highlightColor, "#f04142");
    }

    String getTitleColor() {
        // Backed by backgroundColor, which has the default "#fff2f2".
        return u1983.ៗ(backgroundColor, "#fff2f2");
    }

    String getSelectedColor() {
        return u1983.ៗ(selectedColor, "#f04142");
    }

    String getShadowColor() {
        return u1983.ៗ(shadowColor, "#0a202225");
    }

    String getWhiteColor() {
        return u1983.ៗ(whiteColor, "#ffffff");
    }

    String getAlertColor() {
        return u1983.ៗ(alertColor, "#ec494c");
    }

    String getSubTextColor() {
        return u1983.ៗ(subTextColor, "#222222");
    }

    String getHintColor() {
        return u1983.ៗ(hintColor, "#999999");
    }

    String getDisabledColor() {
        return u1983.ៗ(disabledColor, "#999999");
    }

    String getCurrentRedColor() {
        return u1983.ៗ(redColor, "#FA3E40");
    }

    public String getBlackColor() {
        // blackColor is set only from the nav settings group in applyUiConfig.
        return u1983.ៗ(blackColor, "#000000");
    }

    String getAccentColor() {
        return u1983.ៗ(accentColor, "#f04142");
    }

    int getTitleTextSize() {
        return titleTextSizeSp;
    }

    int getSubTitleTextSize() {
        return subTitleTextSizeSp;
    }

    int getBodyTextSize() {
        return bodyTextSizeSp;
    }

    int getCaptionTextSize() {
        return captionTextSizeSp;
    }

    int getTabTextSize() {
        return tabTextSizeSp;
    }

    int getHintTextSize() {
        return hintTextSizeSp;
    }

    int getButtonTextSize() {
        return buttonTextSizeSp;
    }

    int getTabPageSize() {
        return tabPageSize;
    }

    int getCardPageSize() {
        return cardPageSize;
    }

    int getNewsPageSize() {
        return newsPageSize;
    }

    int getListPageSize() {
        return listPageSize;
    }

    int getDetailPageSize() {
        return detailPageSize;
    }

    int getVideoPageSize() {
        return videoPageSize;
    }

    int getCardMaxCache() {
        return cardMaxCache;
    }

    int getTabMaxCache() {
        return tabMaxCache;
    }

    int getListMaxCache() {
        return listMaxCache;
    }

    int getStartTabIndex() {
        return startTabIndex;
    }

    int getColumnCount() {
        return columnCount;
    }

    int getLoadMode() {
        return currentLoadMode;
    }

    long getUpdateTime() {
        return updateTime;
    }

    int getRefreshIntervalMin() {
        // Only negative values are replaced; 0 passes through, and -1 gives 1440.
        return refreshIntervalMin < 0 ? 24 * 60 : refreshIntervalMin;
    }

    int getMinRetryCount() {
        return minRetryCount;
    }

    public int getPageSize() {
        // Returns maxPageCount, which applyCacheConfig keeps above zero with a default of 25.
        return maxPageCount;
    }

    public int getPageLoadDelayMs() {
        return pageLoadDelayMs;
    }

    int getFeedWindowSize() {
        return feedWindowSize;
    }

    int getFeedBatchSize() {
        return feedBatchSize;
    }

    int getFeedPreloadCount() {
        return feedPreloadCount;
    }

    int getFeedPageSize() {
        return feedPageSize;
    }

    int getFeedMaxCache() {
        return feedMaxCache;
    }

    int getListPreloadCount() {
        return listPreloadCount;
    }

    int getDetailPreloadCount() {
        return detailPreloadCount;
    }

    int getDetailMaxCache() {
        return detailMaxCache;
    }

    int getThemeMode() {
        return themeMode;
    }

    public double getDoubleRatio() {
        // Always within (0, 1], with 0.4 as the default and fallback.
        return scaleRatio;
    }

    int getLayoutMode() {
        return layoutMode;
    }

    String getCityName() {
        // Null until setCityName runs.
        return cityName;
    }

    void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getRequestIntervalMs() {
        return requestIntervalMs;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    int getFeedCacheCount() {
        return feedCacheCount;
    }

    int getStreamCacheSize() {
        return streamCacheKb <= -1 ? 500 * 1024 * 1024 : streamCacheKb * 1024;
    }

    // Uses the channel config for the key when present, otherwise the default channels
    List<UiSettings.Channel> getChannelsFor(String key) {
        List<UiSettings.Channel> result = null;
        // A missing key yields null, which fails the instanceof test, so the default channelList
        // is returned.
        Object channels = channelDataMap.get(key);
        JSONObject cfg = null;
        if (channels instanceof JSONObject) {
            cfg = (JSONObject) channels;
        }
        if (cfg == null) {
            return channelList;
        }
        // Parsed again on each call from the stored JSONObject.
        result = ConfigParser.parseChannels(cfg);
        return result;
    }

    void setCurrentLoadMode(int loadMode) {
        // applyFeedConfig overwrites this on the next applyConfig that has a feed group.
        if (currentLoadMode != loadMode) {
            currentLoadMode = loadMode;
        }
    }

    void setPersonalRecFlag(int flag) {
        // Updates the field and passes the value to the default store under "personalRec", the key
        // the field initializer uses.
        personalRecFlag = flag;
        StoreProvider.getDefaultStore().ಧ("personalRec", flag);
    }

    void setCurrentTabIndex(int index) {
        // The next applyConfig with a feed group replaces this index with the configured one.
        if (currentTabIndex != index) {
            currentTabIndex = index;
        }
    }

    int getCurrentTabIndex() {
        return currentTabIndex;
    }

    int getLastTabIndex() {
        return lastTabIndex;
    }

    public void setSourceType(int type) {
        // applyFlagConfig overwrites this on the next config that has a flag group.
        sourceType = type;
    }

    public int getSourceType() {
        return sourceType;
    }

    int getIconSize() {
        return iconSizeDp;
    }

    int getAvatarSize() {
        return avatarSizeDp;
    }

    int getShowAdFlag() {
        return showAdFlag;
    }

    int getCardStyle() {
        return cardStyle;
    }

    int getShowTabFlag() {
        return showTabFlag;
    }

    int getShowCoverFlag() {
        return showCoverFlag;
    }

    int getShowTimeFlag() {
        return showTimeFlag;
    }

    int getCacheEnabledFlag() {
        return cacheEnabledFlag;
    }

    int getShowFavFlag() {
        return showFavFlag;
    }

    int getShowCommentFlag() {
        return showCommentFlag;
    }

    int getShowShareFlag() {
        return showShareFlag;
    }

    public int getSortMode() {
        return sortMode;
    }

    List<String> getTagList() {
        // Until a flag group is applied, this is the empty ArrayList created at construction.
        return tagList;
    }

    int getLoadMoreMode() {
        return loadMoreMode;
    }

    int getPullRefreshMode() {
        return pullRefreshMode;
    }

    int getExposureMode() {
        return exposureMode;
    }

    int getShowLikeFlag() {
        return showLikeFlag;
    }

    int getPersonalRecFlag() {
        // Reflects the construction-time value or the last setPersonalRecFlag call, never
        // applyConfig.
        return personalRecFlag;
    }

    int getPrefetchFlag() {
        return prefetchFlag;
    }

    int getReportMode() {
        return reportMode;
    }

    int getDislikeMode() {
        return dislikeMode;
    }

    int getTabPreloadCount() {
        return tabPreloadCount;
    }

    int getAutoPlayMode() {
        return autoPlayMode;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    int getNewsPreloadCount() {
        return newsPreloadCount;
    }

    int getCardPreloadCount() {
        return cardPreloadCount;
    }

    int getSessionTimeoutSec() {
        return sessionTimeoutSec;
    }

    int getNavRowCount() {
        return navRowCount;
    }

    int getOfflineMode() {
        return offlineMode;
    }

    int getVideoMaxCache() {
        return videoMaxCache;
    }

    int getNewsMaxCache() {
        return newsMaxCache;
    }

    int getMaxRetainCount() {
        return maxRetainCount;
    }

    int getImageCacheBytes() {
        return imageCacheKb <= -1 ? 500 * 1024 * 1024 : imageCacheKb * 1024;
    }

    int getNavItemCount() {
        return navItemCount;
    }

    int getDiskCacheBytes() {
        // Same KB-to-byte rule as getAdCacheSize; the default diskCacheKb of -1 yields 524,288,000
        // bytes.
        return diskCacheKb <= -1 ? 500 * 1024 * 1024 : diskCacheKb * 1024;
    }

    int getVideoPreloadCount() {
        return videoPreloadCount;
    }
}
