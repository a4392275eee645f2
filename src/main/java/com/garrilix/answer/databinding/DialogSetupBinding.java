/*
 * Declares the settings dialog's three views and its two bindable variables, which
 * DialogSetupBindingImpl fills and binds. There are no getters, so only the subclass reads the
 * variables.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.SetupDialog;

/** Binding for dialog_setup: close, the music switch (musicOn) and the rules link. */
public abstract class DialogSetupBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTv;

  @NonNull
  public final Switch musicSwitch;

  @NonNull
  public final TextView rulesTv;

  /**
   * Called on each of the three taps; the subclass reads it at tap time.
   */
  @Bindable
  protected SetupDialog.SetupClickHandler mClickHandler;

  /**
   * Checked state shown by musicSwitch; null shows it unchecked.
   */
  @Bindable
  protected Boolean mMusicOn;

  protected DialogSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeTv, Switch musicSwitch, TextView rulesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.musicSwitch = musicSwitch;
    this.rulesTv = rulesTv;
  }

  public abstract void setClickHandler(@Nullable SetupDialog.SetupClickHandler clickHandler);

  public abstract void setMusicOn(@Nullable Boolean musicOn);
}
