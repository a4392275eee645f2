/*
 * Exposes the quiz home top bar views to the screen that owns it: lives and countdown text,
 * balance with its gold icon, wallet, rules and sound controls. The generated constructor sets
 * each final field once. The screen fills and wires the views itself, since the binding maps no
 * data.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_home_top_bar_answer: the quiz home's top bar: lives, their countdown, balance, wallet, rules and music.
 */
public abstract class ViewHomeTopBarAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGold;

  /**
   * Typed as a plain View rather than an ImageView, so only View methods are available on it.
   */
  @NonNull
  public final android.view.View ivRedTarget;

  @NonNull
  public final android.widget.ImageView ivSound;

  /**
   * Typed as FrameLayout; slot 9 must hold that type or construction fails.
   */
  @NonNull
  public final android.widget.FrameLayout ivSwitchBg;

  @NonNull
  public final android.widget.TextView layoutSjjsb;

  @NonNull
  public final android.widget.TextView stvRule;

  @NonNull
  public final android.widget.TextView toTxIv;

  @NonNull
  public final android.widget.TextView tvBalance;

  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final android.widget.TextView tvLives;

  protected ViewHomeTopBarAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivGold, android.view.View ivRedTarget, android.widget.ImageView ivSound, android.widget.FrameLayout ivSwitchBg, android.widget.TextView layoutSjjsb, android.widget.TextView stvRule, android.widget.TextView toTxIv, android.widget.TextView tvBalance, android.widget.TextView tvCountdown, android.widget.TextView tvLives) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGold = ivGold;
    this.ivRedTarget = ivRedTarget;
    this.ivSound = ivSound;
    this.ivSwitchBg = ivSwitchBg;
    this.layoutSjjsb = layoutSjjsb;
    this.stvRule = stvRule;
    this.toTxIv = toTxIv;
    this.tvBalance = tvBalance;
    this.tvCountdown = tvCountdown;
    this.tvLives = tvLives;
  }
}
