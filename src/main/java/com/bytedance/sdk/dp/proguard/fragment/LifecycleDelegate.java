/*
 * Supplies no-op defaults for the fragment callbacks that DelegateFragment and
 * AndroidxDelegateFragment forward, so a subclass overrides only the callbacks it needs; both
 * fragment types accept the same delegate.
 */
package com.bytedance.sdk.dp.proguard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class LifecycleDelegate {

    @Nullable
    public Bundle getSavedState() {
        return null;
    }

    public void onAttach(Context context) {
    }

    /**
     * Unlike the other callbacks this has no usable default: the base body throws, so a delegate
     * installed on a fragment must override it to supply the view.
     */
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        throw null;
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
