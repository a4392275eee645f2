/*
 * Declares the binding for a log-out screen with an included white title bar, a LinearLayout, a
 * TextView and a JLWebView, along with view-model and click-proxy variables. The constructor
 * stores each view argument in a public field, renaming textView5 to textView and jlWebView2 to
 * jlWebView. The setters are left abstract for a subclass. The getters return the stored fields,
 * which are null until a setter runs.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.pelletia.hyjb.tool.ui.fragment.ToolLogOutFragment;
import com.pelletia.hyjb.tool.viewmodel.ToolLogOutViewModel;

public abstract class ToolFragmentLogOutBinding extends ViewDataBinding {

    @Bindable
    protected ToolLogOutViewModel mViewModel;
    @Bindable
    protected ToolLogOutFragment.ProxyClick mProxyClick;

    @NonNull
    public final TitleBarWhiteBinding titleBarWhite;

    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final com.garrilix.common.webview.JLWebView jlWebView;

    /**
     * Arguments are positional: a subclass must pass the views in this order, or fields end up
     * holding the wrong views.
     */
    protected ToolFragmentLogOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount
        , TitleBarWhiteBinding titleBarWhite, LinearLayout linearLayout
        , TextView textView5, com.garrilix.common.webview.JLWebView jlWebView2
        ) {
        // _localFieldCount tells the base class how many observed slots a subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBarWhite = titleBarWhite;
        this.linearLayout = linearLayout;
        this.textView = textView5;
        this.jlWebView = jlWebView2;
    }

    public abstract void setViewModel(@Nullable ToolLogOutViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolLogOutFragment.ProxyClick proxyClick);

    @Nullable
    public ToolLogOutViewModel getViewModel() {
      return mViewModel;
    }

    @Nullable
    public ToolLogOutFragment.ProxyClick getProxyClick() {
      return mProxyClick;
    }
}
