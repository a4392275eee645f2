/*
 * Binds a "my target" screen to a view model that exposes step, weight and water targets as string
 * LiveData, plus a click handler that opens a dialog for each. Setters, LiveData change callbacks
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits and redraws only the text views whose inputs changed. Click listeners are attached
 * once, on a full invalidation, and look up the current handler only when a click arrives. The
 * included title bar binding is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this one.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.pelletia.hyjb.BR;

import unnamed.BindingCallback;

public class ToolFragmentMyTargetBindingImpl extends ToolFragmentMyTargetBinding implements BindingCallback.ClickListener {

    /**
     * Describes the one included layout: title_bar_white sits inside the root view (slot 0) and
     * its binding is stored in slot 7 of the 14-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are built once in the constructor, each with an id that matches a case
     * in onClick; they are attached to views only when the 0x40 "all" bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    /**
     * Starts as -1 (every bit set) and is narrowed to 0x40 by the constructor's invalidateAll; the
     * bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1;

    static {
        // The 14 slots are: 0 the root, 1 to 6 views found by binding tag, 7 the included title
        // bar, and 8 to 13 the views with ids registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {7},
            new int[] {R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelletia.hyjb.R.id.textView28, 8);
        sViewsWithIds.put(com.pelletia.hyjb.R.id.appCompatImageView6, 9);
        sViewsWithIds.put(com.pelletia.hyjb.R.id.textView29, 10);
        sViewsWithIds.put(com.pelletia.hyjb.R.id.appCompatImageView7, 11);
        sViewsWithIds.put(com.pelletia.hyjb.R.id.textView31, 12);
        sViewsWithIds.put(com.pelletia.hyjb.R.id.appCompatImageView8, 13);
    }

    public ToolFragmentMyTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, meaning observed fields 0 to 3: the title bar and the
        // three target LiveData. The casts must follow the base constructor's parameter order,
        // because each array slot is passed to a specific view field.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views in the inflated
        // layout.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        // Registers the title bar as a child binding, so that its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.bottomLayout.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewValue.setTag(null);
        this.textViewUnit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingCallback(this, 3);
        mCallback1 = new BindingCallback(this, 1);
        mCallback2 = new BindingCallback(this, 2);
        // Runs last, after the listeners exist, so that the first executeBindings pass can attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // A full invalidation cascades to the included title bar, and hasPendingBindings below
        // also reports the title bar's pending work.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.pelletia.hyjb.tool.viewmodel.ToolMyTargetViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner to the title bar so LiveData bound there is observed under
        // the same owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to setContainedBinding or updateLiveDataRegistration: 0
        // for the title bar, 1 to 3 for the targets. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a BR._all change marks the field dirty. Notifications for single properties return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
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
        // Reads and clears the flags under the lock. A change that arrives during this pass sets
        // new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveDataWeightTarget = null;
        java.lang.String liveDataWaterTarget = null;
        java.lang.String liveDataStepTarget = null;
        com.pelletia.hyjb.tool.viewmodel.ToolMyTargetViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStepTarget = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWaterTarget = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeightTarget = null;

        // 0x5e covers every bit except 0x1 (title bar) and 0x20 (click handler), because neither
        // of those feeds any text here.
        if ((dirtyFlags & 0x5eL) != 0) {


            // 0x52 = all | viewModel | stepTarget.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.stepTarget
                        viewModelStepTarget = viewModel.getStepTarget();
                    }
                // Moves the observer for local field 1 to the LiveData the view model currently
                // returns (null when there is no view model). Later changes to it arrive through
                // onChangeLiveData1.
                updateLiveDataRegistration(1, viewModelStepTarget);


                if (viewModelStepTarget != null) {
                    // read viewModel.stepTarget.getValue()
                    liveDataStepTarget = viewModelStepTarget.getValue();
                }
            }
            // 0x54 = all | viewModel | weightTarget.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.weightTarget
                        viewModelWeightTarget = viewModel.getWeightTarget();
                    }
                updateLiveDataRegistration(2, viewModelWeightTarget);


                if (viewModelWeightTarget != null) {
                    // read viewModel.weightTarget.getValue()
                    liveDataWeightTarget = viewModelWeightTarget.getValue();
                }
            }
            // 0x58 = all | viewModel | waterTarget.
            if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.waterTarget
                        viewModelWaterTarget = viewModel.getWaterTarget();
                    }
                updateLiveDataRegistration(3, viewModelWaterTarget);


                if (viewModelWaterTarget != null) {
                    // read viewModel.waterTarget.getValue()
                    liveDataWaterTarget = viewModelWaterTarget.getValue();
                }
            }
        }
        // Only a full invalidation (0x40) attaches the listeners. Setting a new click handler does
        // not reattach them, because they read mProxyClick when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            this.layoutTop.setOnClickListener(mCallback1);
            this.layoutBottom.setOnClickListener(mCallback2);
            this.bottomLayout.setOnClickListener(mCallback3);
        }
        // For example, a stepTarget change sets 0x2: 0x2 & 0x52 is nonzero, so textViewTitle gets
        // the new value, while 0x2 & 0x54 and 0x2 & 0x58 are zero, so the other two texts stay as
        // they are.
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, liveDataStepTarget);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewValue, liveDataWaterTarget);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewUnit, liveDataWeightTarget);
        }
        // Runs the title bar's own pending bindings on every pass, whatever the local flags say.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1:  {
                // localize variables for thread safety
                // proxyClick
                com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment.ProxyClick proxyClick = mProxyClick;


                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.showStepDialog();
                }
                break;
            }
            case 2:  {
                // localize variables for thread safety
                // proxyClick
                com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment.ProxyClick proxyClick = mProxyClick;


                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.showWaterDialog();
                }
                break;
            }
            case 3:  {
                // localize variables for thread safety
                // proxyClick
                com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment.ProxyClick proxyClick = mProxyClick;


                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.showWeightDialog();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolMyTargetViewModel ViewModel) {
        // Bit 0x10 is part of all three target masks, so a new view model (or null) makes all
        // three LiveData be re-read, re-registered and redrawn.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolMyTargetFragment.ProxyClick ProxyClick) {
        // Bit 0x20 is tested by no block in executeBindings, because onClick reads mProxyClick at
        // click time. Storing the field is all a change needs.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.stepTarget
        flag 2 (0x4L): viewModel.weightTarget
        flag 3 (0x8L): viewModel.waterTarget
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): proxyClick
        flag 6 (0x40L): all
    flag mapping end*/
}
