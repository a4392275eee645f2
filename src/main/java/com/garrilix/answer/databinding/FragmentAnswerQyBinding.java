/*
 * Declares the data-binding contract for a question-answer fragment layout. Its views, such as the
 * lists, progress bars, Lottie view, refresh layout and submit button, are exposed as public final
 * fields, so the fragment can reach them without looking up ids. There are two bindable variables,
 * the fragment itself and its view model. A concrete subclass supplies the views through the
 * constructor and implements the setters that bind them.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The fields are non-null and final: each is set once in the constructor and stays fixed for the
 * life of the binding.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AnswerPartProgressView partProgress;

  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView titleText;

  /**
   * This one is typed as a plain View, so callers get only the base View API unless they cast it.
   */
  @NonNull
  public final View view;

  @Bindable
  protected AnswerQYFragment mFragment;

  /**
   * The view model is held the same way as the fragment; setting it is what lets layout
   * expressions read its state on the next binding pass.
   */
  @Bindable
  protected AnswerQYViewModel mViewModel;

  /**
   * The subclass passes each view already resolved from the inflated layout, and the constructor
   * copies the ones it keeps into the matching fields. The super call takes _localFieldCount, the
   * number of observable fields the subclass will track for changes.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView backImage, TextView countText, ImageView imageView2,
      RecyclerView leftList, RecyclerView rightList, TextView textView3, TextView titleText,
      ImageView closeImage, ImageView rewardImage, ShapeTextView submitButton, FrameLayout flContainer,
      Guideline guideline, ImageView hintImage, RecyclerView recyclerView, LottieAnimationView lottieView,
      View view, ImageView ivIcon, ProgressBar loadingBar, ImageView imageView,
      TextView textView8, AnswerPartProgressView partProgress, TextView scoreText,
      ConstraintLayout contentLayout, SmartRefreshLayout refreshLayout, ProgressBar pbTime,
      ImageView imageView3, ImageView imageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.backImage = backImage;
    this.countText = countText;
    this.leftList = leftList;
    this.rightList = rightList;
    this.textView3 = textView3;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.rewardImage = rewardImage;
    this.submitButton = submitButton;
    this.flContainer = flContainer;
    this.hintImage = hintImage;
    this.recyclerView = recyclerView;
    this.lottieView = lottieView;
    this.view = view;
    this.ivIcon = ivIcon;
    this.loadingBar = loadingBar;
    this.imageView = imageView;
    this.textView8 = textView8;
    this.partProgress = partProgress;
    this.scoreText = scoreText;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.pbTime = pbTime;
  }

  /**
   * An implementation is expected to store the fragment, mark it dirty and request a rebind, as
   * the dialog binding's setters do.
   */
  public abstract void setFragment(@Nullable AnswerQYFragment fragment);

  /**
   * A null view model is allowed, as the annotation shows, so any bound expressions must cope with
   * it being absent.
   */
  public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);
}
