package com.weldeza.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.health.fragment.ToolGuideFragment;
import com.weldeza.home.health.viewmodel.ToolGuideViewModel;

/**
 * Binding for one guide page: the image, found by id, and the button back to the main screen,
 * shown while vm.showToMainBt is true and calling click.backToMain().
 */
public abstract class ToolFragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToolGuide;

  @Bindable
  protected ToolGuideViewModel mVm;

  @Bindable
  protected ToolGuideFragment.ClickProxy mClick;

  protected ToolFragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToolGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolGuide = ivToolGuide;
  }

  public abstract void setVm(@Nullable ToolGuideViewModel vm);

  @Nullable
  public ToolGuideViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ToolGuideFragment.ClickProxy click);

  @Nullable
  public ToolGuideFragment.ClickProxy getClick() {
    return mClick;
  }
}
