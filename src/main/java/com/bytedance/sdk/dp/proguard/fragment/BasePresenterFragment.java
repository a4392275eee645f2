/*
 * Creates its presenter through createPresenter when initPresenter runs, attaches itself as the
 * view, and detaches it in onDetach after the superclass's own detach.
 */
package com.bytedance.sdk.dp.proguard.fragment;

public abstract class BasePresenterFragment<P extends Presenter> extends BaseFragment2 implements PageView {

    protected P presenter;

    @Override
    protected void initPresenter() {
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is still null if initPresenter never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();
}
