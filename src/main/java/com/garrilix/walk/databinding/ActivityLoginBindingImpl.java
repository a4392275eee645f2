/*
 * Finds the login layout's views once, at construction, and hands them to ActivityLoginBinding.
 * With no variables, a rebind only clears the dirty flag, and setVariable refuses every id.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 11 slots: 0 is the root, 1 to 10 the views found by id.
    sIncludes = null;
    // Each id is mapped to the slot that mapBindings fills for that view. For example, flStatusBar
    // goes to slot 1 and gpWechatLogin to slot 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.walk.R.id.flStatusBar, 1);
    sViewsWithIds.put(com.garrilix.walk.R.id.tvBtnJump, 2);
    sViewsWithIds.put(com.garrilix.walk.R.id.tvBalance, 3);
    sViewsWithIds.put(com.garrilix.walk.R.id.ivBadge, 4);
    sViewsWithIds.put(com.garrilix.walk.R.id.sclWechatLogin, 5);
    sViewsWithIds.put(com.garrilix.walk.R.id.dctvAlipayLogin, 6);
    sViewsWithIds.put(com.garrilix.walk.R.id.cbProtocol, 7);
    sViewsWithIds.put(com.garrilix.walk.R.id.tvProtocol, 8);
    sViewsWithIds.put(com.garrilix.walk.R.id.tvProtocolHint, 9);
    sViewsWithIds.put(com.garrilix.walk.R.id.gpWechatLogin, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and puts each view with a listed id into its slot of an
    // array of 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parameter order of ActivityLoginBinding, not in slot order:
    // cbProtocol is slot 7 and dctvAlipayLogin is slot 6. Renumbering the ids above means changing
    // these indices too.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag marked it for mapBindings and is cleared once it is claimed. setRootTag then
    // stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the only dirty bit, so the first pending rebind runs, which here just clears the flags.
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There is no variable, so every id is refused with false.
    return false;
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
