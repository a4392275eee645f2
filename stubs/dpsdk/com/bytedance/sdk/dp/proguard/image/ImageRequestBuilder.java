// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp.proguard.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** One image request. The stand-in loads nothing: into() leaves the url on the view as its tag. */
public class ImageRequestBuilder {
    private final String url;

    ImageRequestBuilder(String url) {
        this.url = url;
    }

    public ImageRequestBuilder tag(String tag) { return this; }

    public ImageRequestBuilder config(Bitmap.Config config) { return this; }

    public ImageRequestBuilder skipMemoryCache() { return this; }

    public ImageRequestBuilder dontAnimate() { return this; }

    public void into(ImageView view) {
        view.setTag(url);
    }
}
