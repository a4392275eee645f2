/*
 * Declares the view fields and the two bindable variables, a ToolMyTargetViewModel and a
 * ToolMyTargetFragment.ProxyClick, for a target-setting screen. A concrete subclass supplies the
 * views through the constructor and implements the two setters, and the getters read back whatever
 * those setters stored.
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
import com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment;
import com.pelletia.hyjb.tool.viewmodel.ToolMyTargetViewModel;

/**
 * Abstract, so instances come only from a subclass that implements setViewModel and setProxyClick.
 */
public abstract class ToolFragmentMyTargetBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * Binding of an embedded title bar layout, held as a binding rather than a view.
     */
    @NonNull
    public final TitleBarWhiteBinding titleBar;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewUnit;

    @NonNull
    public final TextView textViewValue;

    @Bindable
    protected ToolMyTargetViewModel mViewModel;

    @Bindable
    protected ToolMyTargetFragment.ProxyClick mProxyClick;

    /**
     * Only layoutTop, layoutBottom, titleBar, textViewTitle, textViewValue and textViewUnit are
     * stored. The other views passed in are not kept in fields here.
     */
    protected ToolFragmentMyTargetBinding(Object bindingComponent, View root, int localFieldCount,
                                          AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7,
                                          AppCompatImageView appCompatImageView8, ConstraintLayout layoutTop,
                                          ConstraintLayout layoutBottom, TitleBarWhiteBinding titleBar,
                                          TextView textViewTitle, TextView textView28, TextView textView29,
                                          TextView textViewValue, TextView textView31, TextView textViewUnit) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleBar = titleBar;
        this.textViewTitle = textViewTitle;
        this.textViewValue = textViewValue;
        this.textViewUnit = textViewUnit;
    }

    public abstract void setViewModel(@Nullable ToolMyTargetViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolMyTargetFragment.ProxyClick click);

    /**
     * Returns null until setViewModel has stored a value.
     */
    @Nullable
    public ToolMyTargetViewModel getViewModel() {
      return mViewModel;
    }

    @Nullable
    public ToolMyTargetFragment.ProxyClick getProxyClick() {
      return mProxyClick;
    }
}
