/*
 * Binds the limited-time dialog's three views to a click handler through one dirty bit. setClick,
 * reached directly or through setVariable with BR.click, stores the handler, sets the bit,
 * notifies callbacks for BR.click and requests a rebind. executeBindings clears the bit and gives
 * each view a listener from the current handler, or removes it when there is none.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogLimitedTimeActivityBindingImpl extends DialogLimitedTimeActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 4 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.closeIcon, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.btnSignUp, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvDetail, 3);
  }

  public DialogLimitedTimeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogLimitedTimeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in as 2, 1, 3 because the parent takes btnSignUp, closeIcon and tvDetail in that
    // order, while the id table gives closeIcon 1, btnSignUp 2 and tvDetail 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves one pass pending so the views are wired even if no setter is ever called; with no
    // handler, that pass installs null listeners.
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
    // Any id other than BR.click returns false.
    if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityClickHandler click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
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
    // Sign-up forwards to onConfirm, the close icon to onCancel and the detail text to onDetail.
    btnSignUp.setOnClickListener(mClick == null ? null : v -> mClick.onConfirm());
    closeIcon.setOnClickListener(mClick == null ? null : v -> mClick.onCancel());
    tvDetail.setOnClickListener(mClick == null ? null : v -> mClick.onDetail());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
