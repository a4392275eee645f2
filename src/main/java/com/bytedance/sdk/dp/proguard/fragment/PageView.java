/*
 * Marker type with no members; bounds the view types presenters accept.
 */
package com.bytedance.sdk.dp.proguard.fragment;

public interface PageView {
}
