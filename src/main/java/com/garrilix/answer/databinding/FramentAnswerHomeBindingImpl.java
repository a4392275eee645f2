/*
 * Implements the quiz home binding. It maps 21 layout slots, including three included layouts,
 * into the view fields of FramentAnswerHomeBinding. Each setter stores its variable, sets the
 * single dirty bit, notifies the property change and requests a rebind. executeBindings then sets
 * or clears the ranking click listener and runs pending work on all three includes. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each fan out to the three includes, so the screen and
 * its parts are invalidated, checked and owned as one unit.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 21 slots: 0 is the root, then the tagged containers, the included layouts, then the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // The root in slot 0 hosts the view_home_top_bar include, whose binding lands in slot 3 and
    // becomes includeBg.
    sIncludes.setIncludes(0,
        new String[] {"view_home_top_bar"},
        new int[] {3},
        new int[] {com.garrilix.answer.R.layout.view_home_top_bar});
    // The LinearLayout in slot 1 hosts view_home_top_bar_answer, which lands in slot 4 as
    // includeHomeTopBar.
    sIncludes.setIncludes(1,
        new String[] {"view_home_top_bar_answer"},
        new int[] {4},
        new int[] {com.garrilix.answer.R.layout.view_home_top_bar_answer});
    // The ConstraintLayout in slot 2 hosts view_bottom_progress_bar, which lands in slot 5 as
    // includePassProgressBar.
    sIncludes.setIncludes(2,
        new String[] {"view_bottom_progress_bar"},
        new int[] {5},
        new int[] {com.garrilix.answer.R.layout.view_bottom_progress_bar});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 6-20. These numbers must match the indices cast in the private
    // constructor.
    sViewsWithIds.put(com.garrilix.answer.R.id.flStatusBar, 6);
    sViewsWithIds.put(com.garrilix.answer.R.id.swipeRefresh, 7);
    sViewsWithIds.put(com.garrilix.answer.R.id.scrollView, 8);
    sViewsWithIds.put(com.garrilix.answer.R.id.vfRollingInfo, 9);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvThousandsYuanTip, 10);
    sViewsWithIds.put(com.garrilix.answer.R.id.iv_start_up, 11);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivIdiomTarget, 12);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvNoticeInfo, 13);
    sViewsWithIds.put(com.garrilix.answer.R.id.btnStartUp, 14);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivGoldTarget, 15);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvWithdrawCountdown, 16);
    sViewsWithIds.put(com.garrilix.answer.R.id.lavUnWithdraw, 17);
    sViewsWithIds.put(com.garrilix.answer.R.id.gpNoWithdraw, 18);
    sViewsWithIds.put(com.garrilix.answer.R.id.lavTask, 19);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvRanking, 20);
  }

  public FramentAnswerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: three containers (0-2), three includes (3-5) and fifteen views found by id (6-20).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FramentAnswerHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this layout observes no LiveData or observable fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[18]
        , (com.garrilix.answer.databinding.ViewHomeTopBarBinding) bindings[3]
        , (com.garrilix.answer.databinding.ViewHomeTopBarAnswerBinding) bindings[4]
        , (com.garrilix.answer.databinding.ViewBottomProgressBarBinding) bindings[5]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ScrollView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ViewFlipper) bindings[9]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    ((android.widget.LinearLayout) bindings[1]).setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]).setTag(null);
    // Registers each included binding as a child so it follows this binding's rebind and lifecycle
    // handling.
    setContainedBinding(this.includeBg);
    setContainedBinding(this.includeHomeTopBar);
    setContainedBinding(this.includePassProgressBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit stands for any change, and it also replaces the all-ones start value when the
      // constructor calls this.
      mDirtyFlags = 0x1L;
    }
    // All three includes are invalidated, so a full refresh reaches the top bars and the progress
    // bar too.
    includeBg.invalidateAll();
    includeHomeTopBar.invalidateAll();
    includePassProgressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if this binding or any of the three includes still has unbound changes. The
    // first match returns at once.
    if (includeBg.hasPendingBindings()) {
      return true;
    }
    if (includeHomeTopBar.hasPendingBindings()) {
      return true;
    }
    if (includePassProgressBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other variable id, so the caller knows the value was not accepted.
    if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickListener) variable);
    }
    else if (BR.vm == variableId) {
      setVm((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment) variable);
    }
    else if (BR.item == variableId) {
      setItem((com.garrilix.common.network.ApiResponse<?>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickListener click) {
    this.mClick = click;
    synchronized(this) {
      // All three setters set the same bit, because executeBindings redoes all of its work on any
      // change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable com.garrilix.common.network.ApiResponse<?> item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each include receives the same lifecycle owner so their LiveData observations follow the
    // parent's lifecycle.
    includeBg.setLifecycleOwner(lifecycleOwner);
    includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
    includePassProgressBar.setLifecycleOwner(lifecycleOwner);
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
      // Cleared first, so a setter called during this pass marks the binding dirty again.
      mDirtyFlags = 0;
    }
    // The lambda reads mClick when the click happens. Each setClick schedules a pass that replaces
    // the listener, or removes it when the listener is null.
    tvRanking.setOnClickListener(mClick == null ? null : v -> mClick.onRankingClick());
    // The includes are bound after this binding's own view, in the same order they were
    // registered.
    executeBindingsOn(includeBg);
    executeBindingsOn(includeHomeTopBar);
    executeBindingsOn(includePassProgressBar);
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll replaces this with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
