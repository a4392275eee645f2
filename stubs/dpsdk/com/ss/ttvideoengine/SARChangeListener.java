// Stand-in for the content SDK (com.bytedance.sdk.dp and its player, com.ss.ttvideoengine), which
// no registry serves: a plain stand-in written from its callers (the copies of its own classes in
// the tree), not the real SDK.
package com.ss.ttvideoengine;

/** Hears the video's aspect ratio change. No caller uses a member. */
public interface SARChangeListener {
}
