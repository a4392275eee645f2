/*
 * Holds the index, name and value text views of one rank row and offers two inflate helpers that
 * go through DataBindingUtil with the item_rank layout. The one-argument form inflates with no
 * parent and no attach. The three-argument form lets a list pass its parent for layout params
 * without attaching.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_rank: one ranked user.
 */
public abstract class ItemRankBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvValue;

  protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvIndex, android.widget.TextView tvName, android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied to it.
    return DataBindingUtil.inflate(inflater, com.garrilix.answer.R.layout.item_rank, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.garrilix.answer.R.layout.item_rank, root, attachToRoot);
  }
}
