/*
 * Gives the round sign-in dialog typed access to its sign-in button, its close view and the row of
 * days. The generated subclass sets these fields once, and the dialog code reads them.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_answer_qy_sign_in: the round's sign-in days and the sign-in button.
 */
public abstract class DialogAnswerQySignInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSignIn;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.LinearLayout llDays;

  /**
   * The subclass passes each view from its mapped slot. The parent stores the root and field
   * count.
   */
  protected DialogAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSignIn, android.widget.TextView ivClose, android.widget.LinearLayout llDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.ivClose = ivClose;
    this.llDays = llDays;
  }
}
