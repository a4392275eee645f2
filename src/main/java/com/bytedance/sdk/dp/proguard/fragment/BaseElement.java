/*
 * Gives IDPElement a base whose optional members do nothing or return empty values (null for
 * title, API data list and user name, zero for publish time and comment count), so subclasses
 * override only what they support.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.List;

public abstract class BaseElement implements IDPElement {

    @Override
    public void refresh() {

    }

    @Override
    public void reportShow() {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public void showInnerPush() {

    }
}
