/*
 * Declares the withdraw popup's three text views and its handler variable. The concrete binding
 * finds the views and implements setHandler to store the handler that the button listeners read.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.TargetWithdrawDialog;

/**
 * Binding for the target-withdraw popup: the amount, the withdraw button and the close button,
 * whose clicks go to the variable handler.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView withdrawBtn;

  /**
   * Null until setHandler is called. getHandler returns it exactly as it was set.
   */
  @Nullable
  protected TargetWithdrawDialog.ActionHandler mHandler;

  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn, TextView moneyText, TextView withdrawBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.moneyText = moneyText;
    this.withdrawBtn = withdrawBtn;
  }

  public abstract void setHandler(@Nullable TargetWithdrawDialog.ActionHandler handler);

  @Nullable
  public TargetWithdrawDialog.ActionHandler getHandler() {
    return mHandler;
  }
}
