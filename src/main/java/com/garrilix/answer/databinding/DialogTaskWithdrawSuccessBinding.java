/*
 * Declares the data-binding contract for a withdraw-success dialog layout. It keeps references to
 * the close icon, action button, amount, pay-type and ad-container views, plus two bindable
 * variables: a click listener and an integer type. The subclass implements the two abstract
 * setters; each stores its value and schedules a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog;

public abstract class DialogTaskWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvPayType;

  /**
   * The listener is never copied into a view, so swapping it needs no re-binding of the views;
   * clicks look it up when they happen.
   */
  @Bindable
  protected TaskWithdrawSuccessDialog.WithdrawListener mListener;

  /**
   * The type is boxed and may be null; the binding unboxes it with safeUnbox, so null acts as 0
   * and picks the non-1 icon.
   */
  @Bindable
  protected Integer mType;

  /**
   * The subclass passes the views in the order it pulls them from its bindings array; only the
   * five public ones are kept as fields.
   */
  protected DialogTaskWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, AppCompatImageView ivBg, AppCompatImageView ivClose,
      AppCompatTextView btnAction, AppCompatTextView tvMoney, AppCompatTextView tvTip,
      AppCompatTextView tvPayType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.btnAction = btnAction;
    this.tvMoney = tvMoney;
    this.tvPayType = tvPayType;
  }

  public abstract void setListener(@Nullable TaskWithdrawSuccessDialog.WithdrawListener listener);

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }
}
