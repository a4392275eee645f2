/*
 * Binds the ranking dialog's views to six variables through one dirty bit. Each setter, called
 * directly or through setVariable with its BR id, stores the value, sets the bit, notifies
 * callbacks for that id and requests a rebind. executeBindings then clears the bit, gives the
 * close and tab views listeners from the current handler, colors the tabs by the type and shows
 * the user rank's name. Because there is only one bit, any change redoes all of this work.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class DialogRankBindingImpl extends DialogRankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 13 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.answer.R.id.tvTabLevel, 1);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvTabGold, 2);
    sViewsWithIds.put(com.garrilix.answer.R.id.ivClose, 3);
    sViewsWithIds.put(com.garrilix.answer.R.id.viewSecond, 4);
    sViewsWithIds.put(com.garrilix.answer.R.id.viewFirst, 5);
    sViewsWithIds.put(com.garrilix.answer.R.id.viewThird, 6);
    sViewsWithIds.put(com.garrilix.answer.R.id.gpRank, 7);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvNoData, 8);
    sViewsWithIds.put(com.garrilix.answer.R.id.refreshLayout, 9);
    sViewsWithIds.put(com.garrilix.answer.R.id.recyclerView, 10);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvUserName, 11);
    sViewsWithIds.put(com.garrilix.answer.R.id.tvRank, 12);
  }

  public DialogRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The twelve views come out of slots 1 to 12 in the parent's alphabetical parameter order, so
    // the slot numbers jump: for example gpRank comes from 7, ivClose from 3 and recyclerView from
    // 10. The root in slot 0 must be a LinearLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[5]
        , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[4]
        , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[6]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves a rebind pending from the start, so the first pass sets listeners and colors even
    // before any variable is set.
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
    // Tries six BR ids in order; an id that matches none leaves every field unchanged and returns
    // false.
    boolean variableSet = true;
    if (BR.dialog == variableId) {
      setDialog((com.garrilix.answer.mvvm.ui.dialog.RankDialog) variable);
    }
    else if (BR.type == variableId) {
      setType((java.lang.Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.RankDialog.RankClickHandler) variable);
    }
    else if (BR.response == variableId) {
      setResponse((com.garrilix.common.network.ApiResponse<?>) variable);
    }
    else if (BR.userRank == variableId) {
      setUserRank((com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog dialog) {
    this.mDialog = dialog;
    synchronized(this) {
      // OR-ing keeps any bit already pending, and all six setters share this single bit.
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks for BR.dialog, then requests the rebind.
    notifyPropertyChanged(BR.dialog);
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
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog.RankClickHandler click) {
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
  public void setUserRank(@Nullable com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean userRank) {
    // A new rank item leads to a rebind that rewrites tvUserName from its getUname.
    this.mUserRank = userRank;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userRank);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing first means a setter called while this pass runs sets the bit again and leaves
      // the binding pending.
      mDirtyFlags = 0;
    }
    // Listeners are replaced on every pass; with a null handler, the close view and both tabs get
    // none.
    ivClose.setOnClickListener(mClick == null ? null : v -> mClick.onCloseClick());
    tvTabLevel.setOnClickListener(mClick == null ? null : v -> mClick.onLevelTabClick());
    tvTabGold.setOnClickListener(mClick == null ? null : v -> mClick.onGoldTabClick());
    // safeUnbox maps a null type to 0, so null or 0 gives the level tab 0xFFF0393A and the gold
    // tab 0xFF666666. A type of 1 reverses them, and any other value leaves both at 0xFF666666.
    tvTabLevel.setTextColor(safeUnbox(mType) == 0 ? 0xFFF0393A : 0xFF666666);
    tvTabGold.setTextColor(safeUnbox(mType) == 1 ? 0xFFF0393A : 0xFF666666);
    // A null rank item sets null text on tvUserName, which leaves it empty.
    tvUserName.setText(mUserRank == null ? null : mUserRank.getUname());
  }

  /**
   * All ones at start, so the binding counts as pending; the constructor's invalidateAll narrows
   * this to 0x1, and the first executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
