/*
 * Binds the withdraw-success dialog layout to its listener and type variables. The constructor
 * maps the inflated views into an eight-slot array, wires two click callbacks and forces a full
 * first binding. Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the lock, then does only the work they call for. Clicks from
 * both views come back through onClick with source id 1 or 2, which forwards to whatever listener
 * is set at that moment.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog;
import com.garrilix.answer.BR;

import unnamed.BindingCallback;

public class DialogTaskWithdrawSuccessBindingImpl extends DialogTaskWithdrawSuccessBinding
    implements BindingCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here are found by layout id and put in the given slot; slots 0 to 3 are not
        // listed and are filled from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.fl_ad_container, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener userWithdrawCallback;
    @Nullable
    private final android.view.View.OnClickListener userDismissCallback;

    public DialogTaskWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, covering slots 0 to 7 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogTaskWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Mapping is done, so each bound view's tag is cleared; setRootTag then ties the root view
        // to this binding instance.
        this.btnAction.setTag(null);
        this.ivClose.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPayType.setTag(null);
        setRootTag(root);
        // listeners
        userWithdrawCallback = new BindingCallback(this, 1);
        userDismissCallback = new BindingCallback(this, 2);
        // This sets the full-rebind bit, so the first executeBindings both attaches the click
        // listeners and picks the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value with just flag
                // 2; since 0x4 is inside the 0x6 mask, a full rebind also recomputes the icon.
                mDirtyFlags = 0x4L;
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
        // It returns false for any id this layout does not declare, so a caller can tell the
        // variable was not taken.
        if (BR.listener == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.WithdrawListener) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable TaskWithdrawSuccessDialog.WithdrawListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, because onClick reads mListener live
            // instead of binding it into a view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass redraws the pay-type icon but
            // leaves the click listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that runs
            // during binding sets a new bit and triggers another pass, and that change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer type = mType;
        boolean typeEQ1 = false;
        android.graphics.drawable.Drawable tvPayTypeAndroidDrawableIconAlipayTvPayTypeAndroidDrawableIconWechat = null;

        // The mask 0x6 is type (0x2) plus full rebind (0x4). For example, after setType(1) alone,
        // dirty is 0x2: the test passes, type == 1 picks icon_wechat, and the 0x4 block below is
        // skipped. A type of 2 or null picks icon_alipay.
        if ((dirtyFlags & 0x6L) != 0) {



                // read type == 1
                typeEQ1 = androidx.databinding.ViewDataBinding.safeUnbox(type) == 1;
            if((dirtyFlags & 0x6L) != 0) {
                if(typeEQ1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read type == 1 ? R.drawable.icon_wechat : R.drawable.icon_alipay
                tvPayTypeAndroidDrawableIconAlipayTvPayTypeAndroidDrawableIconWechat = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPayType.getContext(), typeEQ1 ? R.drawable.icon_wechat : R.drawable.icon_alipay);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The two callbacks are final objects, so they are attached only on a full rebind and
            // never need replacing later.
            this.btnAction.setOnClickListener(userWithdrawCallback);
            this.ivClose.setOnClickListener(userDismissCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The chosen drawable is placed above the pay-type text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvPayType, tvPayTypeAndroidDrawableIconAlipayTvPayTypeAndroidDrawableIconWechat);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // userDismissCallback
        com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.WithdrawListener userDismissCallbackJavaLangObjectNullListener = mListener;
        // userWithdrawCallback
        com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.WithdrawListener userWithdrawCallbackJavaLangObjectNullListener = mListener;
        // userWithdrawCallback != null
        boolean userWithdrawCallbackJavaLangObjectNullListener1 = false;
        // userDismissCallback != null
        boolean userDismissCallbackJavaLangObjectNullListener1 = false;



        // Source 1 is the action button and calls onWithdrawClick; source 2 is the close icon and
        // calls onDismissClick. If no listener is set the click is dropped, and any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // userWithdrawCallback != null
                userWithdrawCallbackJavaLangObjectNullListener1 = (userWithdrawCallbackJavaLangObjectNullListener) != (null);
                // userWithdrawCallback true
                if (userWithdrawCallbackJavaLangObjectNullListener1) {




                    userWithdrawCallbackJavaLangObjectNullListener.onWithdrawClick();
                }
                break;
            }
            case 2: {
                // userDismissCallback != null
                userDismissCallbackJavaLangObjectNullListener1 = (userDismissCallbackJavaLangObjectNullListener) != (null);
                // userDismissCallback true
                if (userDismissCallbackJavaLangObjectNullListener1) {




                    userDismissCallbackJavaLangObjectNullListener.onDismissClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): type
        flag 2 (0x4L): null
        flag 3 (0x8L): type == 1 ? @drawable/icon_wechat : @drawable/icon_alipay
        flag 4 (0x10L): type == 1 ? @drawable/icon_wechat : @drawable/icon_alipay
    flag mapping end*/
}
