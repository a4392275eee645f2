/*
 * Declares the water screen binding's public view fields and its click proxy and view model
 * variables, for a subclass to implement. The constructor takes every view of the layout but
 * stores only the recycler view, the action button and four text views. The getters return the
 * stored variables, which stay null until the abstract setters run.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public abstract class ToolFragmentMainWaterBinding extends ViewDataBinding {

	/**
	 * Layout variable for taps; it is read through getProxyClick.
	 */
	@Bindable
	protected com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick mProxyClick;
	/**
	 * Layout variable holding the screen's data; it is read through getViewModel.
	 */
	@Bindable
	protected com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel mViewModel;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ShapeTextView actionButton;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView countText;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final TextView summaryText;

	/**
	 * Of the views passed in, only six are kept as fields; the rest are not held by this class.
	 */
	protected ToolFragmentMainWaterBinding(Object _bindingComponent
			, View _root
			, int _localFieldCount
			, AppCompatImageView appCompatImageView6
			, AppCompatImageView appCompatImageView7
			, AppCompatImageView ivLogo
			, CardView cardView4
			, RecyclerView recyclerView
			, ShapeTextView actionButton
			, ShapeView shapeDot
			, ShapeView shapeView
			, TextView titleText
			, TextView stepNum
			, TextView textView15
			, TextView textView16
			, TextView textView17
			, TextView textView6
			, TextView countText
			, TextView labelText
			, TextView textView7
			, TextView textView8
			, TextView summaryText
			, TextView textView9
			, TextView textView10
			, View viewBottom
			, View viewMiddle) {
		// _localFieldCount sizes the base class's table of observed objects.
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.countText = countText;
		this.labelText = labelText;
		this.summaryText = summaryText;
	}

	/**
	 * Implemented by the subclass, which is expected to store the model and schedule a rebind.
	 */
	public abstract void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel viewModel);

	public abstract void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick proxyClick);

	@Nullable
	public com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick getProxyClick() {
	  // Null until setProxyClick has been called.
	  return mProxyClick;
	}

	@Nullable
	public com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel getViewModel() {
	  // Null until setViewModel has been called.
	  return mViewModel;
	}
}
