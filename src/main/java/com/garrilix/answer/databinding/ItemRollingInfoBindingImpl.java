/*
 * Connects the rolling item to the text view that is the layout's root. setItem, or setVariable
 * with BR.item, stores the item, marks the dirty flag and schedules a rebind. executeBindings then
 * clears the flag and sets the text from the item's content.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;

public class ItemRollingInfoBindingImpl extends ItemRollingInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 1 slots: 0 is the root, then the views found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
  }

  public ItemRollingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemRollingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((android.widget.TextView) bindings[0]).setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id returns false. A value of the wrong type throws
    // ClassCastException from the cast.
    if (BR.item == variableId) {
      setItem((com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Item item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that item changed, then asks for a rebind. The text update
    // is scheduled rather than applied inside this call.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ((android.widget.TextView) getRoot()).setText(mItem == null ? null : mItem.getContent());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
