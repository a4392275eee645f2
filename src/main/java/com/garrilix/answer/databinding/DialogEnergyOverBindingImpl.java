/*
 * Binds the energy dialog's close and watch-video views to a click handler. setClick, or
 * setVariable with BR.click, stores the handler, sets the dirty bit and requests a rebind.
 * executeBindings then clears the bit and installs new listeners that forward clicks to onClose
 * and onWatchVideo, and with no handler both views get a null listener.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogEnergyOverBindingImpl extends DialogEnergyOverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 3 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.ivClose, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.btnWatchVideo, 2);
  }

  public DialogEnergyOverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogEnergyOverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is btnWatchVideo and slot 1 is ivClose, passed in the parent's parameter order rather
    // than slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
    // BR.click is the only known id, and any other id returns false so the caller can tell that
    // nothing was applied.
    if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog.EnergyOverClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog.EnergyOverClickHandler click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered for BR.click, then requests the rebind that reruns
    // executeBindings.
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
    // Listeners are rebuilt on every rebind, so clearing the handler removes both listeners on the
    // next pass.
    ivClose.setOnClickListener(mClick == null ? null : v -> mClick.onClose());
    btnWatchVideo.setOnClickListener(mClick == null ? null : v -> mClick.onWatchVideo());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
