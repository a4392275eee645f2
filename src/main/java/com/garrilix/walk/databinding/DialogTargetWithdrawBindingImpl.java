/*
 * Builds the withdraw popup's binding. The amount view is found by its id, and the two buttons by
 * the tags of their slots. Each button gets a BindingCallback that carries a source number back to
 * onClick. onClick reads the current handler and sends source 1 to onClose and any other source to
 * onWithdraw.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.TargetWithdrawDialog;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements unnamed.BindingCallback.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 4 slots: 0 is the root, 1 and 3 the bound buttons, 2 the amount found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.walk.R.id.moneyText, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots, counting the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot to field: 1 is closeBtn, 2 is moneyText, 3 is withdrawBtn.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The buttons' slot tags were only needed by mapBindings and are cleared once the buttons are
    // placed.
    this.closeBtn.setTag(null);
    this.withdrawBtn.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new unnamed.BindingCallback(this, 1);
    mCallback2 = new unnamed.BindingCallback(this, 2);
    // Sets flag 0x2, so the first executeBindings attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is refused, the handler included, so the handler can only be set through
    // setHandler.
    return false;
  }

  @Override
  public void setHandler(@Nullable TargetWithdrawDialog.ActionHandler Handler) {
    // Only stores the handler: no flag is set and no rebind is asked for, because the listeners
    // read mHandler at click time.
    this.mHandler = Handler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock. A concurrent invalidateAll either lands in
    // this pass or stays for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Listeners are attached when 0x2 is set, which invalidateAll does and setHandler does not.
    if ((dirtyFlags & 0x2L) != 0) {
        this.closeBtn.setOnClickListener(mCallback1);
        this.withdrawBtn.setOnClickListener(mCallback2);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // The handler is read at click time: a click before setHandler does nothing.
    TargetWithdrawDialog.ActionHandler handler = mHandler;
    if (handler == null) {
      return;
    }
    // Example: a tap on withdrawBtn arrives with sourceId 2 and goes to onWithdraw.
    if (sourceId == 1) {
      handler.onClose();
    } else {
      handler.onWithdraw();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): null
    flag mapping end*/
}
