/*
 * Connects the receiver form to the view model and the click handler through listeners instead of
 * a rebind pass. The constructor attaches a TextWatcher to each of the three inputs, which copies
 * the whole text into the matching view model MutableLiveData after every edit, and puts click
 * listeners on submit and close that call back into onClick. Setters only store their variable;
 * the watchers and onClick read the current fields when they fire, so invalidateAll,
 * hasPendingBindings and executeBindings have nothing to track.
 */
package com.garrilix.answer.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;

import unnamed.BindingCallback;

public class DialogFillReceiverInfoBindingImpl extends DialogFillReceiverInfoBinding implements BindingCallback.ClickListener {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.etName, 1);
    sViewsWithIds.put(R.id.etPhone, 2);
    sViewsWithIds.put(R.id.etIdCard, 3);
    sViewsWithIds.put(R.id.submitTv, 4);
    sViewsWithIds.put(R.id.closeTv, 5);
  }

  public DialogFillReceiverInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots hold the root at 0 and the five views at 1 to 5, with no included layouts; the
    // root is cast only to View, so any root type works.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogFillReceiverInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Indexes 0, 1 and 2 select the name, phone and ID card fields in field().
    writeBack(etName, 0);
    writeBack(etPhone, 1);
    writeBack(etIdCard, 2);
    // Source ids 1 and 2 let onClick tell submit from close.
    submitTv.setOnClickListener(new BindingCallback(this, 1));
    closeTv.setOnClickListener(new BindingCallback(this, 2));
  }

  /** The view model's field for each text: name, phone, ID card. */
  private MutableLiveData<String> field(int index) {
    AnswerHomeViewModel vm = mViewModel;
    // Read on each call, so a view model set later is used from then on; without one the edit is
    // dropped.
    if (vm == null) return null;
    return index == 0 ? vm.getReceiverName() : index == 1 ? vm.getReceiverPhone() : vm.getReceiverIdCard();
  }

  private void writeBack(EditText text, int index) {
    text.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after each edit. For example, typing a third digit into etPhone sets the phone
        // field to the whole three-character text, not only the new digit.
        MutableLiveData<String> target = field(index);
        if (target != null) target.setValue(s.toString());
      }
    });
  }

  @Override
  public void invalidateAll() {}

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false only for ids other than BR.click and BR.viewModel.
    if (BR.click == variableId) setClick((FillReceiverInfoDialog.FillReceiverClickHandler) variable);
    else if (BR.viewModel == variableId) setViewModel((AnswerHomeViewModel) variable);
    else return false;
    return true;
  }

  @Override
  public void setClick(@Nullable FillReceiverInfoDialog.FillReceiverClickHandler click) {
    mClick = click;
  }

  @Override
  public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {}

  @Override
  public void onClick(int sourceId, View view) {
    FillReceiverInfoDialog.FillReceiverClickHandler click = mClick;
    // Reads the current handler, so a handler set after construction takes effect with no rebind.
    if (click == null) return;
    // Source id 1 is submit, and any other id, including 2, goes to onClose.
    if (sourceId == 1) click.onSubmit();
    else click.onClose();
  }
}
