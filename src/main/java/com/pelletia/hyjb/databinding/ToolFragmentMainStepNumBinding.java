/*
 * Declares the step screen binding's view fields and its two layout variables, a click proxy and a
 * view model, which an implementation subclass fills in. The constructor receives every view of
 * the layout but keeps only the chart, the action button and four text views as public fields. The
 * getters return whatever the abstract setters last stored, which is null until a setter has run.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.pelletia.hyjb.tool.ui.widget.DoubleLineChatView;

public abstract class ToolFragmentMainStepNumBinding extends ViewDataBinding {

	/**
	 * Represents the data in a layout variable at runtime.
	 */
	@Bindable
	protected com.pelletia.hyjb.tool.ui.fragment.ToolMainStepFragment.ProxyClick proxyClick;
	/**
	 * Represents the data in a layout variable at runtime.
	 */
	@Bindable
	protected com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel viewModel;
	@NonNull
	public final DoubleLineChatView chartView;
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
	 * Views not assigned below are not kept by this class; _localFieldCount goes to
	 * ViewDataBinding to size its table of observed objects.
	 */
	protected ToolFragmentMainStepNumBinding(Object _bindingComponent
			, View _root
			, int _localFieldCount
			, AppCompatImageView appCompatImageView
			, AppCompatImageView appCompatImageView2
			, CardView cardView2
			, DoubleLineChatView chartView
			, HorizontalScrollView horizontalScrollView
			, ShapeTextView actionButton
			, ShapeView shapeView
			, ShapeView shapeView2
			, TextView titleText
			, TextView textView16
			, TextView countText
			, TextView labelText
			, TextView textView5
			, TextView textView6
			, TextView summaryText
			, TextView textView8
			, TextView textView9
			, View view2
			, View view3) {
		super(_bindingComponent, _root, _localFieldCount);
		this.chartView = chartView;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.countText = countText;
		this.labelText = labelText;
		this.summaryText = summaryText;
	}

	/**
	 * The implementation stores the model, marks its values dirty and requests a rebind.
	 */
	public abstract void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel viewModel);

	/**
	 * The implementation stores the proxy, which is read at tap time.
	 */
	public abstract void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolMainStepFragment.ProxyClick proxyClick);

	@Nullable
	public com.pelletia.hyjb.tool.ui.fragment.ToolMainStepFragment.ProxyClick getProxyClick() {
	  // Null until setProxyClick has been called.
	  return proxyClick;
	}

	@Nullable
	public com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel getViewModel() {
	  // Null until setViewModel has been called.
	  return viewModel;
	}
}
