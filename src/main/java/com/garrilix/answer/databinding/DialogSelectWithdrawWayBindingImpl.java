/*
 * Maps the withdraw-way dialog's five slots to its views. On each bind it attaches the four click
 * listeners and colors the two choice views from withdrawWay. Either setter raises the single
 * dirty bit and requests a rebind, and executeBindings clears that bit before applying everything
 * again, so a change to one variable redraws both.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogSelectWithdrawWayBindingImpl extends DialogSelectWithdrawWayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 5 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    // Slot numbers here must match the indices the private constructor casts into btnConfirm,
    // ivClose, tvAli and tvWx.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.ivClose, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvWx, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvAli, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.btnConfirm, 4);
  }

  public DialogSelectWithdrawWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogSelectWithdrawWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first bind; until it runs, no view has a click listener or background color.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0x1 is used, so invalidateAll and both setters mark the same single flag.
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
      setClickHandler((com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.ClickHandler) variable);
    }
    else if (BR.withdrawWay == variableId) {
      // A value that is not an Integer throws ClassCastException here; null is accepted.
      setWithdrawWay((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.ClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }

  @Override
  public void setWithdrawWay(@Nullable java.lang.Integer withdrawWay) {
    this.mWithdrawWay = withdrawWay;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.withdrawWay);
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
    ivClose.setOnClickListener(mClickHandler == null ? null : v -> mClickHandler.onCancelClick());
    tvWx.setOnClickListener(mClickHandler == null ? null : v -> mClickHandler.onWxClick());
    tvAli.setOnClickListener(mClickHandler == null ? null : v -> mClickHandler.onAliClick());
    btnConfirm.setOnClickListener(mClickHandler == null ? null : v -> mClickHandler.onConfirmClick());
    // safeUnbox turns a null withdrawWay into 0, so with no value set WeChat shows as chosen.
    int way = safeUnbox(mWithdrawWay);
    // Example: way 1 gives tvWx 0xFFEEEEEE and tvAli 0xFFFFCC80; way 2 gives both 0xFFEEEEEE.
    tvWx.setBackgroundColor(way == 0 ? 0xFFFFCC80 : 0xFFEEEEEE);
    tvAli.setBackgroundColor(way == 1 ? 0xFFFFCC80 : 0xFFEEEEEE);
  }

  /**
   * Starts all ones so the binding counts as pending until the first invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
