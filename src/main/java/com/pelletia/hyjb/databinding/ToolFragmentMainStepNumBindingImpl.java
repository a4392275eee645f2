/*
 * Fills the step screen from four String LiveData on the view model: the target, step count,
 * calories and distance each go into one text view, and a tap on the action button goes to the
 * click proxy. Each LiveData callback sets its own dirty bit, and executeBindings re-reads and
 * re-registers only the LiveData whose mask matches, so one changing value rewrites one view. A
 * new view model or invalidateAll matches every mask. Views without bindings are found by id and
 * passed to the base class.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.pelletia.hyjb.BR;
import com.pelletia.hyjb.R;

import unnamed.BindingCallback;

public class ToolFragmentMainStepNumBindingImpl extends ToolFragmentMainStepNumBinding implements BindingCallback.ClickListener {

	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Slot 0, the root scroll view.
	 */
	@NonNull
	private final NestedScrollView mboundView0;

	/**
	 * The only tap listener, created with id 1 and attached to actionButton.
	 */
	@Nullable
	private final View.OnClickListener mCallback0;

	static {
		// Slots 6 to 19 hold views that have ids but no bindings; slots 0 to 5 are the root and
		// the five bound views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view2, 6);
		sViewsWithIds.put(R.id.appCompatImageView, 7);
		sViewsWithIds.put(R.id.appCompatImageView2, 8);
		sViewsWithIds.put(R.id.textView9, 9);
		sViewsWithIds.put(R.id.textView5, 10);
		sViewsWithIds.put(R.id.textView8, 11);
		sViewsWithIds.put(R.id.textView6, 12);
		sViewsWithIds.put(R.id.cardView2, 13);
		sViewsWithIds.put(R.id.horizontalScrollView, 14);
		sViewsWithIds.put(R.id.chartView, 15);
		sViewsWithIds.put(R.id.view3, 16);
		sViewsWithIds.put(R.id.textView16, 17);
		sViewsWithIds.put(R.id.shapeView2, 18);
		sViewsWithIds.put(R.id.shapeView, 19);
	}

	/**
	 * Bits: 0x1 stepCount, 0x2 stepCalories, 0x4 stepDistance, 0x8 stepTarget, 0x10 view model,
	 * 0x20 click proxy, 0x40 full rebind; -1 leaves everything pending until the constructor calls
	 * invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	public ToolFragmentMainStepNumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 20 is the slot count, which covers the highest slot, 19.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	}

	private ToolFragmentMainStepNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of observed LiveData, local ids 0–3. The casts follow the base
		// constructor's parameter order, not slot order; for example, slot 19 goes to shapeView.
		super(bindingComponent, root, 4
				, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[8]
				, (androidx.cardview.widget.CardView) bindings[13]
				, (com.pelletia.hyjb.tool.ui.widget.DoubleLineChatView) bindings[15]
				, (android.widget.HorizontalScrollView) bindings[14]
				, (com.hjq.shape.view.ShapeTextView) bindings[3]
				, (com.hjq.shape.view.ShapeView) bindings[19]
				, (com.hjq.shape.view.ShapeView) bindings[18]
				, (android.widget.TextView) bindings[1]
				, (android.widget.TextView) bindings[17]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[10]
				, (android.widget.TextView) bindings[12]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[11]
				, (android.widget.TextView) bindings[9]
				, (android.view.View) bindings[6]
				, (android.view.View) bindings[16]
		);
		mboundView0 = (NestedScrollView) bindings[0];
		mboundView0.setTag(null);
		actionButton.setTag(null);
		titleText.setTag(null);
		countText.setTag(null);
		labelText.setTag(null);
		summaryText.setTag(null);
		// Ties this binding to the root view so it can be looked up from that view.
		setRootTag(root);
		// listeners
		mCallback0 = new BindingCallback(this, 1);
		// Leaves everything pending, so the first pass sets all texts and the listener.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// With no include, only this binding's own flags decide.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 64 is 0x40, which is part of every mask below, so all four texts and the listener
			// are reapplied.
			mDirtyFlags = 64;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Unknown variable ids make this return false.
		if (BR.vm == variableId) {
			setViewModel((com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel) variable);
		} else if (BR.click == variableId) {
			setProxyClick((com.pelletia.hyjb.tool.ui.fragment.ToolMainStepFragment.ProxyClick) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Ids 0 to 3 follow the slots passed to updateLiveDataRegistration: 0 stepCount, 1
		// stepCalories, 2 stepDistance, 3 stepTarget.
		switch (localFieldId) {
			case 0:
				return onLiveData0Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
			case 1:
				return onLiveData1Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
			case 2:
				return onLiveData2Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
			case 3:
				return onLiveData3Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
		}
		return false;
	}

	private boolean onLiveData0Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
		switch (fieldId) {
			// Only BR._all marks stepCount dirty; any other field id leaves the flags alone and
			// returns false.
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onLiveData1Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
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

	private boolean onLiveData2Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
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

	private boolean onLiveData3Changed(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Take and clear the flags under the lock, so changes during the pass trigger another one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelStepCountGetValue = null;
		java.lang.String viewModelStepCaloriesGetValue = null;
		java.lang.String viewModelStepTargetGetValue = null;
		java.lang.String viewModelStepDistanceGetValue = null;
		com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel viewModel = this.viewModel;
		LiveData<String> viewModelStepCount = null;
		LiveData<String> viewModelStepCalories = null;
		LiveData<String> viewModelStepTarget = null;
		LiveData<String> viewModelStepDistance = null;

		// 0x5f is every bit except 0x20, so a pass caused only by a new click proxy reads no
		// LiveData.
		if ((dirtyFlags & 0x5fL) != 0) {

			// read viewModel.stepCount
			if (((dirtyFlags & 0x51L) != 0)) {
				if (viewModel != null) {
					viewModelStepCount = viewModel.getStepCount();
				}
				// Moves the slot 0 observer to the current LiveData, so the old model's stepCount
				// no longer triggers rebinds.
				updateLiveDataRegistration(0, viewModelStepCount);

				// A LiveData that holds no value yet yields null, which empties the text.
				if (viewModelStepCount != null) {
					viewModelStepCountGetValue = viewModelStepCount.getValue();
				}

			}

			// read viewModel.stepCalories
			if (((dirtyFlags & 0x52L) != 0)) {
				if (viewModel != null) {
					viewModelStepCalories = viewModel.getStepCalories();
				}
				updateLiveDataRegistration(1, viewModelStepCalories);

				if (viewModelStepCalories != null) {
					viewModelStepCaloriesGetValue = viewModelStepCalories.getValue();
				}

			}

			// read viewModel.stepTarget
			if (((dirtyFlags & 0x58L) != 0)) {
				if (viewModel != null) {
					viewModelStepTarget = viewModel.getStepTarget();
				}
				updateLiveDataRegistration(3, viewModelStepTarget);

				if (viewModelStepTarget != null) {
					viewModelStepTargetGetValue = viewModelStepTarget.getValue();
				}

			}

			// read viewModel.stepDistance
			if (((dirtyFlags & 0x54L) != 0)) {
				if (viewModel != null) {
					viewModelStepDistance = viewModel.getStepDistance();
				}
				updateLiveDataRegistration(2, viewModelStepDistance);

				if (viewModelStepDistance != null) {
					viewModelStepDistanceGetValue = viewModelStepDistance.getValue();
				}

			}
		}
		if ((dirtyFlags & 0x40L) != 0) {
			// The listener is set only on a full rebind, because onClick reads the proxy itself.
			this.actionButton.setOnClickListener(mCallback0);
		}
		if ((dirtyFlags & 0x58L) != 0) {
			// titleText shows the target, countText the step count, labelText the calories and
			// summaryText the distance. With no view model, each one gets null.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStepTargetGetValue);
		}
		// Example: if only stepCount posts a value, onLiveData0Changed sets 0x1, which matches
		// 0x51 here and none of the other three masks, so only countText is rewritten.
		if ((dirtyFlags & 0x51L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelStepCountGetValue);
		}
		if ((dirtyFlags & 0x52L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelStepCaloriesGetValue);
		}
		if ((dirtyFlags & 0x54L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelStepDistanceGetValue);
		}
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// There is a single listener, so sourceId is not checked; the proxy is read at tap time,
		// and a null proxy ignores the tap.
		com.pelletia.hyjb.tool.ui.fragment.ToolMainStepFragment.ProxyClick proxyClick = this.proxyClick;
		if (proxyClick != null) {
			proxyClick.showSelectTargetStepDialog();
		}
	}

	@Override
	public void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolMainStepViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x10 is in all four text masks, so every LiveData of the new model is fetched and
			// re-registered.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.vm);
		super.requestRebind();
	}

	@Override
	public void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolMainStepFragment.ProxyClick ProxyClick) {
		this.proxyClick = ProxyClick;
		synchronized (this) {
			// 0x20 appears in no mask of executeBindings; onClick picks up the new proxy directly.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.click);
		super.requestRebind();
	}
}
