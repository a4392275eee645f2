/*
 * Holds the three text views of a game task row (title, reward and button) so adapters can set
 * them directly. The fields are final and set once by the generated constructor, which takes them
 * in alphabetical parameter order.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_game_task: one task: title, reward and its button.
 */
public abstract class ItemGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView stvBtn;

  @NonNull
  public final android.widget.TextView tvRed;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView stvBtn, android.widget.TextView tvRed, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvBtn = stvBtn;
    this.tvRed = tvRed;
    this.tvTitle = tvTitle;
  }
}
