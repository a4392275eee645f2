/*
 * Wires the security verification dialog's views to its click handler and view model. The
 * constructor maps the seven slots, attaches one Watcher to each input field and requests a first
 * bind. executeBindings then sets the three click listeners and copies the view model's phone and
 * code into the fields, while each Watcher copies typed text back. One dirty bit covers all state,
 * so any setter or invalidateAll reruns the whole bind.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogSecurityVerificationBindingImpl extends DialogSecurityVerificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 7 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    // Each id maps to its slot in the array mapBindings returns; the private constructor casts
    // those same slots into the base fields, so both sets of numbers must agree.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.ivClose, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.etPhone, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.etCode, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.stvGetCode, 4);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvCountDownNum, 5);
    sViewsWithIds.put(com.garrilix.answer.R.id.btnSubmit, 6);
  }

  public DialogSecurityVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the slot count, one more than the highest slot put in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogSecurityVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Watchers are attached once here rather than in executeBindings, so rebinding never stacks
    // duplicate listeners on a field.
    etPhone.addTextChangedListener(new Watcher(true));
    etCode.addTextChangedListener(new Watcher(false));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment: bit 0x1 is the only flag this binding uses, and it replaces the all-ones
      // start value.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog.SecurityClickHandler) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog.SecurityClickHandler click) {
    this.mClick = click;
    synchronized(this) {
      // Either setter raises the same bit, so both variables are rebound together even when only
      // one changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The lambdas read mClick when tapped; a null handler at bind time clears the listener
    // instead.
    ivClose.setOnClickListener(mClick == null ? null : v -> mClick.onCloseClick());
    stvGetCode.setOnClickListener(mClick == null ? null : v -> mClick.onGetCodeClick(v));
    btnSubmit.setOnClickListener(mClick == null ? null : v -> mClick.onSubmitClick());
    // The phone is held in phoneInput and the code in codeInput, two ways.
    if (mViewModel != null) {
      // Only current values are copied; these LiveData are not registered, so a later change in
      // the view model reaches the fields only on the next rebind.
      setIfChanged(etPhone, mViewModel.getPhoneInput().getValue());
      setIfChanged(etCode, mViewModel.getCodeInput().getValue());
    }
    }

    private static void setIfChanged(android.widget.EditText field, String value) {
      // Null leaves the field alone, and equal text is not set again, so the Watcher does not fire
      // and write the same value back. Example: field "138" and value "138" skips setText.
      if (value != null && !value.equals(field.getText().toString())) field.setText(value);
    }

    /** Writes what is typed into the view model's phone (phoneInput) or code (codeInput). */
    private class Watcher implements android.text.TextWatcher {
      private final boolean phone;

      Watcher(boolean phone) {
        this.phone = phone;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(android.text.Editable s) {
        // With no view model bound, typed text stays only in the field.
        if (mViewModel != null) (phone ? mViewModel.getPhoneInput() : mViewModel.getCodeInput()).setValue(s.toString());
      }
  }

  /**
   * Starts all ones so the binding counts as pending until invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
