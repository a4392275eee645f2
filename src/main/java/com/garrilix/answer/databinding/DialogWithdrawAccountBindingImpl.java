/*
 * Maps the credited-withdrawal dialog's six slots to its views and, on each bind, attaches the
 * close and continue listeners from the click handler. The handler is the only variable, so
 * setVariable accepts only BR.clickHandler, and a single dirty bit covers every change.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogWithdrawAccountBindingImpl extends DialogWithdrawAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 6 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor, which passes slots 5, 1, 3, 4
    // and 2 in the base constructor's parameter order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.ivClose, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvTaskTitle, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvCompleted, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvReward, 4);
    sViewsWithIds.put(com.garrilix.answer.R.id.btnContinue, 5);
  }

  public DialogWithdrawAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogWithdrawAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first bind, which attaches the two listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.clickHandler == variableId) {
      setClickHandler((com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.WithdrawClickHandler) variable);
    }
    else {
      // Any other id, BR.viewModel included, is reported back through the false return.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.WithdrawClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      // One bit covers everything, so setting the same handler again still rebinds.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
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
    // The lambdas read mClickHandler at tap time; a null handler at bind time clears both
    // listeners.
    ivClose.setOnClickListener(mClickHandler == null ? null : v -> mClickHandler.onCloseClick());
    btnContinue.setOnClickListener(mClickHandler == null ? null : v -> mClickHandler.onContinueClick());
  }

  /**
   * Starts all ones so the binding counts as pending until invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
