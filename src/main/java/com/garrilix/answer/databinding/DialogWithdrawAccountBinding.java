/*
 * Declares the five views and the click handler of the credited-withdrawal dialog.
 * DialogWithdrawAccountBindingImpl fills the views and implements setClickHandler, which stores
 * the handler and schedules a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_withdraw_account: a withdrawal credited: title, state, amount, go on.
 */
public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnContinue;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.TextView tvCompleted;

  @NonNull
  public final android.widget.TextView tvReward;

  @NonNull
  public final android.widget.TextView tvTaskTitle;

  /**
   * Receives the close and continue taps; null leaves ivClose and btnContinue without listeners.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.WithdrawClickHandler mClickHandler;

  /**
   * The view parameters come in the order btnContinue, ivClose, tvCompleted, tvReward,
   * tvTaskTitle, and the implementation passes its slots in that same order.
   */
  protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnContinue, android.widget.TextView ivClose, android.widget.TextView tvCompleted, android.widget.TextView tvReward, android.widget.TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.tvCompleted = tvCompleted;
    this.tvReward = tvReward;
    this.tvTaskTitle = tvTaskTitle;
  }

  public abstract void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.WithdrawClickHandler clickHandler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.WithdrawClickHandler getClickHandler() {
    return mClickHandler;
  }
}
