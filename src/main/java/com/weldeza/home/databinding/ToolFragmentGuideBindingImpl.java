package com.weldeza.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.BR;

public class ToolFragmentGuideBindingImpl extends ToolFragmentGuideBinding implements View.OnClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 3 slots: 0 is the root, 1 the button (tag binding_1), 2 the image found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.weldeza.home.R.id.ivToolGuide, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ToolFragmentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ToolFragmentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: 0 is vm.showToMainBt.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView1.setOnClickListener(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      setVm((com.weldeza.home.health.viewmodel.ToolGuideViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.weldeza.home.health.viewmodel.ToolGuideViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy Click) {
    this.mClick = Click;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.click);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmShowToMainBt((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmShowToMainBt(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowToMainBt, int fieldId) {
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
    com.weldeza.home.health.viewmodel.ToolGuideViewModel vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowToMainBt = null;
    boolean vmShowToMainBtGetValue = false;
    int vmShowToMainBtViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xbL) != 0) {
        if (vm != null) {
            vmShowToMainBt = vm.getShowToMainBt();
        }
        updateLiveDataRegistration(0, vmShowToMainBt);
        vmShowToMainBtGetValue = ViewDataBinding.safeUnbox(vmShowToMainBt != null ? vmShowToMainBt.getValue() : null);
        vmShowToMainBtViewVISIBLEViewGONE = vmShowToMainBtGetValue ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xbL) != 0) {
        this.mboundView1.setVisibility(vmShowToMainBtViewVISIBLEViewGONE);
    }
  }

  // callback impls
  @Override
  public void onClick(View view) {
    com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy click = mClick;
    if (click != null) {
      click.backToMain();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.showToMainBt
      flag 1 (0x2L): vm
      flag 2 (0x4L): click
      flag 3 (0x8L): null
    flag mapping end*/
}
