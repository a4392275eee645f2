/*
 * Same forwarding as the androidx variant, but on the platform android.app.Fragment: after each
 * superclass lifecycle callback the installed LifecycleDelegate, if any, gets the same call, and
 * onCreateView returns the delegate's view instead of the superclass's. With no delegate it acts
 * as a plain platform fragment, whose onCreateView yields null.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DelegateFragment extends Fragment {

    /**
     * Stays null until setDelegate runs; callbacks before that are dropped.
     */
    private LifecycleDelegate delegate;

    void setDelegate(LifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Copied to a local so a setDelegate(null) cannot slip in between the check and the call.
        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onAttach(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            // When present, the delegate alone builds the view; the superclass method is skipped.
            return delegate.onCreateView(inflater, container, savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Super first: the platform fragment throws if a lifecycle override skips super, and the
        // delegate then sees the finished state.
        super.onDestroy();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwarded after the superclass records the hint, so the delegate receives the same
        // value.
        super.setUserVisibleHint(isVisibleToUser);

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setUserVisibleHint(isVisibleToUser);
        }
    }
}
