/*
 * Holds the four text views of the challenge result layout (title, content, confirm and close) as
 * final fields that the protected constructor sets once. It declares no layout variables, so
 * callers set the text and attach listeners on these views directly.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_answer_result: the challenge result: title, text and its one action.
 */
public abstract class DialogAnswerResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Subclasses must pass the views in this parameter order, whatever slots they come from.
   */
  protected DialogAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnConfirm, android.widget.TextView ivClose, android.widget.TextView tvContent, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
