/*
 * Holds the challenge progress views: a ProgressBar plus text views for passes, progress and time
 * left. The fields are final and set once by the generated constructor, and callers update the
 * views directly because no data is bound to them.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_bottom_progress_bar: the challenge's progress: time left, passes of 1000.
 */
public abstract class ViewBottomProgressBarBinding extends ViewDataBinding {
  /**
   * This is the only field that is not a TextView, so slot 2 must hold a ProgressBar.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvPassed;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvTimeLeft;

  protected ViewBottomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, android.widget.TextView tvPassed, android.widget.TextView tvProgress, android.widget.TextView tvTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvPassed = tvPassed;
    this.tvProgress = tvProgress;
    this.tvTimeLeft = tvTimeLeft;
  }
}
