/*
 * Base type for the decide screen's binding, exposing its web view and progress bar as final
 * fields set once in the constructor; it declares no bindable variables or setters.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.webview.JLWebView;

public abstract class ToolFragmentDecideBinding extends ViewDataBinding {
  @NonNull
  public final JLWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  protected ToolFragmentDecideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JLWebView webView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.progressBar = progressBar;
  }
}
