/*
 * Declares the receiver form's three text inputs, its submit and close views, and two layout
 * variables: a click handler and the home view model. The subclass reads both variables at the
 * moment text changes or a view is clicked, so they can be set at any time after construction.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;

/**
 * Binding for dialog_fill_receiver_info: name, phone and ID card, each written two-way into the view
 * model (receiverName, receiverPhone, receiverIdCard), and the submit and close buttons.
 */
public abstract class DialogFillReceiverInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView closeTv;

  /**
   * Handler for submit and close; while it is null the subclass ignores taps on both views.
   */
  @Bindable
  protected FillReceiverInfoDialog.FillReceiverClickHandler mClick;

  /**
   * Holds the name, phone and ID card fields that typed text is written into; while it is null,
   * typed text is not stored.
   */
  @Bindable
  protected AnswerHomeViewModel mViewModel;

  protected DialogFillReceiverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, EditText etPhone, EditText etIdCard, TextView submitTv, TextView closeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etPhone = etPhone;
    this.etIdCard = etIdCard;
    this.submitTv = submitTv;
    this.closeTv = closeTv;
  }

  @Nullable
  public FillReceiverInfoDialog.FillReceiverClickHandler getClick() {
    return mClick;
  }

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable FillReceiverInfoDialog.FillReceiverClickHandler click);

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);
}
