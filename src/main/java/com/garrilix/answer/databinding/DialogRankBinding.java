/*
 * Exposes the ranking dialog's views: level and gold tabs, a close view, three FirstThreeView
 * slots, a group, a no-data text, a refresh layout with a list, and the user's name and rank
 * texts. Six layout variables sit beside them, each with an abstract setter and a getter that
 * returns its field: the dialog, the tab type, the home view model, a click handler, an API
 * response and the user's own rank item. The subclass turns the handler, the type and the user
 * rank into listeners, tab colors and the user name.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_rank: the ranking in two tabs (level, gold) and the user's own rank.
 */
public abstract class DialogRankBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Group gpRank;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvNoData;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTabGold;

  @NonNull
  public final android.widget.TextView tvTabLevel;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final com.garrilix.answer.mvvm.ui.customview.FirstThreeView viewFirst;

  @NonNull
  public final com.garrilix.answer.mvvm.ui.customview.FirstThreeView viewSecond;

  @NonNull
  public final com.garrilix.answer.mvvm.ui.customview.FirstThreeView viewThird;

  /**
   * The RankDialog itself, held as a variable so callers can read it back with getDialog.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.RankDialog mDialog;

  /**
   * Tab selector: 0 is the level tab and 1 the gold tab; the subclass reads null as 0, so the
   * level tab is then highlighted.
   */
  @Nullable
  protected java.lang.Integer mType;

  @Nullable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mViewModel;

  /**
   * Callbacks for close and both tabs; a null handler clears those three listeners on the next
   * rebind.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.RankDialog.RankClickHandler mClick;

  @Nullable
  protected com.garrilix.common.network.ApiResponse<?> mResponse;

  /**
   * Source of the name shown in tvUserName; when it is null, that text is set to null.
   */
  @Nullable
  protected com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean mUserRank;

  /**
   * Parameters follow the alphabetical field order, and subclasses must pass their views in this
   * order.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group gpRank, android.widget.TextView ivClose, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView tvNoData, android.widget.TextView tvRank, android.widget.TextView tvTabGold, android.widget.TextView tvTabLevel, android.widget.TextView tvUserName, com.garrilix.answer.mvvm.ui.customview.FirstThreeView viewFirst, com.garrilix.answer.mvvm.ui.customview.FirstThreeView viewSecond, com.garrilix.answer.mvvm.ui.customview.FirstThreeView viewThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpRank = gpRank;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
    this.tvRank = tvRank;
    this.tvTabGold = tvTabGold;
    this.tvTabLevel = tvTabLevel;
    this.tvUserName = tvUserName;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  public abstract void setDialog(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog dialog);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.RankDialog getDialog() {
    return mDialog;
  }

  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog.RankClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.RankDialog.RankClickHandler getClick() {
    return mClick;
  }

  public abstract void setResponse(@Nullable com.garrilix.common.network.ApiResponse<?> response);

  @Nullable
  public com.garrilix.common.network.ApiResponse<?> getResponse() {
    return mResponse;
  }

  /**
   * In the subclass, a new rank item marks the binding dirty, and the rebind that follows rewrites
   * tvUserName.
   */
  public abstract void setUserRank(@Nullable com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean userRank);

  @Nullable
  public com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean getUserRank() {
    return mUserRank;
  }
}
