/*
 * Contract a presenter follows to bind to, and release, its page view.
 */
package com.bytedance.sdk.dp.proguard.fragment;

public interface Presenter<T extends PageView> {

    void detachView();

    void attachView(T view);
}
