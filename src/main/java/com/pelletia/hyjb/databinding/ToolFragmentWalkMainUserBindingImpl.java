/*
 * Binds the user page to a view model that holds the user's id and nickname as string LiveData,
 * and routes six icon and text clicks to a menu handler. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings then re-reads and re-observes
 * only the LiveData whose bits are set and writes them into two text views. The six listeners are
 * attached on a full invalidation and, when a view is clicked, call whichever handler is set at
 * that moment, so replacing the handler needs no rebinding pass.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelletia.hyjb.BR;
import com.pelletia.hyjb.R;

import unnamed.BindingCallback;

public class ToolFragmentWalkMainUserBindingImpl extends ToolFragmentWalkMainUserBinding implements BindingCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Six listeners, built once in the constructor. Each id matches a case in onClick, and
     * listeners are attached only when the 0x10 "all" bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;

    /**
     * Starts as -1 (every bit set) and is narrowed to 0x10 by the constructor's invalidateAll; the
     * bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 9 to 17 are the views with these ids. Slot 0 is the NestedScrollView root and
        // slots 1 to 8 are views found by binding tag, for 18 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.flTranslucent, 10);
        sViewsWithIds.put(R.id.textView24, 11);
        sViewsWithIds.put(R.id.shapeFrameLayout, 12);
        sViewsWithIds.put(R.id.ivHead, 13);
        sViewsWithIds.put(R.id.shapeConstraintLayout4, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.rvToolUser, 16);
        sViewsWithIds.put(R.id.textView26, 17);
    }

    public ToolFragmentWalkMainUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ToolFragmentWalkMainUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 observes the user id LiveData and field 1 the nickname
        // LiveData. The slot order must match the base constructor's parameters, for example
        // valueText is slot 1 and titleText is slot 8.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[14]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.levelIcon.setTag(null);
        this.stepIcon.setTag(null);
        this.nameIcon.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.stepText.setTag(null);
        this.valueText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingCallback(this, 4);
        mCallback2 = new BindingCallback(this, 2);
        mCallback6 = new BindingCallback(this, 6);
        mCallback5 = new BindingCallback(this, 5);
        mCallback3 = new BindingCallback(this, 3);
        mCallback1 = new BindingCallback(this, 1);
        // Runs after the listeners exist, so the first executeBindings pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setModel((com.pelletia.hyjb.tool.viewmodel.ToolMainUserViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls: 0 is userId and 1 is userNick. Other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveDataUserNick = null;
        java.lang.String liveDataUserId = null;
        com.pelletia.hyjb.tool.viewmodel.ToolMainUserViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelUserId = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelUserNick = null;

        // 0x17 is all (0x10), model (0x4), userNick (0x2) and userId (0x1). The click bit 0x8 is
        // left out because no text depends on it.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.userId
                        modelUserId = model.getUserId();
                    }
                // Moves the observer for local field 0 to the model's current userId LiveData
                // (null when there is no model). Later changes arrive in onChangeLiveData0.
                updateLiveDataRegistration(0, modelUserId);


                if (modelUserId != null) {
                    // read model.userId.getValue()
                    liveDataUserId = modelUserId.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.userNick
                        modelUserNick = model.getUserNick();
                    }
                updateLiveDataRegistration(1, modelUserNick);


                if (modelUserNick != null) {
                    // read model.userNick.getValue()
                    liveDataUserNick = modelUserNick.getValue();
                }
            }
        }
        // Attached only on a full invalidation. Setting a new click handler leaves the listeners
        // in place, because they read mClick when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.levelIcon.setOnClickListener(mCallback3);
            this.stepIcon.setOnClickListener(mCallback5);
            this.nameIcon.setOnClickListener(mCallback1);
            this.nameText.setOnClickListener(mCallback2);
            this.levelText.setOnClickListener(mCallback4);
            this.stepText.setOnClickListener(mCallback6);
        }
        // For example, a nickname change sets 0x2: 0x2 & 0x16 is nonzero, so valueText updates,
        // and 0x2 & 0x15 is zero, so titleText keeps its value.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, liveDataUserNick);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, liveDataUserId);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1:  {
                // localize variables for thread safety
                // clickHandler
                com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick clickHandler = mClick;


                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.openDrinkWaterRemind();
                }
                break;
            }
            case 2:  {
                // localize variables for thread safety
                // clickHandler
                com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick clickHandler = mClick;


                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.openDrinkWaterRemind();
                }
                break;
            }
            case 3:  {
                // localize variables for thread safety
                // clickHandler
                com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick clickHandler = mClick;


                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.openMyTarget();
                }
                break;
            }
            case 4:  {
                // localize variables for thread safety
                // clickHandler
                com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick clickHandler = mClick;


                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.openMyTarget();
                }
                break;
            }
            case 5:  {
                // localize variables for thread safety
                // clickHandler
                com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick clickHandler = mClick;


                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.markAgreed();
                }
                break;
            }
            case 6:  {
                // localize variables for thread safety
                // clickHandler
                com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick clickHandler = mClick;


                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.markAgreed();
                }
                break;
            }
        }
    }
    @Override
    public void setModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolMainUserViewModel Model) {
        // Bit 0x4 is in both text masks, so a new model (or null) re-reads and re-registers both
        // LiveData and redraws both texts.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment.UserMenuClick Click) {
        // Bit 0x8 is tested by no block in executeBindings, since onClick reads mClick at click
        // time. Storing it is enough.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model.userId
        flag 1 (0x2L): model.userNick
        flag 2 (0x4L): model
        flag 3 (0x8L): click
        flag 4 (0x10L): all
    flag mapping end*/
}
