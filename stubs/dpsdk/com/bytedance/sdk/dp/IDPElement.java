// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.bytedance.sdk.dp;

import java.util.List;

/** One piece of content shown in the app. */
public interface IDPElement {
    void refresh();

    void reportShow();

    String getTitle();

    List<IDPNativeData> getApiDatas();

    String getUserName();

    long getPublishTime();

    int getCommentCount();

    void showInnerPush();
}
