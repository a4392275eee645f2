/*
 * Abstract binding for a user page that exposes its icons, texts, user list and translucent frame
 * as public fields. It holds a view model and a menu click handler in @Bindable fields that the
 * generated subclass assigns and uses when it binds. The getters return whatever was last set, or
 * null before any set.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment;
import com.pelletia.hyjb.tool.viewmodel.ToolMainUserViewModel;

public abstract class ToolFragmentWalkMainUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatImageView stepIcon;

  @NonNull
  public final AppCompatImageView nameIcon;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigned by the subclass's setModel, which also marks the binding dirty so its LiveData are
   * read again.
   */
  @Bindable
  protected ToolMainUserViewModel mModel;

  /**
   * Assigned by the subclass's setClick. Click listeners read it only when a click arrives.
   */
  @Bindable
  protected ToolWalkMainUserFragment.UserMenuClick mClick;

  /**
   * Keeps only the views it exposes as fields. Each argument is the subclass's bindings array
   * entry, cast in this exact parameter order.
   */
  protected ToolFragmentWalkMainUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout translucentLayout, AppCompatImageView levelIcon,
      AppCompatImageView stepIcon, AppCompatImageView imageView4, AppCompatImageView nameIcon,
      AppCompatImageView ivHead, RecyclerView userList, ShapeConstraintLayout shapeConstraintLayout,
      ShapeFrameLayout shapeFrameLayout, TextView nameText, TextView levelText, TextView stepText,
      TextView valueText, TextView textView24, TextView titleText, TextView textView26,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.levelIcon = levelIcon;
    this.stepIcon = stepIcon;
    this.nameIcon = nameIcon;
    this.ivHead = ivHead;
    this.userList = userList;
    this.nameText = nameText;
    this.levelText = levelText;
    this.stepText = stepText;
    this.valueText = valueText;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable ToolMainUserViewModel model);

  public abstract void setClick(@Nullable ToolWalkMainUserFragment.UserMenuClick click);

  @Nullable
  public ToolMainUserViewModel getModel() {
    return mModel;
  }

  @Nullable
  public ToolWalkMainUserFragment.UserMenuClick getClick() {
    return mClick;
  }
}
