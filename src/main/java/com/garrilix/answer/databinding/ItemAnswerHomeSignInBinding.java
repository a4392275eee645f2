/*
 * Declares the binding for one sign-in day item, with a day text and a gold text. The static
 * inflate methods inflate that item layout through DataBindingUtil and return its generated
 * binding.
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
 * Binding for item_answer_home_sign_in: one day of the sign-in cycle.
 */
public abstract class ItemAnswerHomeSignInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvGold;

  protected ItemAnswerHomeSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDay, android.widget.TextView tvGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.tvGold = tvGold;
  }

  /**
   * Passes a null parent and no attach, so no parent supplies layout params to the item's root.
   */
  @NonNull
  public static ItemAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.garrilix.answer.R.layout.item_answer_home_sign_in, null, false);
  }

  @NonNull
  public static ItemAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated item is also added to root.
    return DataBindingUtil.inflate(inflater, com.garrilix.answer.R.layout.item_answer_home_sign_in, root, attachToRoot);
  }
}
