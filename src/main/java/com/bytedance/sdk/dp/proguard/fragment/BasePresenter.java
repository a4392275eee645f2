/*
 * Stores the attached view for subclasses; after detachView the field is null until attachView
 * runs again.
 */
package com.bytedance.sdk.dp.proguard.fragment;

public abstract class BasePresenter<T extends PageView> implements Presenter<T> {
    protected T view;

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }
}
