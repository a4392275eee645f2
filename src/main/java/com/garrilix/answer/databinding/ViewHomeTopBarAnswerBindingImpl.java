/*
 * Builds the top bar binding: mapBindings walks the inflated tree into eleven slots, the root at 0
 * and ten id-matched views at 1 to 10. The private constructor casts each slot into the matching
 * base field. There are no variables or observed fields, so the dirty flag and executeBindings
 * only record and clear rebind requests.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHomeTopBarAnswerBindingImpl extends ViewHomeTopBarAnswerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 11 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The constructor's casts use these numbers, so adding a view means renumbering both places
    // and changing the slot count passed to mapBindings.
    sViewsWithIds.put(com.garrilix.answer.R.id.tvLives, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvCountdown, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.layoutSjjsb, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivGold, 4);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvBalance, 5);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivRedTarget, 6);
    sViewsWithIds.put(com.garrilix.answer.R.id.toTxIv, 7);
    sViewsWithIds.put(com.garrilix.answer.R.id.stvRule, 8);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivSwitchBg, 9);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivSound, 10);
  }

  public ViewHomeTopBarAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ViewHomeTopBarAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base parameters are alphabetical while slots follow the id map, hence the order 4, 6, 10, 9,
    // 3, 8, 7, 5, 2, 1. For example, ivGold is slot 4 and tvLives is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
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
    // No variable id is accepted, so every call returns false.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
