/*
 * Connects the walk main layout to its binding without binding any data. It locates the root and
 * three id-registered views, and passes them to the base class with no observed fields. Setting
 * the view model stores nothing, so executeBindings only clears the dirty flags, and invalidateAll
 * with hasPendingBindings just track whether that empty pass has run.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelletia.hyjb.BR;
import com.pelletia.hyjb.R;

public class ToolFragmentWalkMainBindingImpl extends ToolFragmentWalkMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    static {
        // There are no includes. Slot 0 is the root ConstraintLayout and slots 1 to 3 are the
        // views with these ids, which is why mapBindings is given a size of 4.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.vpWater, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
    }

    public ToolFragmentWalkMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentWalkMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single "all" bit. Nothing tests it, but it keeps hasPendingBindings
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // BR.vm is accepted and reported as set, even though setModel keeps nothing.
        if (BR.vm == variableId) {
            setModel((com.pelletia.hyjb.tool.viewmodel.ToolWalkMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the layout binds nothing from the model
    @Override
    public void setModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolWalkMainViewModel Model) {
    }

    /**
     * No fields are observed (local field count 0), so there is never a change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
