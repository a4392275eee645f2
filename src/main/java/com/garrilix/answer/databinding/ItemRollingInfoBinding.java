/*
 * Binds one rolling-broadcast line to an AnswerRollingBean item. Callers set the item through
 * setItem, and the generated subclass writes the item's content into the root text view on the
 * next rebind. The inflate helpers create the binding from the item_rolling_info layout via
 * DataBindingUtil.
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
 * Binding for item_rolling_info: one line of the rolling broadcast.
 */
public abstract class ItemRollingInfoBinding extends ViewDataBinding {
  @Nullable
  protected com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Item mItem;

  protected ItemRollingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Item item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Item getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.garrilix.answer.R.layout.item_rolling_info, null, false);
  }

  @NonNull
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.garrilix.answer.R.layout.item_rolling_info, root, attachToRoot);
  }
}
