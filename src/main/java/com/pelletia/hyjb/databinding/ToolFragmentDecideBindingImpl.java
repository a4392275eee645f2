/*
 * Binds a layout whose root is a CustomLinearLayout holding a ProgressBar and a JLWebView. The
 * public constructor maps the view tree into a three-slot array. The private constructor passes
 * slots 2 and 1 to the base binding as the web view and progress bar, and keeps slot 0 as the
 * root. There are no variables or observed fields, so a rebind only clears the single dirty bit
 * that invalidateAll sets.
 */
package com.pelletia.hyjb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelletia.hyjb.R;

public class ToolFragmentDecideBindingImpl extends ToolFragmentDecideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expressions get fixed slots in the bindings array:
        // progress bar at 1, web view at 2. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pb_load, 1);
        sViewsWithIds.put(R.id.jlWebView, 2);
    }

    @NonNull
    private final com.pelletia.hyjb.tool.ui.widget.CustomLinearLayout mboundView0;

    public ToolFragmentDecideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views and fills a 3-entry array from sViewsWithIds. There
        // are no included layouts, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentDecideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; with none registered, onFieldChange has nothing
        // to handle and returns false.
        super(bindingComponent, root, 0
            , (com.garrilix.common.webview.JLWebView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (com.pelletia.hyjb.tool.ui.widget.CustomLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for every variableId, although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view receives a value; resetting the flag is what lets hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    // pending binding updates; all bits set until the first invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
