/*
 * Keeps a laid-out screen in step with ten LiveData values from a view model and forwards taps on
 * nine views to a fragment. Setters and LiveData change handlers only set bits in mDirtyFlags and
 * request a rebind. Later, executeBindings takes those bits and clears them, re-reads and
 * re-registers the LiveData whose sections are dirty, and then writes text and visibility to the
 * matching views. The constructor ends with invalidateAll, so the first pass attaches the click
 * listeners and registers all ten observers. Each tap goes from a BindingCallback id into onClick,
 * which calls whichever fragment mClick holds at that moment.
 */
package com.garrilix.answer.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.garrilix.common.widget.StrokeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.BindingCallback;

/**
 * Each BindingCallback built in the constructor calls back into onClick with its own
 * id. That is why this class implements BindingCallback.ClickListener.
 */
public class FragmentAnswerIdiomThousandBindingImpl extends FragmentAnswerIdiomThousandBinding implements BindingCallback.ClickListener {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are located by id and stored at slots 20 to 34 of the
        // bindings array. Slots 0 to 19 hold views found by their binding tags, and the
        // constructor later clears those tags with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadErrorLay, 20);
        sViewsWithIds.put(R.id.flTranslucent, 21);
        sViewsWithIds.put(R.id.guideline, 22);
        sViewsWithIds.put(R.id.answerEnergyBg, 23);
        sViewsWithIds.put(R.id.lav_time_acceleration, 24);
        sViewsWithIds.put(R.id.answerLotteryTipsTv, 25);
        sViewsWithIds.put(R.id.passNumTv, 26);
        sViewsWithIds.put(R.id.answerLevelRv, 27);
        sViewsWithIds.put(R.id.idiomRv, 28);
        sViewsWithIds.put(R.id.luckyPackTipsIv, 29);
        sViewsWithIds.put(R.id.answerLLy, 30);
        sViewsWithIds.put(R.id.txProgressBg, 31);
        sViewsWithIds.put(R.id.txProgress, 32);
        sViewsWithIds.put(R.id.addGoldAnimLay, 33);
        sViewsWithIds.put(R.id.txRedPacketIv, 34);
    }
    // dirty flag bits: 0x1-0x200 LiveData fields, 0x400 vm, 0x800 click, 0x1000 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * These views are used by executeBindings but are not exposed by the base class. mboundView19,
     * mboundView7 and mboundView8 receive text, mboundView4 and mboundView8 receive visibility,
     * mboundView2 gets the back listener, and mboundView1 only has its tag cleared.
     */
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final StrokeTextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * The callbacks are built once in the constructor with ids 1 to 9, attached to views on a full
     * rebind, and routed through onClick by id.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;

    /**
     * mapBindings walks the view tree under root into a 35-slot array, one slot for each index 0
     * to 34 that the private constructor reads.
     */
    public FragmentAnswerIdiomThousandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The value 10 passed as the local field count is one slot per LiveData, matching ids 0 to 9
     * in onFieldChange and updateLiveDataRegistration. Each cast takes a view from a fixed slot,
     * so slot numbers here must agree with the layout tags and with sViewsWithIds, or a
     * ClassCastException or a wrong view follows.
     */
    private FragmentAnswerIdiomThousandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (TextView) bindings[11]
            , (FrameLayout) bindings[33]
            , (ImageView) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[23]
            , (RecyclerView) bindings[30]
            , (RecyclerView) bindings[27]
            , (ImageView) bindings[9]
            , (TextView) bindings[25]
            , (ImageView) bindings[5]
            , (ImageView) bindings[17]
            , (ShapeTextView) bindings[18]
            , (FrameLayout) bindings[21]
            , (Guideline) bindings[22]
            , (ImageView) bindings[16]
            , (RecyclerView) bindings[28]
            , (LottieAnimationView) bindings[24]
            , (View) bindings[20]
            , (ImageView) bindings[13]
            , (ProgressBar) bindings[14]
            , (ImageView) bindings[29]
            , (TextView) bindings[3]
            , (AnswerPartProgressView) bindings[12]
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[6]
            , (SmartRefreshLayout) bindings[0]
            , (ProgressBar) bindings[32]
            , (ImageView) bindings[31]
            , (ImageView) bindings[34]
            );
        // Binding tags are cleared once their views have been located, and setRootTag then records
        // this binding on root so it can be retrieved from the view.
        this.titleTv.setTag(null);
        this.buttonIv15.setTag(null);
        this.buttonIv10.setTag(null);
        this.buttonIv9.setTag(null);
        this.infoIv.setTag(null);
        this.labelIv.setTag(null);
        this.labelTv.setTag(null);
        this.buttonIv16.setTag(null);
        this.progressIv.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (StrokeTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.infoTv.setTag(null);
        this.partProgressView.setTag(null);
        this.infoLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingCallback(this, 3);
        // Each callback keeps this binding and its own id. The id alone decides which case of
        // onClick runs, so the ids must stay unique.
        mCallback7 = new BindingCallback(this, 7);
        mCallback6 = new BindingCallback(this, 6);
        mCallback8 = new BindingCallback(this, 8);
        mCallback1 = new BindingCallback(this, 1);
        mCallback9 = new BindingCallback(this, 9);
        mCallback4 = new BindingCallback(this, 4);
        mCallback2 = new BindingCallback(this, 2);
        mCallback5 = new BindingCallback(this, 5);
        // This replaces the initial -1 with only the full-rebind bit, and every section mask
        // includes that bit, so the first executeBindings runs all sections and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed, because 0x1000 alone already makes every
        // section in executeBindings run.
        synchronized(this) {
                mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the click bit 0x800 set by setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.vm or BR.click returns false and leaves the binding unchanged. A
        // value of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AnswerIdiomThousandViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((AnswerIdiomThousandFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AnswerIdiomThousandViewModel Vm) {
        // Bit 0x400 is part of every section mask, so a new model, or null, makes the next pass
        // re-read all ten values and move each observer from the old LiveData objects to the new
        // ones.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable AnswerIdiomThousandFragment Click) {
        // Only bit 0x800 is set, and no section or write tests it, so no view changes. The new
        // fragment still takes effect because onClick reads mClick on each tap.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so for example
        // slot 3 always holds the LiveData from getShowProgress. Adding a LiveData means giving it
        // a new slot here, a bit, and a section in executeBindings. A true return tells the base
        // class that the binding has become dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowPartProgress((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmTipsHtml((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmShowHint((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmShowProgress((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmLabelText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeVmInfoText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeVmStrokeText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeVmShowLabel((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeVmTitleText((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeVmHintText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowPartProgress(MutableLiveData<Boolean> VmShowPartProgress, int fieldId) {
        // Only BR._all, the id reported for a whole-value change, marks the bit. Each handler
        // below follows the same pattern with its own bit: slot n sets 1 shifted left by n, from
        // 0x2 for slot 1 to 0x200 for slot 9.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTipsHtml(MutableLiveData<String> VmTipsHtml, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowHint(MutableLiveData<Boolean> VmShowHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowProgress(MutableLiveData<Boolean> VmShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLabelText(MutableLiveData<String> VmLabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInfoText(MutableLiveData<String> VmInfoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrokeText(MutableLiveData<String> VmStrokeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowLabel(MutableLiveData<Boolean> VmShowLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitleText(MutableLiveData<String> VmTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHintText(MutableLiveData<String> VmHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being written sets new bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once for the whole pass. When it is null, every getter is skipped, each
        // registration is cleared with null, Boolean values unbox to false, and String values stay
        // null.
        AnswerIdiomThousandViewModel vm = mVm;
        int partProgressVisibility = 0;
        int hintVisibility = 0;
        int progressVisibility = 0;
        String vmInfoTextGetValue = null;
        String vmStrokeTextGetValue = null;
        Spanned vmTipsHtmlSpanned = null;
        int infoVisibility = 0;
        String vmHintTextGetValue = null;
        int labelVisibility = 0;
        String vmTitleTextGetValue = null;
        String vmLabelTextGetValue = null;

        // 0x17ff covers every bit except 0x800. A pass caused only by setClick therefore skips all
        // the reads here, and every write below is skipped too.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // Each section mask is 0x1400, for a full rebind or a new vm, plus one LiveData bit.
            // For example, a change to the tips LiveData sets 0x2, so only the 0x1402 section and
            // its matching write run.
            if ((dirtyFlags & 0x1401L) != 0) {
                    LiveData<Boolean> vmShowPartProgress = null;
                    if (vm != null) {
                        vmShowPartProgress = vm.getShowPartProgress();
                    }
                    // Registering again on each pass keeps slot 0 observing whatever LiveData the
                    // current vm returns, and passing null removes the previous observer.
                    updateLiveDataRegistration(0, vmShowPartProgress);

                    // safeUnbox turns both a null LiveData and a null value into false.
                    boolean vmShowPartProgressValue = ViewDataBinding.safeUnbox(vmShowPartProgress != null ? vmShowPartProgress.getValue() : null);
                if ((dirtyFlags & 0x1401L) != 0) {
                    if(vmShowPartProgressValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // For true, partProgressView and mboundView4 become VISIBLE and the three info
                    // views become INVISIBLE, keeping their space. For false, the progress pair
                    // becomes GONE and the info views become VISIBLE.
                    partProgressVisibility = ((vmShowPartProgressValue) ? (View.VISIBLE) : (View.GONE));
                    infoVisibility = ((vmShowPartProgressValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                    LiveData<String> vmTipsHtml = null;
                    if (vm != null) {
                        vmTipsHtml = vm.getTipsHtml();
                    }
                    updateLiveDataRegistration(1, vmTipsHtml);

                    // The string is parsed as HTML in compact mode, so markup in it becomes styled
                    // spans when it is shown in mboundView19.
                    vmTipsHtmlSpanned = Html.fromHtml(vmTipsHtml != null ? vmTipsHtml.getValue() : null, Html.FROM_HTML_MODE_COMPACT);
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                    LiveData<Boolean> vmShowHint = null;
                    if (vm != null) {
                        vmShowHint = vm.getShowHint();
                    }
                    updateLiveDataRegistration(2, vmShowHint);

                    boolean vmShowHintValue = ViewDataBinding.safeUnbox(vmShowHint != null ? vmShowHint.getValue() : null);
                if ((dirtyFlags & 0x1404L) != 0) {
                    if(vmShowHintValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // When false, mboundView8 is hidden with GONE, so it gives up its layout
                    // space.
                    hintVisibility = ((vmShowHintValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    LiveData<Boolean> vmShowProgress = null;
                    if (vm != null) {
                        vmShowProgress = vm.getShowProgress();
                    }
                    updateLiveDataRegistration(3, vmShowProgress);

                    boolean vmShowProgressValue = ViewDataBinding.safeUnbox(vmShowProgress != null ? vmShowProgress.getValue() : null);
                if ((dirtyFlags & 0x1408L) != 0) {
                    if(vmShowProgressValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // progressIv and progressBar share this one value.
                    progressVisibility = ((vmShowProgressValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                    LiveData<String> vmLabelText = null;
                    if (vm != null) {
                        vmLabelText = vm.getLabelText();
                    }
                    updateLiveDataRegistration(4, vmLabelText);

                    // If there is no LiveData, the local stays null, and that null is what the
                    // write below applies to labelTv.
                    if (vmLabelText != null) {
                        vmLabelTextGetValue = vmLabelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                    LiveData<String> vmInfoText = null;
                    if (vm != null) {
                        vmInfoText = vm.getInfoText();
                    }
                    updateLiveDataRegistration(5, vmInfoText);

                    if (vmInfoText != null) {
                        vmInfoTextGetValue = vmInfoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                    LiveData<String> vmStrokeText = null;
                    if (vm != null) {
                        vmStrokeText = vm.getStrokeText();
                    }
                    updateLiveDataRegistration(6, vmStrokeText);

                    if (vmStrokeText != null) {
                        vmStrokeTextGetValue = vmStrokeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                    LiveData<Boolean> vmShowLabel = null;
                    if (vm != null) {
                        vmShowLabel = vm.getShowLabel();
                    }
                    updateLiveDataRegistration(7, vmShowLabel);

                    boolean vmShowLabelValue = ViewDataBinding.safeUnbox(vmShowLabel != null ? vmShowLabel.getValue() : null);
                if ((dirtyFlags & 0x1480L) != 0) {
                    if(vmShowLabelValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // labelIv and labelTv share this one value.
                    labelVisibility = ((vmShowLabelValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                    LiveData<String> vmTitleText = null;
                    if (vm != null) {
                        vmTitleText = vm.getTitleText();
                    }
                    updateLiveDataRegistration(8, vmTitleText);

                    if (vmTitleText != null) {
                        vmTitleTextGetValue = vmTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                    LiveData<String> vmHintText = null;
                    if (vm != null) {
                        vmHintText = vm.getHintText();
                    }
                    updateLiveDataRegistration(9, vmHintText);

                    if (vmHintText != null) {
                        vmHintTextGetValue = vmHintText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1500L) != 0) {
            // TextViewBindingAdapter.setText compares with the current text and skips equal
            // values, so passes triggered by other bits do not reset the view.
            TextViewBindingAdapter.setText(this.titleTv, vmTitleTextGetValue);
        }
        // Listeners are attached only on a full rebind. The BindingCallback instances never change,
        // and each click looks up mClick itself.
        if ((dirtyFlags & 0x1000L) != 0) {
            // Id pairs are: 1 mboundView2, 2 infoIv, 3 buttonIv9, 4 buttonIv10, 5 progressIv, 6
            // buttonIv15, 7 buttonIv16, 8 labelIv, 9 loadErrorLay. Moving a callback to another
            // view changes which fragment method that view triggers.
            this.buttonIv15.setOnClickListener(mCallback6);
            this.buttonIv10.setOnClickListener(mCallback4);
            this.buttonIv9.setOnClickListener(mCallback3);
            this.infoIv.setOnClickListener(mCallback2);
            this.labelIv.setOnClickListener(mCallback8);
            this.buttonIv16.setOnClickListener(mCallback7);
            this.loadErrorLay.setOnClickListener(mCallback9);
            this.progressIv.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            // A single flag drives five views, so on each pass infoIv, infoTv and infoLayout
            // receive the opposite visibility to partProgressView and mboundView4.
            this.infoIv.setVisibility(infoVisibility);
            this.mboundView4.setVisibility(partProgressVisibility);
            this.infoTv.setVisibility(infoVisibility);
            this.partProgressView.setVisibility(partProgressVisibility);
            this.infoLayout.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            // The two label views are written together from slot 7.
            this.labelIv.setVisibility(labelVisibility);
            this.labelTv.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // Label text comes from slot 4 and is written on its own, so it updates even while the
            // label is hidden.
            TextViewBindingAdapter.setText(this.labelTv, vmLabelTextGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            // Both progress views are written together from slot 3.
            this.progressIv.setVisibility(progressVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // This receives the Spanned built from the HTML above, not the raw string.
            TextViewBindingAdapter.setText(this.mboundView19, vmTipsHtmlSpanned);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // mboundView7 receives the plain string from slot 6.
            TextViewBindingAdapter.setText(this.mboundView7, vmStrokeTextGetValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            // The text and the visibility of mboundView8 come from separate slots, 9 and 2, so
            // either can change without the other.
            TextViewBindingAdapter.setText(this.mboundView8, vmHintTextGetValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            this.mboundView8.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // infoTv text comes from slot 5, independent of the visibility set from slot 0.
            TextViewBindingAdapter.setText(this.infoTv, vmInfoTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to the BindingCallback for the tapped view. Each case reads mClick
        // at that moment and does nothing when it is null, e.g. before setClick or after
        // setClick(null).
        switch(sourceId) {
            case 1: {
                // mClick is read into a local before the null test, so the test and the call use
                // the same object even if setClick runs in between. Every case below does the
                // same.
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.goBack();
                }
                break;
            }
            case 2: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onClickInfo();
                }
                break;
            }
            case 3: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onClickSign();
                }
                break;
            }
            case 4: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onClickAdPass();
                }
                break;
            }
            case 5: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickLuckPacket();
                }
                break;
            }
            case 6: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openLottery();
                }
                break;
            }
            case 7: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.showHowAnswerDialog();
                }
                break;
            }
            case 8: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onClickFastPass();
                }
                break;
            }
            case 9: {
                AnswerIdiomThousandFragment click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onClickLoadAgain();
                }
                break;
            }
            // Ids outside 1 to 9 do nothing. Each BindingCallback built in the constructor uses
            // one of those ids.
            default:
                break;
        }
    }
}
