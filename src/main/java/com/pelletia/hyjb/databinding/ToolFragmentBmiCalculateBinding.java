/*
 * Base type for the BMI calculator screen's binding, holding the included title bar, the shape
 * text view and the height and weight pickers. Subclasses implement both setters, but only the
 * click handler has a stored field and getter here, so this class keeps no view model.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.pelletia.hyjb.tool.ui.fragment.ToolBmiCalculateFragment;
import com.pelletia.hyjb.tool.viewmodel.ToolBmiCalculateViewModel;

import me.simple.picker.widget.TextPickerView;

public abstract class ToolFragmentBmiCalculateBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final TextPickerView heightPicker;

  @NonNull
  public final TextPickerView weightPicker;

  /**
   * Set by the subclass's setProxyClick and read by the Impl at click time, so it may be null
   * until set.
   */
  @Bindable
  protected ToolBmiCalculateFragment.ProxyClick proxyClick;

  protected ToolFragmentBmiCalculateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarWhiteBinding titleBar, ShapeTextView shapeText,
      TextPickerView heightPicker, TextPickerView weightPicker, TextView textView22,
      TextView textView23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.shapeText = shapeText;
    this.heightPicker = heightPicker;
    this.weightPicker = weightPicker;
  }


  public abstract void setViewModel(@Nullable ToolBmiCalculateViewModel viewModel);


  public abstract void setProxyClick(@Nullable ToolBmiCalculateFragment.ProxyClick proxyClick);

  /**
   * Returns null until setProxyClick has run.
   */
  @Nullable
  public ToolBmiCalculateFragment.ProxyClick getProxyClick() {
    return proxyClick;
  }
}
