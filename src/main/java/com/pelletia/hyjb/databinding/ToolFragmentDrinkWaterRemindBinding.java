/*
 * Declares the binding for a water-reminder screen. It holds the view-model and click-proxy
 * variables and public references to the views that callers or the subclass use. The constructor
 * receives fifteen view arguments but stores only seven: two constraint layouts, the included
 * white title bar binding and four text views. The setters are abstract, so the subclass decides
 * how setting a variable marks views dirty and requests a rebind. The getters only return the
 * stored fields, which stay null until a setter runs.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment;
import com.pelletia.hyjb.tool.viewmodel.ToolDrinkWaterRemindViewModel;

public abstract class ToolFragmentDrinkWaterRemindBinding extends ViewDataBinding {

    /**
     * Read by the subclass's executeBindings to fetch the LiveData values it shows. It is null
     * until setViewModel is called.
     */
    @Bindable
    protected ToolDrinkWaterRemindViewModel mViewModel;
    /**
     * Read at click time by the subclass's onClick, which ignores clicks while this is null.
     */
    @Bindable
    protected ToolDrinkWaterRemindFragment.ProxyClick mProxyClick;

    @NonNull
    public final ConstraintLayout constraintLayout1;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final TitleBarWhiteBinding titleBarWhite;

    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;

    /**
     * Arguments are positional: the subclass casts each slot of its bindings array into this exact
     * order. Reordering the parameters would silently attach fields to the wrong views.
     */
    protected ToolFragmentDrinkWaterRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount
        , AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7
        , AppCompatImageView appCompatImageView8, ConstraintLayout constraintLayout1
        , ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3
        , TitleBarWhiteBinding titleBarWhite, TextView textView1
        , TextView textView28, TextView textView29, TextView textView2
        , TextView textView31, TextView textView3, TextView textView34
        , TextView textView4
        ) {
        // _localFieldCount tells the base class how many observed slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.titleBarWhite = titleBarWhite;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ToolDrinkWaterRemindViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolDrinkWaterRemindFragment.ProxyClick proxyClick);

    @Nullable
    public ToolDrinkWaterRemindViewModel getViewModel() {
      return mViewModel;
    }

    @Nullable
    public ToolDrinkWaterRemindFragment.ProxyClick getProxyClick() {
      return mProxyClick;
    }
}
