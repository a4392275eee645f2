/*
 * Connects the water-reminder layout to its view model and click proxy. Setting either variable,
 * or a change reported in one of six observed slots, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes the flags and sets them to zero under the lock, re-reads and
 * re-registers only the LiveData whose bits are set, and pushes text, visibility, enabled state
 * and listeners into the views. Clicks on four views arrive through BindingCallback ids 1 to 4.
 * The included title bar shares this binding's lifecycle owner, invalidation, pending check and
 * rebind pass.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelletia.hyjb.R;
import com.pelletia.hyjb.BR;

import unnamed.BindingCallback;

/**
 * Implementing ClickListener lets each BindingCallback send its click back into onClick together
 * with its own id.
 */
public class ToolFragmentDrinkWaterRemindBindingImpl extends ToolFragmentDrinkWaterRemindBinding implements BindingCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 17 binding slots. Slot 0, the root, includes title_bar_white, whose binding
        // lands in slot 8.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {8},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Views that have ids but no expressions take slots 9 to 16. Slots 1 to 7 hold the views
        // that carry expressions, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 9);
        sViewsWithIds.put(R.id.textView34, 10);
        sViewsWithIds.put(R.id.textView28, 11);
        sViewsWithIds.put(R.id.appCompatImageView6, 12);
        sViewsWithIds.put(R.id.textView29, 13);
        sViewsWithIds.put(R.id.appCompatImageView7, 14);
        sViewsWithIds.put(R.id.textView31, 15);
        sViewsWithIds.put(R.id.appCompatImageView8, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The constraint layout in slot 6. Its visibility follows the switch value, and its clicks go
     * to callback 4.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentDrinkWaterRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: root at 0, expression views at 1–7, title bar at 8, id-only views at 9–16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ToolFragmentDrinkWaterRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots, 0 to 5, match the cases in onFieldChange. Field names do not follow
        // slot order: for example, textView4 comes from slot 1 and textView1 from slot 3.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.constraintLayout1.setTag(null);
        this.constraintLayout2.setTag(null);
        // Registers the title bar binding as a child of this one; executeBindingsOn at the end of
        // executeBindings runs it in the same pass.
        setContainedBinding(this.titleBarWhite);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView1.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingCallback(this, 4);
        // Each number is the sourceId that onClick switches on. 1 is textView4 (switch), 2 is
        // constraintLayout1 (interval dialog), 3 is constraintLayout2 (start dialog) and 4 is
        // mboundView1 (end dialog).
        mCallback2 = new BindingCallback(this, 2);
        mCallback3 = new BindingCallback(this, 3);
        mCallback1 = new BindingCallback(this, 1);
        // The first pass after this sees 0x100, so it reads every LiveData and attaches all four
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 interval, 0x2 title bar, 0x4 enabled, 0x8 end time, 0x10 switch,
                // 0x20 start time, 0x40 view model, 0x80 click proxy, 0x100 full rebind. Assigning drops
                // other bits, which is harmless because every mask in executeBindings contains
                // 0x100.
                mDirtyFlags = 0x100L;
        }
        // Invalidates the included binding too, so a full rebind of this screen also fully rebinds
        // the title bar.
        titleBarWhite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for this binding as well.
        if (titleBarWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two variable ids this layout declares. Any other id leaves variableSet false, so the
        // caller knows the value was not taken.
        if (BR.vm == variableId) {
            setViewModel((com.pelletia.hyjb.tool.viewmodel.ToolDrinkWaterRemindViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolDrinkWaterRemindViewModel ViewModel) {
        // Bit 0x40 appears in every LiveData mask in executeBindings (0x141, 0x144, 0x148, 0x150,
        // 0x160). A new view model therefore makes all five values be fetched again and
        // re-registered. The listener block, which needs 0x100, is not re-run.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment.ProxyClick ProxyClick) {
        // Bit 0x80 is in no mask that executeBindings tests, so no view is updated. onClick reads
        // mProxyClick when a click happens, so the new proxy takes effect on the next click.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its LiveData observers follow the same lifecycle.
        titleBarWhite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 interval, 2 enabled, 3
        // end time, 4 getRemindSwitch, 5 start time. Slot 1 is the title bar. Any other slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemindInterval((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRemindEndTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRemindStartTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) sets the bit. Returning true tells the base class a
     * rebind is needed.
     */
    private boolean onChangeViewModelRemindInterval(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemindInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which no mask in executeBindings tests. The rebind that follows still reaches
     * executeBindingsOn for the title bar.
     */
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemindEndTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemindEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getRemindSwitch. Its bit, 0x10, drives the visibility of three layouts.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemindStartTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemindStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and clearing it under the lock means a change that arrives during this
        // pass sets new bits and asks for another rebind, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelRemindInterval = null;
        LiveData<java.lang.Boolean> viewModelVisible = null;
        LiveData<java.lang.Boolean> viewModelEnabled = null;
        LiveData<java.lang.String> viewModelRemindEndTime = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRemindEndTimeGetValue = null;
        boolean viewModelEnabledGetValue = false;
        boolean viewModelVisibleBoolean = false;
        java.lang.String viewModelRemindIntervalGetValue = null;
        LiveData<java.lang.String> viewModelRemindStartTime = null;
        com.pelletia.hyjb.tool.viewmodel.ToolDrinkWaterRemindViewModel viewModel = mViewModel;
        java.lang.String viewModelRemindStartTimeGetValue = null;

        // 0x17d combines 0x1, 0x4, 0x8, 0x10, 0x20, 0x40 and 0x100, every bit that needs a value
        // read. For example, after only setProxyClick, dirtyFlags is 0x80, and 0x80 & 0x17d is 0,
        // so nothing is read.
        if ((dirtyFlags & 0x17dL) != 0) {


            // 0x141 = 0x100|0x40|0x1: a full rebind, a new view model, or an interval change.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        viewModelRemindInterval = viewModel.getRemindInterval();
                    }
                    // Called even when the view model is null, so slot 0 is pointed at null rather
                    // than left on a LiveData from an earlier view model.
                    updateLiveDataRegistration(0, viewModelRemindInterval);


                if (viewModelRemindInterval != null) {
                    viewModelRemindIntervalGetValue = viewModelRemindInterval.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getRemindEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);


                // safeUnbox turns a null Boolean into false. With no view model, or no value yet,
                // textView4 ends up disabled.
                viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                if((dirtyFlags & 0x144L) != 0) {
                    if(viewModelEnabledGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModel != null) {
                        viewModelRemindEndTime = viewModel.getRemindEndTime();
                    }
                    updateLiveDataRegistration(3, viewModelRemindEndTime);


                if (viewModelRemindEndTime != null) {
                    viewModelRemindEndTimeGetValue = viewModelRemindEndTime.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModel != null) {
                        viewModelVisible = viewModel.getRemindSwitch();
                    }
                    updateLiveDataRegistration(4, viewModelVisible);


                // Example: getRemindSwitch holding true gives VISIBLE. Null or false gives GONE,
                // which hides constraintLayout1, constraintLayout2 and mboundView1.
                viewModelVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelVisibleBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                viewModelVisibleViewVISIBLEViewGONE = viewModelVisibleBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModel != null) {
                        viewModelRemindStartTime = viewModel.getRemindStartTime();
                    }
                    // Slot 5 is the start-time LiveData; the same null-clearing registration as
                    // slot 0 applies.
                    updateLiveDataRegistration(5, viewModelRemindStartTime);


                if (viewModelRemindStartTime != null) {
                    viewModelRemindStartTimeGetValue = viewModelRemindStartTime.getValue();
                }
            }
        }
        // Visibility uses the same 0x150 mask it was computed under, so the value applied here is
        // always the one just derived.
        if ((dirtyFlags & 0x150L) != 0) {

            this.constraintLayout1.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.constraintLayout2.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Only a full rebind (0x100) attaches listeners. The callbacks are final and never change,
        // so later passes skip this.
        if ((dirtyFlags & 0x100L) != 0) {

            this.constraintLayout1.setOnClickListener(mCallback2);
            this.constraintLayout2.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback4);
            this.textView4.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // textView1 shows getRemindStartTime, textView2 getRemindEndTime and textView3
            // getRemindInterval. A null value goes straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelRemindStartTimeGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelRemindEndTimeGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelRemindIntervalGetValue);
        }
        // Uses the same 0x144 mask as the read above, so textView4's enabled state always matches
        // the value just unboxed.
        if ((dirtyFlags & 0x144L) != 0) {

            this.textView4.setEnabled(viewModelEnabledGetValue);
        }
        // Runs on every pass whatever the flags, so the title bar's own pending changes are
        // applied here.
        executeBindingsOn(titleBarWhite);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each BindingCallback in the constructor. An id outside 1
        // to 4 does nothing.
        switch(sourceId) {
            case 1: {
                boolean proxyClickJavaLangObjectNull = false;
                com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                // The click is dropped when no proxy has been set; the same check repeats in each
                // case.
                if (proxyClickJavaLangObjectNull) {

                    proxyClick.onSwitchClick();
                }
                break;
            }
            case 2: {
                boolean proxyClickJavaLangObjectNull = false;
                com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {

                    proxyClick.showRemindIntervalDialog();
                }
                break;
            }
            case 3: {
                boolean proxyClickJavaLangObjectNull = false;
                com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {

                    proxyClick.showRemindStartDialog();
                }
                break;
            }
            case 4: {
                boolean proxyClickJavaLangObjectNull = false;
                com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment.ProxyClick proxyClick = mProxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {

                    proxyClick.showRemindEndDialog();
                }
                break;
            }
        }
    }
    // pending binding updates; all bits set until the first invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
