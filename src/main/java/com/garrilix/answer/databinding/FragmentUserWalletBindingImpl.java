/*
 * Implements the wallet binding. It maps 14 layout slots, including one included top-bar layout,
 * into the view fields of FragmentUserWalletBinding. Neither variable is bound to any view, so
 * executeBindings only clears the dirty flags and runs the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also forward to the included
 * binding, so the parent and its include are invalidated, checked and owned together. One dirty
 * bit covers the proxy, the response and full invalidation.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 14 slots: 0 is the root, then the tagged containers, the included layouts, then the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The container in slot 1 hosts the view_home_top_bar include, whose binding lands in slot 2
    // and becomes includeTitle.
    sIncludes.setIncludes(1,
        new String[] {"view_home_top_bar"},
        new int[] {2},
        new int[] {com.garrilix.answer.R.layout.view_home_top_bar});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 3-13. These numbers must match the indices cast in the private
    // constructor.
    sViewsWithIds.put(com.garrilix.answer.R.id.flStatusBar, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivBack, 4);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvWithdrawDetail, 5);
    sViewsWithIds.put(com.garrilix.answer.R.id.refreshLayout, 6);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvMoney, 7);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvBtnWithdraw, 8);
    sViewsWithIds.put(com.garrilix.answer.R.id.flLevel, 9);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvLevelTitle, 10);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvLevelDesc, 11);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvNoData, 12);
    sViewsWithIds.put(com.garrilix.answer.R.id.rvWithdraw, 13);
  }

  public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: root (0), container (1), include (2) and eleven views found by id (3-13).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this layout observes no LiveData or observable fields.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[3]
        , (com.garrilix.answer.databinding.ViewHomeTopBarBinding) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    ((android.widget.FrameLayout) bindings[1]).setTag(null);
    // Registers the included binding as a child so it follows this binding's rebind and lifecycle
    // handling.
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit stands for a full refresh, and it also replaces the all-ones start value when
      // the constructor calls this.
      mDirtyFlags = 0x1L;
    }
    // The include is invalidated too, so a full refresh of this screen also refreshes the top bar.
    includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if this binding is dirty or if the included top bar still has unbound
    // changes.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other variable id, so the caller knows the value was not accepted.
    if (BR.proxy == variableId) {
      setProxy((com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment) variable);
    }
    else if (BR.response == variableId) {
      setResponse((com.garrilix.common.network.ApiResponse<?>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProxy(@Nullable com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment proxy) {
    this.mProxy = proxy;
    synchronized(this) {
      // Both setters set the same bit, since nothing in executeBindings depends on which variable
      // changed.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that the proxy property changed before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.proxy);
    super.requestRebind();
  }

  @Override
  public void setResponse(@Nullable com.garrilix.common.network.ApiResponse<?> response) {
    this.mResponse = response;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.response);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include receives the same lifecycle owner so its LiveData observations follow the same
    // lifecycle as the parent.
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed here, so any field-change callback is declined and triggers no
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all the parent itself does, because no expression in this layout
      // writes to its own views.
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings as part of this pass.
    executeBindingsOn(includeTitle);
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll replaces this with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
