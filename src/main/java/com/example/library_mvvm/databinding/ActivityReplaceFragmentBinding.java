package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the one-fragment screen; its container is found by id (R.id.content) by the host.
 */
public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {
  protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
