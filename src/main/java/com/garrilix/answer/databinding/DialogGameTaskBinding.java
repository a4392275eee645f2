/*
 * Exposes the task dialog's two tab views, refresh container and list, plus five layout variables:
 * a refreshable, the tab type, the home view model, a click handler and an API response. Each
 * variable has an abstract setter and a getter that returns its stored field, so the subclass
 * decides how a change reaches the views.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_game_task: the task list in two tabs.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView tvTabFirst;

  @NonNull
  public final android.widget.TextView tvTabSecond;

  /**
   * Returned as is by getRefreshable; in the subclass, setting it marks the binding dirty like
   * every other variable.
   */
  @Nullable
  protected com.garrilix.common.network.Refreshable mRefreshable;

  /**
   * Tab selector: in the subclass, 1 highlights the first tab and 2 the second, while null acts as
   * 0 and highlights neither.
   */
  @Nullable
  protected java.lang.Integer mType;

  @Nullable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mViewModel;

  /**
   * Supplies the callbacks for the two tabs; null removes their click listeners on the next
   * rebind.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.GameTaskClickHandler mClick;

  /**
   * Wildcard-typed, so a response with any payload type can be stored.
   */
  @Nullable
  protected com.garrilix.common.network.ApiResponse<?> mResponse;

  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvTabFirst, android.widget.TextView tvTabSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
  }

  public abstract void setRefreshable(@Nullable com.garrilix.common.network.Refreshable refreshable);

  @Nullable
  public com.garrilix.common.network.Refreshable getRefreshable() {
    return mRefreshable;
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

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.GameTaskClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.GameTaskClickHandler getClick() {
    return mClick;
  }

  public abstract void setResponse(@Nullable com.garrilix.common.network.ApiResponse<?> response);

  @Nullable
  public com.garrilix.common.network.ApiResponse<?> getResponse() {
    return mResponse;
  }
}
