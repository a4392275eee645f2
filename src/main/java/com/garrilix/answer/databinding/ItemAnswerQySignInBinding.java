/*
 * Holds the two text views of a sign-in day row, one for the day and one for the gold. The
 * generated Impl subclass finds both in the inflated tree and passes them to this constructor.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_answer_qy_sign_in: one day of the sign-in cycle.
 */
public abstract class ItemAnswerQySignInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvGold;

  protected ItemAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDay, android.widget.TextView tvGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.tvGold = tvGold;
  }
}
