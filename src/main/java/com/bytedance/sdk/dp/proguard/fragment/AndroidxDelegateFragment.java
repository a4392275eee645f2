/*
 * Lets an object outside the fragment class receive this androidx fragment's lifecycle events: the
 * LifecycleDelegate that is set is called after each superclass callback, and for onCreateView it
 * supplies the view instead of the superclass. Until a delegate is set, or after it is set to
 * null, every callback behaves like a plain Fragment and onCreateView returns the superclass
 * result. DelegateFragment does the same forwarding for the platform fragment type, so one
 * delegate works with either.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class AndroidxDelegateFragment extends Fragment {

    /**
     * Null means no forwarding; callbacks that arrive before setDelegate are not stored or
     * replayed later.
     */
    private LifecycleDelegate delegate;

    /**
     * Package-private, so only classes in this package can install or clear the delegate.
     */
    void setDelegate(LifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttach(Context context) {
        // Super runs first, as Fragment requires for its lifecycle overrides, so the delegate sees
        // an already attached fragment.
        super.onAttach(context);

        // Read the field once so the null check and the call use the same reference even if
        // setDelegate changes it in between.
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
            // The delegate's view replaces the default entirely; the superclass method is not
            // called in this branch.
            return delegate.onCreateView(inflater, container, savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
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
        super.setUserVisibleHint(isVisibleToUser);

        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setUserVisibleHint(isVisibleToUser);
        }
    }
}
