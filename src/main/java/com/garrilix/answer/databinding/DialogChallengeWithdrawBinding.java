/*
 * Wraps the withdraw popup's root view with no named child views and no layout variables, and the
 * constructor only passes its arguments on to ViewDataBinding.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_challenge_withdraw: the challenge withdraw popup's frame.
 */
public abstract class DialogChallengeWithdrawBinding extends ViewDataBinding {
  protected DialogChallengeWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
