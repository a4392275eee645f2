/*
 * Base type for the about screen's binding: it keeps the included title bar binding and the bound
 * view model, while subclasses decide how setViewModel marks state dirty and refreshes views.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.pelletia.hyjb.tool.viewmodel.ToolAboutViewModel;

public abstract class ToolFragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @Bindable
  protected ToolAboutViewModel viewModel;

  protected ToolFragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView10, AppCompatImageView appCompatImageView9,
      TitleBarWhiteBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ToolAboutViewModel viewModel);

  /**
   * Returns the value last stored by the subclass's setViewModel, or null before any call.
   */
  @Nullable
  public ToolAboutViewModel getViewModel() {
    return viewModel;
  }
}
