/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: a plain
   stand-in written from its callers (the Pdd plug-ins in com.garrilix.ad.pdd and the app's ad
   presenters), not the real SDK. */
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

/**
 * A feed ad of a custom ADN. The adapter fills in the fields that the app lays out (self-render)
 * or gives its own view (template, getExpressView), and reports clicks, shows and renders.
 */
public class GMCustomNativeAd extends GMCustomBaseNativeAd {
    private String title;
    private String description;
    private String actionText;
    private String iconUrl;
    private String imageUrl;
    private List<String> imageList;
    private String source;
    private int adImageMode;
    private double biddingPrice;

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void setActionText(String actionText) { this.actionText = actionText; }
    public String getActionText() { return actionText; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getIconUrl() { return iconUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageList(List<String> imageList) { this.imageList = imageList; }
    public List<String> getImageList() { return imageList; }
    public void setSource(String source) { this.source = source; }
    public String getSource() { return source; }
    public void setAdImageMode(int adImageMode) { this.adImageMode = adImageMode; }
    public int getAdImageMode() { return adImageMode; }
    public void setBiddingPrice(double biddingPrice) { this.biddingPrice = biddingPrice; }
    public double getBiddingPrice() { return biddingPrice; }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /** The app hands over its laid-out container and the views that take clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
    }

    public boolean hasDislike() {
        return false;
    }

    /** A template ad's own view; null for a self-rendered ad. */
    public View getExpressView() {
        return null;
    }

    /** Asks a template ad to render its view. */
    public void render() {
    }

    public final void callNativeAdClick() { report("callNativeAdClick"); }

    public final void callNativeAdShow() { report("callNativeAdShow"); }

    public final void callNativeRenderFail(View view, String message, int code) {
        report("callNativeRenderFail", view, message, code);
    }

    public final void callNativeRenderSuccess(float width, float height) {
        report("callNativeRenderSuccess", width, height);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
