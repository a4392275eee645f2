/*
 * Binds the task dialog's tabs to a click handler and a tab type, with five settable variables.
 * Every setter stores its value, sets the one dirty bit, notifies callbacks for its BR id and
 * requests a rebind. executeBindings clears the bit, installs tab listeners from the current
 * handler and colors each tab by the type.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 5 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.tvTabFirst, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvTabSecond, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.swipeRefresh, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.recyclerView, 4);
  }

  public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the list, the refresh layout and then the tabs, so the slots go in as 4, 3,
    // 1, 2; the root at 0 must be a LinearLayout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the dirty bit set and a rebind requested, so the tabs get their listeners and colors
    // once the first pass runs.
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
    // Checks the id against five BR ids in turn; an unknown id sets nothing and returns false.
    boolean variableSet = true;
    if (BR.refreshable == variableId) {
      setRefreshable((com.garrilix.common.network.Refreshable) variable);
    }
    else if (BR.type == variableId) {
      setType((java.lang.Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.GameTaskClickHandler) variable);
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
  public void setRefreshable(@Nullable com.garrilix.common.network.Refreshable refreshable) {
    this.mRefreshable = refreshable;
    synchronized(this) {
      // All five variables share bit 0x1, so any change reruns the whole of executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.refreshable);
    super.requestRebind();
  }

  @Override
  public void setType(@Nullable java.lang.Integer type) {
    this.mType = type;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.type);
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
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.GameTaskClickHandler click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the views are updated, so a setter called during this pass sets the bit
      // again and leaves the binding pending.
      mDirtyFlags = 0;
    }
    // Each pass replaces the tab listeners, and with a null handler both tabs lose theirs.
    tvTabFirst.setOnClickListener(mClick == null ? null : v -> mClick.onFirstTab());
    tvTabSecond.setOnClickListener(mClick == null ? null : v -> mClick.onSecondTab());
    // safeUnbox turns a null type into 0. For example, type 2 gives the first tab 0xFF666666 and
    // the second 0xFFF0393A, while null leaves both at 0xFF666666.
    tvTabFirst.setTextColor(safeUnbox(mType) == 1 ? 0xFFF0393A : 0xFF666666);
    tvTabSecond.setTextColor(safeUnbox(mType) == 2 ? 0xFFF0393A : 0xFF666666);
  }

  /**
   * Starts as all ones, so the binding reports pending work until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
