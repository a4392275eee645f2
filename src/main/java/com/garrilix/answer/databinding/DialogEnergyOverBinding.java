/*
 * Exposes the out-of-energy dialog's close and watch-video text views plus one layout variable, a
 * click handler whose two callbacks the subclass wires to those views. setClick is abstract, so
 * the subclass decides how a new handler marks the binding dirty and schedules a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_energy_over: out of energy: watch a video for more.
 */
public abstract class DialogEnergyOverBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnWatchVideo;

  @NonNull
  public final android.widget.TextView ivClose;

  @Nullable
  protected com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog.EnergyOverClickHandler mClick;

  protected DialogEnergyOverBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnWatchVideo, android.widget.TextView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchVideo = btnWatchVideo;
    this.ivClose = ivClose;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog.EnergyOverClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog.EnergyOverClickHandler getClick() {
    return mClick;
  }
}
