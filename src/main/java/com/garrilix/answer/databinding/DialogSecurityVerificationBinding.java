/*
 * Declares the typed view references and the two variables of the security verification dialog.
 * DialogSecurityVerificationBindingImpl fills the views through the constructor and implements
 * both setters, which store a value and schedule a rebind. Callers set the click handler and the
 * view model, and read them back through the getters.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_security_verification: the phone and its SMS code, both kept in the view model.
 */
public abstract class DialogSecurityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.TextView stvGetCode;

  @NonNull
  public final android.widget.TextView tvCountDownNum;

  /**
   * Its close, get-code and submit callbacks are attached to ivClose, stvGetCode and btnSubmit;
   * null leaves those three views without listeners.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog.SecurityClickHandler mClick;

  /**
   * Read to fill the two input fields and written by their watchers; null stops both directions.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mViewModel;

  protected DialogSecurityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSubmit, android.widget.EditText etCode, android.widget.EditText etPhone, android.widget.TextView ivClose, android.widget.TextView stvGetCode, android.widget.TextView tvCountDownNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.stvGetCode = stvGetCode;
    this.tvCountDownNum = tvCountDownNum;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog.SecurityClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog.SecurityClickHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }
}
