/*
 * Declares the views and the two variables of the withdraw-way dialog.
 * DialogSelectWithdrawWayBindingImpl supplies the views and implements both setters, each of which
 * stores its value and schedules a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_select_withdraw_way: WeChat or Alipay, the chosen one marked.
 */
public abstract class DialogSelectWithdrawWayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.TextView tvAli;

  @NonNull
  public final android.widget.TextView tvWx;

  /**
   * Receives the close, WeChat, Alipay and confirm taps; null leaves all four views without
   * listeners.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.ClickHandler mClickHandler;

  /**
   * Index of the chosen way: 0 marks tvWx, 1 marks tvAli, and null is read as 0; any other number
   * marks neither.
   */
  @Nullable
  protected java.lang.Integer mWithdrawWay;

  protected DialogSelectWithdrawWayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnConfirm, android.widget.TextView ivClose, android.widget.TextView tvAli, android.widget.TextView tvWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvAli = tvAli;
    this.tvWx = tvWx;
  }

  public abstract void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.ClickHandler clickHandler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setWithdrawWay(@Nullable java.lang.Integer withdrawWay);

  @Nullable
  public java.lang.Integer getWithdrawWay() {
    return mWithdrawWay;
  }
}
