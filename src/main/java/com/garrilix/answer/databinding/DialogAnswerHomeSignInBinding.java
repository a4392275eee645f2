/*
 * Gives the home sign-in dialog typed access to its close view, the row holding the days and the
 * sign-in button. The generated subclass sets these fields once, and the dialog code reads them.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_answer_home_sign_in: the sign-in cycle's days and the sign-in button.
 */
public abstract class DialogAnswerHomeSignInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSignIn;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.LinearLayout llDays;

  /**
   * Each view comes from a slot of the subclass's mapped array. The slot order differs from this
   * parameter order.
   */
  protected DialogAnswerHomeSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSignIn, android.widget.TextView ivClose, android.widget.LinearLayout llDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.ivClose = ivClose;
    this.llDays = llDays;
  }
}
