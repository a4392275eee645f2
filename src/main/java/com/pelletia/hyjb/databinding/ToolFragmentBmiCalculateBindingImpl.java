/*
 * Binds the BMI calculator screen: a click on the shape text is forwarded to the current
 * ProxyClick's calculateBmi, with the included title bar bound alongside. State changes only set
 * bits in mDirtyFlags and request a rebind, and executeBindings snapshots and clears those bits
 * under the instance lock. The click listener is installed once, on a full invalidation. It looks
 * up proxyClick only when a click arrives, so swapping the handler needs no rebinding of the view.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelletia.hyjb.BR;

/**
 * Implements the click listener interface, so the single callback built in the constructor calls
 * back into onClick.
 */
public class ToolFragmentBmiCalculateBindingImpl extends ToolFragmentBmiCalculateBinding implements unnamed.BindingCallback.ClickListener  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: the root at 0, the shape text at 1, the title bar include at 2, then the two
    // labels and two pickers at 3 to 6, in the order listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar_white"},
        new int[] {2},
        new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelletia.hyjb.R.id.textView22, 3);
    sViewsWithIds.put(com.pelletia.hyjb.R.id.textPickerViewHeight, 4);
    sViewsWithIds.put(com.pelletia.hyjb.R.id.textView23, 5);
    sViewsWithIds.put(com.pelletia.hyjb.R.id.textPickerViewWeight, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ToolFragmentBmiCalculateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ToolFragmentBmiCalculateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observer slot 0 for the title bar, the only case onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
        , (com.hjq.shape.view.ShapeTextView) bindings[1]
        , (me.simple.picker.widget.TextPickerView) bindings[4]
        , (me.simple.picker.widget.TextPickerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.shapeText.setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // listeners
    mCallback2 = new unnamed.BindingCallback(this, 1);
    // Comes after the callback is created, so the 0x8 pass it schedules installs a non-null
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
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
    // For example, BR.click is 2, so setVariable(2, handler) stores the handler and returns true.
    // Id 5 (vm) routes to setViewModel, and any other id returns false.
    if (BR.vm == variableId) {
      setViewModel((com.pelletia.hyjb.tool.viewmodel.ToolBmiCalculateViewModel) variable);
    }
    else if (BR.click == variableId) {
      setProxyClick((com.pelletia.hyjb.tool.ui.fragment.ToolBmiCalculateFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelletia.hyjb.tool.viewmodel.ToolBmiCalculateViewModel ViewModel) {
  }

  @Override
  public void setProxyClick(@Nullable com.pelletia.hyjb.tool.ui.fragment.ToolBmiCalculateFragment.ProxyClick Click) {
    this.proxyClick = Click;
    synchronized(this) {
        // Bit 0x4 is not tested in executeBindings, because the listener reads proxyClick itself
        // on each click. The flag only makes hasPendingBindings report true until the next pass
        // clears it.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the catch-all bit 0x8 from invalidateAll attaches the listener. A pass caused by a
    // title bar change (0x1) or a new handler (0x4) leaves the listener as it is.
    if ((dirtyFlags & 0x8L) != 0) {
        this.shapeText.setOnClickListener(mCallback2);
    }
    executeBindingsOn(titleBar);
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Read into a local once, so the null check and the call use the same reference. With no
    // handler set, a click does nothing.
    com.pelletia.hyjb.tool.ui.fragment.ToolBmiCalculateFragment.ProxyClick click = proxyClick;
    boolean clickJavaLangObjectNull = false;

    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {
      click.calculateBmi();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBar
      flag 2 (0x4L): click
      flag 3 (0x8L): null
    flag mapping end*/
}
