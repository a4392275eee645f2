/*
 * Abstract binding for a walk main screen that exposes a translucent frame, a tab indicator and a
 * ViewPager2 to the hosting code. It leaves setModel to the generated subclass.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelletia.hyjb.tool.viewmodel.ToolWalkMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentWalkMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 tabPager;

  /**
   * The views come already resolved from the subclass's bindings array, and _localFieldCount is
   * the number of fields the subclass observes.
   */
  protected ToolFragmentWalkMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout translucentLayout, MagicIndicator magicIndicator, ViewPager2 tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.magicIndicator = magicIndicator;
    this.tabPager = tabPager;
  }

  public abstract void setModel(@Nullable ToolWalkMainViewModel model);
}
