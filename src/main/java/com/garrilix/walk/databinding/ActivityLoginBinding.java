/*
 * Holds the login page's ten views as final fields, which the concrete binding finds by id in the
 * inflated layout and passes to the constructor. Callers reach the views only through these
 * fields, and there is no setter or observable state.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Binding for the login page: its views, found by id; the layout binds no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView dctvAlipayLogin;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group gpWechatLogin;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ShapeConstraintLayout sclWechatLogin;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBtnJump;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolHint;

  /**
   * _localFieldCount is the number of observable fields the binding watches.
   * ActivityLoginBindingImpl passes 0.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbProtocol, TextView dctvAlipayLogin, FrameLayout flStatusBar, Group gpWechatLogin,
      ImageView ivBadge, ShapeConstraintLayout sclWechatLogin, TextView tvBalance,
      TextView tvBtnJump, TextView tvProtocol, TextView tvProtocolHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbProtocol = cbProtocol;
    this.dctvAlipayLogin = dctvAlipayLogin;
    this.flStatusBar = flStatusBar;
    this.gpWechatLogin = gpWechatLogin;
    this.ivBadge = ivBadge;
    this.sclWechatLogin = sclWechatLogin;
    this.tvBalance = tvBalance;
    this.tvBtnJump = tvBtnJump;
    this.tvProtocol = tvProtocol;
    this.tvProtocolHint = tvProtocolHint;
  }
}
