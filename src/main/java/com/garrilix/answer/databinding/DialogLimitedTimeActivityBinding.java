/*
 * Exposes the limited-time dialog's sign-up, close and detail text views and one layout variable,
 * a click handler. setClick is abstract: the subclass stores the handler, marks the binding dirty,
 * and on the next rebind wires sign-up, close and detail to the confirm, cancel and detail
 * callbacks.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_limited_time_activity: the limited-time challenge: sign up, rules, close.
 */
public abstract class DialogLimitedTimeActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSignUp;

  @NonNull
  public final android.widget.TextView closeIcon;

  @NonNull
  public final android.widget.TextView tvDetail;

  /**
   * Null until it is set; while it is null, the subclass leaves all three views without a listener
   * after a rebind.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityClickHandler mClick;

  protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSignUp, android.widget.TextView closeIcon, android.widget.TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.closeIcon = closeIcon;
    this.tvDetail = tvDetail;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityClickHandler getClick() {
    return mClick;
  }
}
