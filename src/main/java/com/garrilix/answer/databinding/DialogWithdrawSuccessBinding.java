package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_withdraw_success: the withdraw-success layout that the module registers; nothing shows it.
 */
public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
  protected DialogWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
