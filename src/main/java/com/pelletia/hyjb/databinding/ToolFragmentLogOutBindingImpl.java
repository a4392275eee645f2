/*
 * Binds a log-out screen to a view model and a click proxy. Two Boolean LiveData on the view model
 * drive the views: pageLoaded shows or hides linearLayout and textView, and agreed swaps the
 * backgrounds of mboundView3 and textView and enables textView. Setters, LiveData callbacks and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose masks match. Taps reach onClick through two
 * BindingCallback listeners built with ids 1 and 2, and an included title bar binding is
 * invalidated, given the lifecycle owner and executed alongside this one.
 */
package com.pelletia.hyjb.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.common.webview.JLWebView;
import com.pelletia.hyjb.BR;

import unnamed.BindingCallback;

/**
 * Implements BindingCallback.ClickListener so the listeners built in the constructor route taps
 * back into onClick by their id.
 */
public class ToolFragmentLogOutBindingImpl extends ToolFragmentLogOutBinding implements BindingCallback.ClickListener {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bound view in slot 3; its background follows agreed, and tapping it calls toggleChecked.
	 */
	@NonNull
	private final TextView mboundView3;
	/**
	 * Tap listener for mboundView3, created with id 2.
	 */
	@Nullable
	private final View.OnClickListener mCallback3;
	/**
	 * Tap listener for textView, created with id 1.
	 */
	@Nullable
	private final View.OnClickListener mCallback2;

	static {
		// Six slots in all; the title_bar_white include sits under the root at slot 0, and its
		// binding lands in slot 4.
		sIncludes = new IncludedLayouts(6);
		sIncludes.setIncludes(0
				, new String[]{"title_bar_white"}
				, new int[]{4}
				, new int[]{R.layout.title_bar_white}
		);
		sViewsWithIds = new SparseIntArray();
		// The web view has no binding expression, so mapBindings finds it by id and stores it in
		// slot 5.
		sViewsWithIds.put(com.pelletia.hyjb.R.id.webview_id, 5);
	}

	/**
	 * Dirty bits: 0x1 pageLoaded, 0x2 title bar, 0x4 agreed, 0x8 view model, 0x10 click
	 * proxy, 0x20 full rebind.
	 */
	private long mDirtyFlags = -1L;

	/**
	 * Slot 0, the root of the layout.
	 */
	@NonNull
	private final ConstraintLayout rootLayout;

