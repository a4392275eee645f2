// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

/** How an in-app video push card looks and whom it tells. */
public class DPWidgetInnerPushParams {
    public float[] mBackgroundRadius;
    public int mBackgroundColor;
    public float[] mImageRadius;
    public float mTitleTextSize = 14;
    public int mTitleTextColor;
    public Typeface mTitleTypeface;
    public float mWatchTextSize = 12;
    public int mWatchTextColor;
    public Typeface mWatchTypeface;
    public boolean mShowWatch = true;
    public String mScene;
    /** Hears the player that the card opens. */
    public Object mListener;
    /** Hears the ads in that player. */
    public Object mAdListener;
    public int mComponentPosition;
    public long mShowDuration = 5000;
}
