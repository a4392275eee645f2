/*
 * Declares the lottery fragment's six id-bound views and its two variables: the fragment, whose
 * methods handle taps, and its view model, whose texts fill the views.
 * FragmentAnswerLotteryBindingImpl fills these views and implements the setters. setVm schedules a
 * rebind, while setClick only stores the fragment.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;

/**
 * Binding for fragment_answer_lottery: the wheel, the draw button (its icon and text), the draws
 * left and the feed ad's container; variables the fragment (its clicks) and its view model.
 */
public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {
  @NonNull
  public final View flTranslucent;

  @NonNull
  public final WheelSurfView viewDiscRoulette;

  @NonNull
  public final LinearLayout clLotteryBtn;

  @NonNull
  public final ImageView ivLotteryBtn;

  @NonNull
  public final StrokeTextView tvLotteryNum;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * The fragment whose onClickLottery and goBack the implementation calls on taps; null drops the
   * taps.
   */
  @Nullable
  protected AnswerLotteryFragment mClick;

  /**
   * Source of the three observed texts; null leaves them unbound.
   */
  @Nullable
  protected AnswerLotteryViewModel mVm;

  /**
   * The parameter order matches slots 3 through 8 of the implementation's binding array.
   */
  protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, View flTranslucent, WheelSurfView viewDiscRoulette, LinearLayout clLotteryBtn, ImageView ivLotteryBtn, StrokeTextView tvLotteryNum, FrameLayout flAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.viewDiscRoulette = viewDiscRoulette;
    this.clLotteryBtn = clLotteryBtn;
    this.ivLotteryBtn = ivLotteryBtn;
    this.tvLotteryNum = tvLotteryNum;
    this.flAdContainer = flAdContainer;
  }

  public abstract void setClick(@Nullable AnswerLotteryFragment click);

  @Nullable
  public AnswerLotteryFragment getClick() {
    return mClick;
  }

  /**
   * Replacing the view model triggers a rebind that registers the new model's LiveData.
   */
  public abstract void setVm(@Nullable AnswerLotteryViewModel vm);

  @Nullable
  public AnswerLotteryViewModel getVm() {
    return mVm;
  }
}
