/*
 * Gives the activity_web screen typed access to its four views that have ids. The generated
 * subclass sets each field once from its mapped view array, and the screen reads them to show a
 * title, go back and load the page.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_web: a title bar over a web page.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.LinearLayout llTitleBar;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.garrilix.common.webview.JLWebView webView;

  /**
   * The subclass passes each view from a slot of mapBindings' array; the parent keeps the root and
   * field count.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.LinearLayout llTitleBar, android.widget.TextView tvTitle, com.garrilix.common.webview.JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llTitleBar = llTitleBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }
}
