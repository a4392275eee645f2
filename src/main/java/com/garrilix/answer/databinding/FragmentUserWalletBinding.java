/*
 * Declares the wallet screen's binding. It holds the screen's views as final fields, each assigned
 * once by the constructor, plus two nullable variables: a UserWalletFragment proxy and an
 * ApiResponse. Setting these variables is left to the subclass, which marks the binding dirty; the
 * getters return the stored fields unchanged.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_user_wallet: the wallet: balance, level title and description, withdraw tiers.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout flLevel;

  @NonNull
  public final android.view.View flStatusBar;

  /**
   * This is a nested binding for an included layout, not a View. Its own views and pending work
   * are reached through it.
   */
  @NonNull
  public final com.garrilix.answer.databinding.ViewHomeTopBarBinding includeTitle;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWithdraw;

  @NonNull
  public final android.widget.TextView tvBtnWithdraw;

  @NonNull
  public final android.widget.TextView tvLevelDesc;

  @NonNull
  public final android.widget.TextView tvLevelTitle;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvNoData;

  @NonNull
  public final android.widget.TextView tvWithdrawDetail;

  /**
   * Written only by the subclass's setProxy. It is null until set, and getProxy returns it as it
   * is.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment mProxy;

  /**
   * Written only by the subclass's setResponse. The wildcard type accepts a response with any
   * payload.
   */
  @Nullable
  protected com.garrilix.common.network.ApiResponse<?> mResponse;

  /**
   * The view arguments are stored in the order given, so the subclass must pass them in exactly
   * this parameter order. _localFieldCount is the number of observable slots the base class
   * reserves.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout flLevel, android.view.View flStatusBar, com.garrilix.answer.databinding.ViewHomeTopBarBinding includeTitle, android.widget.TextView ivBack, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvWithdraw, android.widget.TextView tvBtnWithdraw, android.widget.TextView tvLevelDesc, android.widget.TextView tvLevelTitle, android.widget.TextView tvMoney, android.widget.TextView tvNoData, android.widget.TextView tvWithdrawDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLevel = flLevel;
    this.flStatusBar = flStatusBar;
    this.includeTitle = includeTitle;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvWithdraw = rvWithdraw;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMoney = tvMoney;
    this.tvNoData = tvNoData;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  /**
   * Implementations store the value in mProxy and request a rebind.
   */
  public abstract void setProxy(@Nullable com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment proxy);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment getProxy() {
    return mProxy;
  }

  /**
   * Implementations store the value in mResponse and request a rebind.
   */
  public abstract void setResponse(@Nullable com.garrilix.common.network.ApiResponse<?> response);

  @Nullable
  public com.garrilix.common.network.ApiResponse<?> getResponse() {
    return mResponse;
  }
}
