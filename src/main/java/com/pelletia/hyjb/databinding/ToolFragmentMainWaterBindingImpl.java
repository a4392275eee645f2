/*
 * Binds a water-tracking screen to a view model and a click handler. Four LiveData strings from
 * the view model fill four text views, and four views send their clicks to the handler. Setters
 * and LiveData change callbacks set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose bits
 * are set. The constructor resolves the view tree into a bindings array, builds the four listeners
 * and marks everything dirty, so the first pass sets all text and listeners.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelletia.hyjb.BR;
import com.pelletia.hyjb.R;

import unnamed.BindingCallback;

/**
 * Implementing the click listener interface lets the listeners built in the constructor call back
 * into onClick with their source id.
 */
public class ToolFragmentMainWaterBindingImpl extends ToolFragmentMainWaterBinding implements BindingCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id and placed in slots
        // 9-26 of the bindings array. Slots 0-8 hold the views that have bindings, whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.appCompatImageView, 10);
        sViewsWithIds.put(R.id.appCompatImageView2, 11);
        sViewsWithIds.put(R.id.textView9, 12);
        sViewsWithIds.put(R.id.textView5, 13);
        sViewsWithIds.put(R.id.textView8, 14);
        sViewsWithIds.put(R.id.textView6, 15);
        sViewsWithIds.put(R.id.appCompatImageView3, 16);
        sViewsWithIds.put(R.id.cardView, 17);
        sViewsWithIds.put(R.id.rvWaterList, 18);
        sViewsWithIds.put(R.id.view3, 19);
        sViewsWithIds.put(R.id.textView16, 20);
        sViewsWithIds.put(R.id.shapeView2, 21);
        sViewsWithIds.put(R.id.shapeView, 22);
        sViewsWithIds.put(R.id.textView17, 23);
        sViewsWithIds.put(R.id.textView19, 24);
        sViewsWithIds.put(R.id.textView18, 25);
        sViewsWithIds.put(R.id.textView20, 26);
    }
    // dirty flags, see the flag mapping below
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView7;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView8;
    /**
     * Each of these listeners is built once in the constructor with this binding and a source id
     * from 1 to 4, and onClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ToolFragmentMainWaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array, covering slots 0-26 used by the bound views and by
        // the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainWaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, the LiveData slots 0-3 that
        // updateLiveDataRegistration and onFieldChange use. The cast arguments must follow the
        // parent constructor's parameter order exactly.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeView) bindings[22]
            , (com.hjq.shape.view.ShapeView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tag was needed only to locate this view in the layout, so it is cleared once the
        // view is in the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.hjq.shape.view.ShapeTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.hjq.shape.view.ShapeTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.labelText.setTag(null);
        this.summaryText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingCallback(this, 3);
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        mCallback4 = new BindingCallback(this, 4);
        // Must run after the listeners are built, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 is included in every mask in executeBindings
                // (0x5f, 0x51, 0x52, 0x54, 0x58, 0x40), so this one bit makes the next pass
                // re-read all data, re-register observers and attach the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not use, so the caller can tell the variable
        // was not applied. A value of the wrong type for a matching id fails at the cast with
        // ClassCastException.
        if (BR.vm == variableId) {
            setViewModel((com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four LiveData masks, so a new view model, or null, makes the next
            // pass re-read all four LiveData and move every observer to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x20 appears in no mask in executeBindings, so this setter alters no view.
            // onClick reads mProxyClick at the moment of each click instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, mapped here to dirty bits
        // 0x1, 0x2, 0x4 and 0x8. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWaterDrunk((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWaterRemaining((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWaterTarget((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWaterCapacity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWaterDrunk(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWaterDrunk, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaterRemaining(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWaterRemaining, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaterTarget(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWaterTarget, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaterCapacity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWaterCapacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWaterDrunkGetValue = null;
        java.lang.String viewModelWaterRemainingGetValue = null;
        java.lang.String viewModelWaterTargetGetValue = null;
        java.lang.String viewModelWaterCapacityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWaterDrunk = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWaterRemaining = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWaterTarget = null;
        com.pelletia.hyjb.tool.viewmodel.ToolMainWaterViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWaterCapacity = null;

        // 0x5f covers bits 0-4 and 6, which are any LiveData change, a new view model or a full
        // invalidate. The click bit 0x20 alone skips all reads.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 is waterDrunk (0x1), view model (0x10) and invalidate-all (0x40). If only
            // waterRemaining changed (dirty 0x2), this block is skipped and countText is left
            // untouched.
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.waterDrunk
                    viewModelWaterDrunk = viewModel.getWaterDrunk();
                }
                // Moves slot 0's observer to the current LiveData, or drops it when the view model
                // is null, so changes from a replaced view model no longer mark this binding
                // dirty.
                updateLiveDataRegistration(0, viewModelWaterDrunk);


                // With no view model or no LiveData, the value stays null and countText is given
                // null below.
                if (viewModelWaterDrunk != null) {
                    // read viewModel.waterDrunk.getValue()
                    viewModelWaterDrunkGetValue = viewModelWaterDrunk.getValue();
                }
            }
            // Same steps for slot 1 and bit 0x2, feeding labelText.
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read viewModel.waterRemaining
                    viewModelWaterRemaining = viewModel.getWaterRemaining();
                }
                updateLiveDataRegistration(1, viewModelWaterRemaining);


                if (viewModelWaterRemaining != null) {
                    // read viewModel.waterRemaining.getValue()
                    viewModelWaterRemainingGetValue = viewModelWaterRemaining.getValue();
                }
            }
            // Slot 2 and bit 0x4 feed titleText.
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.waterTarget
                    viewModelWaterTarget = viewModel.getWaterTarget();
                }
                updateLiveDataRegistration(2, viewModelWaterTarget);


                if (viewModelWaterTarget != null) {
                    // read viewModel.waterTarget.getValue()
                    viewModelWaterTargetGetValue = viewModelWaterTarget.getValue();
                }
            }
            // Slot 3 and bit 0x8 feed summaryText.
            if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    // read viewModel.waterCapacity
                    viewModelWaterCapacity = viewModel.getWaterCapacity();
                }
                updateLiveDataRegistration(3, viewModelWaterCapacity);


                if (viewModelWaterCapacity != null) {
                    // read viewModel.waterCapacity.getValue()
                    viewModelWaterCapacityGetValue = viewModelWaterCapacity.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener objects never change, so they are attached only on a full invalidate.
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.actionButton.setOnClickListener(mCallback1);
        }
        // Each setText uses the same mask as its read above, so the value it passes was read in
        // this pass. For example, dirty 0x4 reads waterTarget and updates titleText only.
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelWaterTargetGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelWaterDrunkGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelWaterRemainingGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelWaterCapacityGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map views to handler calls: 1 (actionButton) to showTargetDialog, 2
        // (mboundView6) to showWaterCapacityDialog, 3 (mboundView7) to onAddClick and 4
        // (mboundView8) to openWaterKnowledge. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick click1 = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click1) != (null);
                if (clickJavaLangObjectNull) {

                    click1.showTargetDialog();
                }
                break;
            }
            case 2: {
                // click
                com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick click2 = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click2) != (null);
                if (clickJavaLangObjectNull) {

                    click2.showWaterCapacityDialog();
                }
                break;
            }
            case 3: {
                // click
                com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick click3 = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click3) != (null);
                if (clickJavaLangObjectNull) {

                    click3.onAddClick();
                }
                break;
            }
            case 4: {
                // click
                com.pelletia.hyjb.tool.ui.fragment.ToolMainWaterFragment.ProxyClick click4 = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click4) != (null);
                if (clickJavaLangObjectNull) {

                    click4.openWaterKnowledge();
                }
                break;
            }
        }
    }
    // flag mapping
    //         flag 0 (0x1L): viewModel.waterDrunk
    //         flag 1 (0x2L): viewModel.waterRemaining
    //         flag 2 (0x4L): viewModel.waterTarget
    //         flag 3 (0x8L): viewModel.waterCapacity
    //         flag 4 (0x10L): vM
    //         flag 5 (0x20L): click
    //         flag 6 (0x40L): null
    // flag mapping end
}
