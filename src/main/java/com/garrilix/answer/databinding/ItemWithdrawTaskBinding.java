/*
 * Holds the two views of a withdraw tier row, the amount text and the status button, so an adapter
 * can fill them. The generated subclass finds both in the inflated tree and passes them in.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_withdraw_task: one withdraw tier: its amount and its button.
 */
public abstract class ItemWithdrawTaskBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView stvStatusBtn;

  @NonNull
  public final android.widget.TextView tvTierMoney;

  protected ItemWithdrawTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView stvStatusBtn, android.widget.TextView tvTierMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvStatusBtn = stvStatusBtn;
    this.tvTierMoney = tvTierMoney;
  }
}
