// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with its own corner radius at each corner (kept; drawn square by the stand-in). */
public class DPRoundImageView extends ImageView {
    private final int[] corners = new int[4];

    public DPRoundImageView(Context context) {
        super(context);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerTopLeftRadius(int radius) { corners[0] = radius; }

    public void setCornerTopRightRadius(int radius) { corners[1] = radius; }

    public void setCornerBottomRightRadius(int radius) { corners[2] = radius; }

    public void setCornerBottomLeftRadius(int radius) { corners[3] = radius; }
}
