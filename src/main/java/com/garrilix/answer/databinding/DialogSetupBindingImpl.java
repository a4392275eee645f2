/*
 * Binds the settings dialog. The constructor maps three views by id, gives each a BindingCallback
 * with its own number and schedules a bind. Taps come back through onClick, which dispatches on
 * that number to the current click handler. executeBindings only sets the switch from musicOn, and
 * a single dirty boolean tracks whether that bind is pending.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog;

import unnamed.BindingCallback;

public class DialogSetupBindingImpl extends DialogSetupBinding implements BindingCallback.ClickListener {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.closeTv, 1);
    sViewsWithIds.put(R.id.musicSwitch, 2);
    sViewsWithIds.put(R.id.rulesTv, 3);
  }

  private boolean dirty = true;

  public DialogSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the ids mapped to 1 through 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (Switch) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The numbers 1, 2 and 3 are the sourceId values that onClick tests.
    closeTv.setOnClickListener(new BindingCallback(this, 1));
    musicSwitch.setOnClickListener(new BindingCallback(this, 2));
    rulesTv.setOnClickListener(new BindingCallback(this, 3));
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.clickHandler == variableId) setClickHandler((SetupDialog.SetupClickHandler) variable);
    else if (BR.musicOn == variableId) setMusicOn((Boolean) variable);
    else return false;
    return true;
  }

  @Override
  public void setClickHandler(@Nullable SetupDialog.SetupClickHandler clickHandler) {
    // No rebind is needed, because onClick reads the handler at tap time.
    mClickHandler = clickHandler;
  }

  @Override
  public void setMusicOn(@Nullable Boolean musicOn) {
    mMusicOn = musicOn;
    // Rebinding reapplies the switch state; setting the same value again still rebinds.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // safeUnbox maps a null musicOn to false.
    musicSwitch.setChecked(ViewDataBinding.safeUnbox(mMusicOn));
  }

  @Override
  public void onClick(int sourceId, View view) {
    SetupDialog.SetupClickHandler handler = mClickHandler;
    // Taps that arrive before a handler is set are dropped.
    if (handler == null) return;
    // Any number other than 1 or 2 is treated as the rules link.
    if (sourceId == 1) handler.onCloseClick();
    else if (sourceId == 2) handler.onMusicClick();
    else handler.onRulesClick();
  }
}
