/*
 * Declares the quiz home screen's binding. It holds the screen's views and three included-layout
 * bindings as final fields, each assigned once by the constructor. It also holds three nullable
 * variables: a RankingClickListener, an AnswerHomeFragment stored as mVm, and an ApiResponse.
 * Setting these is left to the subclass, which also schedules a rebind; the getters return the
 * stored fields unchanged.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for frament_answer_home: the quiz home: top bar, start, challenge status, broadcast, tasks and ranking.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnStartUp;

  @NonNull
  public final android.view.View flStatusBar;

  /**
   * This is a constraint Group, so changing its visibility affects every view it references
   * together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpNoWithdraw;

  /**
   * This and the next two fields are nested bindings for included layouts, not Views. Their views
   * are reached through them.
   */
  @NonNull
  public final com.garrilix.answer.databinding.ViewHomeTopBarBinding includeBg;

  @NonNull
  public final com.garrilix.answer.databinding.ViewHomeTopBarAnswerBinding includeHomeTopBar;

  @NonNull
  public final com.garrilix.answer.databinding.ViewBottomProgressBarBinding includePassProgressBar;

  @NonNull
  public final android.view.View ivGoldTarget;

  @NonNull
  public final android.view.View ivIdiomTarget;

  @NonNull
  public final android.widget.ImageView ivStartUp;

  /**
   * Declared as a TextView, despite the prefix on its name.
   */
  @NonNull
  public final android.widget.TextView lavTask;

  @NonNull
  public final android.widget.TextView lavUnWithdraw;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView tvNoticeInfo;

  @NonNull
  public final android.widget.TextView tvRanking;

  @NonNull
  public final android.widget.TextView tvThousandsYuanTip;

  @NonNull
  public final android.widget.TextView tvWithdrawCountdown;

  @NonNull
  public final android.widget.ViewFlipper vfRollingInfo;

  /**
   * The listener invoked when the ranking text is clicked. The subclass reads it when attaching
   * the click handler.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickListener mClick;

  /**
   * Typed as the home fragment itself. It is null until setVm is called.
   */
  @Nullable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment mVm;

  /**
   * Written only by the subclass's setItem. The wildcard type accepts a response with any payload.
   */
  @Nullable
  protected com.garrilix.common.network.ApiResponse<?> mItem;

  /**
   * The arguments are stored in declaration order, so the subclass must pass views and include
   * bindings in exactly this parameter order. _localFieldCount is the number of observable slots
   * the base class reserves.
   */
  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnStartUp, android.view.View flStatusBar, androidx.constraintlayout.widget.Group gpNoWithdraw, com.garrilix.answer.databinding.ViewHomeTopBarBinding includeBg, com.garrilix.answer.databinding.ViewHomeTopBarAnswerBinding includeHomeTopBar, com.garrilix.answer.databinding.ViewBottomProgressBarBinding includePassProgressBar, android.view.View ivGoldTarget, android.view.View ivIdiomTarget, android.widget.ImageView ivStartUp, android.widget.TextView lavTask, android.widget.TextView lavUnWithdraw, android.widget.ScrollView scrollView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvNoticeInfo, android.widget.TextView tvRanking, android.widget.TextView tvThousandsYuanTip, android.widget.TextView tvWithdrawCountdown, android.widget.ViewFlipper vfRollingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartUp = btnStartUp;
    this.flStatusBar = flStatusBar;
    this.gpNoWithdraw = gpNoWithdraw;
    this.includeBg = includeBg;
    this.includeHomeTopBar = includeHomeTopBar;
    this.includePassProgressBar = includePassProgressBar;
    this.ivGoldTarget = ivGoldTarget;
    this.ivIdiomTarget = ivIdiomTarget;
    this.ivStartUp = ivStartUp;
    this.lavTask = lavTask;
    this.lavUnWithdraw = lavUnWithdraw;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvRanking = tvRanking;
    this.tvThousandsYuanTip = tvThousandsYuanTip;
    this.tvWithdrawCountdown = tvWithdrawCountdown;
    this.vfRollingInfo = vfRollingInfo;
  }

  /**
   * Implementations store the listener in mClick and schedule a rebind so the ranking click
   * handler is updated.
   */
  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickListener click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickListener getClick() {
    return mClick;
  }

  /**
   * Implementations store the fragment in mVm and schedule a rebind.
   */
  public abstract void setVm(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment vm);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment getVm() {
    return mVm;
  }

  /**
   * Implementations store the response in mItem and schedule a rebind.
   */
  public abstract void setItem(@Nullable com.garrilix.common.network.ApiResponse<?> item);

  @Nullable
  public com.garrilix.common.network.ApiResponse<?> getItem() {
    return mItem;
  }
}