	public ToolFragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a six-slot array from the inflated root, and the private constructor
		// then casts those slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ToolFragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the count of observed objects: local ids 0, 1 and 2, which onFieldChange maps
		// to pageLoaded, the title bar and agreed.
		super(bindingComponent, root, 3, (TitleBarWhiteBinding) bindings[4], (LinearLayout) bindings[2]
				, (TextView) bindings[1], (JLWebView) bindings[5]);
		// Registers the title bar binding as a child of this one.
		setContainedBinding(titleBarWhite);
		// Clearing the tags drops the layout markers that mapBindings used to locate these views.
		linearLayout.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		mboundView3 = (TextView) bindings[3];
		mboundView3.setTag(null);
		textView.setTag(null);
		// Ties this binding to the root view so it can be looked up from that view later.
		setRootTag(root);
		// listeners
		mCallback3 = new BindingCallback(this, 2);
		mCallback2 = new BindingCallback(this, 1);
		// Leaves everything pending, so the first executeBindings applies values and attaches
		// listeners.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// Work is pending if any of this binding's own bits is set or if the included title bar
		// still has pending work.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (titleBarWhite.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags rather than OR-ing into them; 0x20 is part of every mask in
			// executeBindings, so the next pass redoes all views.
			mDirtyFlags = 32;
		}
		// The include keeps its own flags, so it has to be invalidated separately.
		titleBarWhite.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Returns false for an id this layout does not declare, so the caller can tell the
		// variable was not applied.
		if (BR.vm == variableId) {
			setViewModel((com.pelletia.hyjb.tool.viewmodel.ToolLogOutViewModel) variable);
		} else if (BR.click == variableId) {
			setProxyClick((com.pelletia.hyjb.tool.ui.fragment.ToolLogOutFragment.ProxyClick) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local ids 0, 1 and 2 set the bits 0x1, 0x2 and 0x4; any other id reports no change.
		switch (localFieldId) {
			case 0:
				return onLiveData0Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			case 1:
				return onTitleBarChanged((TitleBarWhiteBinding) object, fieldId);
			case 2:
				return onLiveData2Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onLiveData0Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
		switch (fieldId) {
			// A LiveData change arrives as BR._all. Any other field id is ignored and returns
			// false.
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets 0x2, which none of the masks in executeBindings tests; the title bar's views are
	 * refreshed by executeBindingsOn instead.
	 */
	private boolean onTitleBarChanged(TitleBarWhiteBinding ViewModel, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onLiveData2Changed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
		// Passes the owner down so the title bar's own LiveData observers follow the same
		// lifecycle.
		super.setLifecycleOwner(owner);
		titleBarWhite.setLifecycleOwner(owner);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking and clearing the flags under the lock means a change that arrives mid-pass sets
		// fresh bits for another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.pelletia.hyjb.tool.viewmodel.ToolLogOutViewModel viewModel = mViewModel;
		int viewModelPageLoadedViewVISIBLEViewGONE = 0;
		Drawable viewModelAgreedBoxedViewMboundView3AndroidDrawableIcLogOutNormalViewMboundView3AndroidDrawableIcLogOutSelect = null;
		Drawable viewModelAgreedBoxedViewTextViewAndroidDrawableShapeBgBtnFf2222ViewTextViewAndroidDrawableShapeBgBtnE0e0e0 = null;
		boolean viewModelAgreedGetValue = false;

		// 0x2d is the union of the two read masks below; a pass triggered only by the title bar
		// (0x2) or the click proxy (0x10) skips every view model read.
		if (((dirtyFlags & 0x2dL) != 0)) {

			// read viewModel.pageLoaded
			if (((dirtyFlags & 0x29L) != 0)) {
				LiveData<Boolean> viewModelPageLoaded = null;
				if (viewModel != null) {
					viewModelPageLoaded = viewModel.getPageLoaded();
				}
				// Moves the slot 0 observer to the current LiveData, so swapping view models stops
				// updates from the old one; with null, slot 0 is left unobserved.
				updateLiveDataRegistration(0, viewModelPageLoaded);

				// safeUnbox turns a null value or a missing LiveData into false, so both views
				// start GONE.
				boolean viewModelPageLoadedGetValue = ViewDataBinding.safeUnbox(viewModelPageLoaded != null ? viewModelPageLoaded.getValue() : null);
				if ((dirtyFlags & 0x29L) != 0) {
					if (viewModelPageLoadedGetValue) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}

				viewModelPageLoadedViewVISIBLEViewGONE = viewModelPageLoadedGetValue ? View.VISIBLE : View.GONE;
			}

			// read viewModel.agreed
			if (((dirtyFlags & 0x2cL) != 0)) {
				LiveData<Boolean> viewModelAgreed = null;
				if (viewModel != null) {
					viewModelAgreed = viewModel.getAgreed();
				}
				updateLiveDataRegistration(2, viewModelAgreed);

				// A null or missing agreed counts as false, which gives the ic_log_out_normal
				// icon, the shape_bg_btn_e0e0e0 background and a disabled textView.
				viewModelAgreedGetValue = ViewDataBinding.safeUnbox(viewModelAgreed != null ? viewModelAgreed.getValue() : null);
				if ((dirtyFlags & 0x2cL) != 0) {
					if (viewModelAgreedGetValue) {
						dirtyFlags |= 0x200L | 0x800L;
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x100L | 0x400L;
						dirtyFlags |= 0x1000L;
					}
				}

				viewModelAgreedBoxedViewMboundView3AndroidDrawableIcLogOutNormalViewMboundView3AndroidDrawableIcLogOutSelect = viewModelAgreedGetValue
						? AppCompatResources.getDrawable(mboundView3.getContext(), com.pelletia.hyjb.R.drawable.ic_log_out_select)
						: AppCompatResources.getDrawable(mboundView3.getContext(), com.pelletia.hyjb.R.drawable.ic_log_out_normal);
				viewModelAgreedBoxedViewTextViewAndroidDrawableShapeBgBtnFf2222ViewTextViewAndroidDrawableShapeBgBtnE0e0e0 = viewModelAgreedGetValue
						? AppCompatResources.getDrawable(textView.getContext(), com.pelletia.hyjb.R.drawable.shape_bg_btn_ff2222)
						: AppCompatResources.getDrawable(textView.getContext(), com.pelletia.hyjb.R.drawable.shape_bg_btn_e0e0e0);
			}
		}
		if ((dirtyFlags & 0x29L) != 0) {
			// both views follow the loading state
			this.linearLayout.setVisibility(viewModelPageLoadedViewVISIBLEViewGONE);
			this.textView.setVisibility(viewModelPageLoadedViewVISIBLEViewGONE);
		}
		// For example, agreed true gives mboundView3 the ic_log_out_select background and textView
		// shape_bg_btn_ff2222, and enables textView so a tap on it can reach logOut.
		if ((dirtyFlags & 0x2cL) != 0) {
			ViewBindingAdapter.setBackground(this.mboundView3, viewModelAgreedBoxedViewMboundView3AndroidDrawableIcLogOutNormalViewMboundView3AndroidDrawableIcLogOutSelect);
			ViewBindingAdapter.setBackground(this.textView, viewModelAgreedBoxedViewTextViewAndroidDrawableShapeBgBtnFf2222ViewTextViewAndroidDrawableShapeBgBtnE0e0e0);
			this.textView.setEnabled(viewModelAgreedGetValue);
		}
		// Listeners are set only on a full rebind; the click-proxy bit 0x10 is not needed here
		// because onClick reads mProxyClick at tap time.
		if ((dirtyFlags & 0x20L) != 0) {
			this.mboundView3.setOnClickListener(mCallback3);
			this.textView.setOnClickListener(mCallback2);
		}
		// Runs the include's pending bindings in the same pass.
		executeBindingsOn(titleBarWhite);
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// Id 1 comes from mCallback2 on textView and id 2 from mCallback3 on mboundView3; with no
		// proxy set, a tap does nothing.
		switch (sourceId) {
			case 1: {
				com.pelletia.hyjb.tool.ui.fragment.ToolLogOutFragment.ProxyClick proxyClick = mProxyClick;
				if (proxyClick != null) {
					proxyClick.logOut();
				}
				break;
			}
			case 2: {
				com.pelletia.hyjb.tool.ui.fragment.ToolLogOutFragment.ProxyClick proxyClick = mProxyClick;
				if (proxyClick != null) {
					proxyClick.toggleChecked();
				}
				break;
			}
		}
	}

	@Override
	public void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolLogOutViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// 0x8 is in both read masks, so the next pass fetches and re-registers both LiveData
			// of the new model.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.vm);
		super.requestRebind();
	}

	@Override
	public void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolLogOutFragment.ProxyClick ProxyClick) {
		this.mProxyClick = ProxyClick;
		synchronized (this) {
			// No mask in executeBindings tests 0x10; the bit keeps hasPendingBindings true until
			// the next pass, and the new proxy is read directly by onClick.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.click);
		super.requestRebind();
	}
}
