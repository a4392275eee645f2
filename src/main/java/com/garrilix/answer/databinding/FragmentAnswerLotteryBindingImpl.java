/*
 * Binds the lottery screen to AnswerLotteryViewModel. executeBindings reads three LiveData texts
 * through value(), which registers each in its own slot; a later change then reaches
 * onFieldChange, which marks the binding dirty and brings another executeBindings. Taps on the
 * draw button and on the back view go through BindingCallback to onClick, which forwards them to
 * the fragment set by setClick. No text is shown until setVm supplies a model, because the bind
 * returns early without one.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;

import unnamed.BindingCallback;

/**
 * fragment_answer_lottery: slot 0 the root, 1-2 the tagged texts (draws left "(N次)", "今日还剩余N次机会"),
 * 3-9 the views found by id (ivBack not stored). The view model's texts are observed; any change
 * rebinds all. The draw button calls onClickLottery, ivBack goBack.
 */
public class FragmentAnswerLotteryBindingImpl extends FragmentAnswerLotteryBinding implements BindingCallback.ClickListener {

    private static final int[] IDS = {R.id.flTranslucent, R.id.viewDiscRoulette, R.id.clLotteryBtn, R.id.ivLotteryBtn,
        R.id.tvLotteryNum, R.id.flAdContainer, R.id.ivBack};
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots from 3 up: flTranslucent goes to 3 and ivBack, at index 6, goes to 9.
        for (int i = 0; i < IDS.length; i++) sViewsWithIds.put(IDS[i], i + 3);
    }

    /**
     * Holds slots 1 and 2 of the binding array, the two views without ids.
     */
    private final TextView[] texts = new TextView[2];
    private boolean dirty = true;

    public FragmentAnswerLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the two tagged texts and the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentAnswerLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The 3 is the count of LiveData slots that value() uses, 0 to 2.
        super(bindingComponent, root, 3, (View) b[3], (WheelSurfView) b[4], (LinearLayout) b[5], (ImageView) b[6],
            (StrokeTextView) b[7], (FrameLayout) b[8]);
        ((View) b[0]).setTag(null);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (TextView) b[1 + i];
            texts[i].setTag(null);
        }
        setRootTag(root);
        // 0 and 1 are the sourceId values that onClick tests.
        clLotteryBtn.setOnClickListener(new BindingCallback(this, 0));
        ((View) b[9]).setOnClickListener(new BindingCallback(this, 1));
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
        if (BR.click == variableId) setClick((AnswerLotteryFragment) variable);
        else if (BR.vm == variableId) setVm((AnswerLotteryViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void setClick(@Nullable AnswerLotteryFragment click) {
        // No rebind is needed, since onClick reads the fragment at tap time.
        mClick = click;
    }

    @Override
    public void setVm(@Nullable AnswerLotteryViewModel vm) {
        mVm = vm;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true for any slot tells the library to request a rebind, which redraws all
        // three texts.
        return true;
    }

    private <T> T value(int slot, LiveData<T> data) {
        // Registering first makes the slot follow this LiveData, so a new view model's data
        // replaces the old one in the same slot.
        updateLiveDataRegistration(slot, data);
        return data.getValue();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        AnswerLotteryViewModel vm = mVm;
        // Without a view model, the views keep their current text.
        if (vm == null) return;
        TextViewBindingAdapter.setText(tvLotteryNum, value(0, vm.getTvLotteryNum()));
        TextViewBindingAdapter.setText(texts[0], value(1, vm.getChanceCountText()));
        TextViewBindingAdapter.setText(texts[1], value(2, vm.getChanceLeftText()));
    }

    @Override
    public void onClick(int sourceId, View view) {
        AnswerLotteryFragment click = mClick;
        if (click == null) return;
        // Any sourceId other than 0 goes to goBack.
        if (sourceId == 0) click.onClickLottery();
        else click.goBack();
    }
}
