/*
 * Holds fixed references to the views of one inflated layout, plus two bindable variables: a
 * fragment that receives clicks and a view model whose values fill the views. The constructor
 * stores each view once, and subclasses implement setClick and setVm to decide when views are
 * refreshed. FragmentAnswerIdiomThousandBindingImpl is such a subclass: it fills these fields from
 * a view-tree scan and later reads mVm and mClick when it writes to views or handles taps.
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
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps no update logic of its own; a subclass supplies the views in the constructor and the
 * bodies of the two setters.
 */
public abstract class FragmentAnswerIdiomThousandBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final FrameLayout addGoldAnimLay;
    @NonNull
    public final ImageView buttonIv15;
    @NonNull
    public final ImageView buttonIv10;
    @NonNull
    public final RecyclerView answerLLy;
    @NonNull
    public final RecyclerView answerLevelRv;
    @NonNull
    public final ImageView buttonIv9;
    @NonNull
    public final TextView answerLotteryTipsTv;
    @NonNull
    public final ImageView infoIv;
    @NonNull
    public final ImageView labelIv;
    @NonNull
    public final ShapeTextView labelTv;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final ImageView buttonIv16;
    @NonNull
    public final RecyclerView idiomRv;
    @NonNull
    public final LottieAnimationView lavTimeAcceleration;
    @NonNull
    public final View loadErrorLay;
    @NonNull
    public final ImageView progressIv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView luckyPackTipsIv;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final AnswerPartProgressView partProgressView;
    @NonNull
    public final TextView passNumTv;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ProgressBar txProgress;
    /**
     * Starts as null and stays null until setClick runs; the shown subclass checks it for null on
     * every tap.
     */
    @Bindable
    protected AnswerIdiomThousandFragment mClick;
    /**
     * Starts as null until setVm runs; the shown subclass reads its LiveData getters only when it
     * is non-null.
     */
    @Bindable
    protected AnswerIdiomThousandViewModel mVm;

    /**
     * Arguments are matched by position, and many share a type such as ImageView, so a caller that
     * swaps two of them still compiles but binds the wrong view. _localFieldCount tells the base
     * class how many observable slots the subclass may register; the shown subclass passes 10.
     */
    protected FragmentAnswerIdiomThousandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTv, FrameLayout addGoldAnimLay, ImageView buttonIv15, ImageView buttonIv10
        , ImageView answerEnergyBg, RecyclerView answerLLy, RecyclerView answerLevelRv, ImageView buttonIv9
        , TextView answerLotteryTipsTv, ImageView infoIv, ImageView labelIv, ShapeTextView labelTv
        , FrameLayout flTranslucent, Guideline guideline, ImageView buttonIv16, RecyclerView idiomRv
        , LottieAnimationView lavTimeAcceleration, View loadErrorLay, ImageView progressIv, ProgressBar progressBar
        , ImageView luckyPackTipsIv, TextView infoTv, AnswerPartProgressView partProgressView, TextView passNumTv
        , ConstraintLayout infoLayout, SmartRefreshLayout refreshLayout, ProgressBar txProgress
        , ImageView txProgressBg, ImageView txRedPacketIv) {
        // The base constructor must run first, as Java requires, and it receives the component,
        // root and slot count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.addGoldAnimLay = addGoldAnimLay;
        this.buttonIv15 = buttonIv15;
        this.buttonIv10 = buttonIv10;
        this.answerLLy = answerLLy;
        this.answerLevelRv = answerLevelRv;
        this.buttonIv9 = buttonIv9;
        this.answerLotteryTipsTv = answerLotteryTipsTv;
        this.infoIv = infoIv;
        this.labelIv = labelIv;
        this.labelTv = labelTv;
        this.flTranslucent = flTranslucent;
        this.buttonIv16 = buttonIv16;
        this.idiomRv = idiomRv;
        this.lavTimeAcceleration = lavTimeAcceleration;
        this.loadErrorLay = loadErrorLay;
        this.progressIv = progressIv;
        this.progressBar = progressBar;
        this.luckyPackTipsIv = luckyPackTipsIv;
        this.infoTv = infoTv;
        this.partProgressView = partProgressView;
        this.passNumTv = passNumTv;
        this.infoLayout = infoLayout;
        this.refreshLayout = refreshLayout;
        this.txProgress = txProgress;
    }

    /**
     * In the shown subclass this stores the fragment and schedules a rebind, but it changes no
     * view, because taps read mClick when they happen.
     */
    public abstract void setClick(@Nullable AnswerIdiomThousandFragment click);

    /**
     * In the shown subclass this stores the model and marks every LiveData-backed view for
     * re-reading on the next pass.
     */
    public abstract void setVm(@Nullable AnswerIdiomThousandViewModel vm);
}
