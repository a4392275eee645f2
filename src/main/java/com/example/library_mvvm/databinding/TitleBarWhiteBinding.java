package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/**
 * Binding for the white title bar that other layouts include; its root is the bar itself.
 */
public abstract class TitleBarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  protected TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
