/*
 * Binds the quiz-run screen to an AnswerQYViewModel and routes its clicks to an AnswerQYFragment.
 * The constructor maps 35 slots from the inflated layout and hands the views found by id to the
 * superclass. It keeps the six tagged text views locally and gives nine views a BindingCallback
 * whose index is the click source. One dirty flag, guarded by the binding's own monitor, is set by
 * invalidateAll, setViewModel and any observed change. executeBindings clears that flag first,
 * then reads the twelve LiveData values in fixed slots 0-11 and writes texts and visibilities.
 * onClick reads mFragment only when a click arrives.
 */
package com.garrilix.answer.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.BindingCallback;

/**
 * fragment_answer_qy: slot 0 the root, 1-28 the views found by id, 29-34 the tagged texts (run
 * countdown, lives, next life, withdraw hint, lottery draws left, lottery cooldown). Every view
 * model LiveData is observed; any change rebinds all.
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding implements BindingCallback.ClickListener {

    /**
     * The position in this array fixes the slot: index i maps to slot i + 1, and the casts in the
     * private constructor depend on that. For example, backImage at index 1 becomes slot 2 and is
     * cast as the ImageView b[2]. Reordering entries without changing those casts would put the
     * wrong views into the fields.
     */
    private static final int[] IDS = {R.id.adContainer, R.id.backImage, R.id.countText, R.id.imageView2,
        R.id.leftList, R.id.rightList, R.id.textView3, R.id.titleText, R.id.closeImage, R.id.rewardImage,
        R.id.submitButton, R.id.flContainer, R.id.guideline, R.id.hintImage, R.id.recyclerView,
        R.id.lottieView, R.id.view, R.id.ivIcon, R.id.loadingBar, R.id.imageView, R.id.textView8,
        R.id.partProgress, R.id.scoreText, R.id.contentLayout, R.id.refreshLayout, R.id.pbTime,
        R.id.imageView3, R.id.imageView4};
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The +1 offset is there because slot 0 belongs to the root view.
        for (int i = 0; i < IDS.length; i++) sViewsWithIds.put(IDS[i], i + 1);
    }

    /**
     * Holds slots 29-34 in the order that executeBindings writes them: texts[2] also has its
     * visibility driven by slot 3.
     */
    private final TextView[] texts = new TextView[6];
    /**
     * Read and written only inside synchronized (this). true means a rebind is pending, and
     * hasPendingBindings reports exactly this value.
     */
    private boolean dirty = true;

    public FragmentAnswerQyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root plus 28 views found by id plus 6 tagged texts. There are no included
        // layouts, so the include table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private FragmentAnswerQyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // 12 is the number of observable slots, matching slot ids 0-11 passed to value() in
        // executeBindings. The view arguments must follow the superclass parameter order.
        super(bindingComponent, root, 12, (FrameLayout) b[1], (ImageView) b[2], (TextView) b[3], (ImageView) b[4],
            (RecyclerView) b[5], (RecyclerView) b[6], (TextView) b[7], (TextView) b[8], (ImageView) b[9],
            (ImageView) b[10], (ShapeTextView) b[11], (FrameLayout) b[12], (Guideline) b[13], (ImageView) b[14],
            (RecyclerView) b[15], (LottieAnimationView) b[16], (View) b[17], (ImageView) b[18], (ProgressBar) b[19],
            (ImageView) b[20], (TextView) b[21], (AnswerPartProgressView) b[22], (TextView) b[23],
            (ConstraintLayout) b[24], (SmartRefreshLayout) b[0], (ProgressBar) b[26], (ImageView) b[27], (ImageView) b[28]);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (TextView) b[29 + i];
            // Clears the layout tag that mapBindings used to find this view once it has been
            // mapped.
            texts[i].setTag(null);
        }
        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root);
        // A view's index here is the sourceId that onClick switches on. For example, ivIcon at
        // index 2 runs clickSign. hintImage (4) and submitButton (8) both run clickFastPass.
        // Reordering this array changes which fragment method each view triggers.
        View[] clickable = {backImage, titleText, ivIcon, imageView, hintImage, rewardImage, closeImage, view, submitButton};
        for (int i = 0; i < clickable.length; i++) clickable[i].setOnClickListener(new BindingCallback(this, i));
        // Marks everything dirty and schedules the first pass, so views are filled as soon as a
        // view model is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations in a row lead to one pass.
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
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // variable was not accepted.
        if (BR.fragment == variableId) setFragment((AnswerQYFragment) variable);
        else if (BR.viewModel == variableId) setViewModel((AnswerQYViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void setFragment(@Nullable AnswerQYFragment fragment) {
        // No rebind is requested because the fragment is read only at click time, in onClick.
        mFragment = fragment;
    }

    @Override
    public void setViewModel(@Nullable AnswerQYViewModel viewModel) {
        mViewModel = viewModel;
        // A new view model needs a full pass so that every slot re-registers against the new
        // LiveData objects.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores which slot changed: any LiveData change marks the whole binding dirty. Returning
        // true tells the base class to request a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    private <T> T value(int slot, LiveData<T> data) {
        // Registering on every pass keeps the slot bound to whatever LiveData the view model
        // returns now. If a getter returns a new instance, the slot moves to it. Slot ids must
        // stay below the count of 12 given to the superclass.
        updateLiveDataRegistration(slot, data);
        return data.getValue();
    }

    /**
     * Treats null as false. Before a LiveData has a value, the view is GONE.
     */
    private static int shown(Boolean visible) {
        return ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change that arrives during this pass sets
            // the flag again and is not lost.
            dirty = false;
        }
        AnswerQYViewModel vm = mViewModel;
        // With no view model, nothing is written and no LiveData is registered, so the views keep
        // whatever they showed before.
        if (vm == null) return;
        TextViewBindingAdapter.setText(texts[0], value(0, vm.getCountDownText()));
        TextViewBindingAdapter.setText(texts[1], value(1, vm.getLiveNum()));
        TextViewBindingAdapter.setText(texts[2], value(2, vm.getLiveTimeText()));
        texts[2].setVisibility(shown(value(3, vm.getShowLiveTime())));
        TextViewBindingAdapter.setText(texts[3], value(4, vm.getTxDes()));
        TextViewBindingAdapter.setText(texts[4], value(5, vm.getLotteryCountText()));
        TextViewBindingAdapter.setText(texts[5], value(6, vm.getLotteryCdText()));
        TextViewBindingAdapter.setText(titleText, value(7, vm.getAdPassCdText()));
        TextViewBindingAdapter.setText(submitButton, value(8, vm.getFastPassNum()));
        // One flag drives two views: the hint image and the submit button are shown or hidden
        // together.
        int fastPass = shown(value(9, vm.getShowFastPass()));
        hintImage.setVisibility(fastPass);
        submitButton.setVisibility(fastPass);
        Boolean lucky = value(10, vm.getShowLuckyPack());
        // Unlike shown(), a null value here counts as visible. Only an explicit false hides the
        // reward image.
        rewardImage.setVisibility(lucky == null || lucky ? View.VISIBLE : View.GONE);
        partProgress.setVisibility(shown(value(11, vm.getShowPartTime())));
    }

    @Override
    public void onClick(int sourceId, View view) {
        AnswerQYFragment fragment = mFragment;
        // Clicks that arrive before setFragment, or after it was given null, are dropped.
        if (fragment == null) return;
        switch (sourceId) {
            case 0: fragment.clickBack(); break;
            case 1: fragment.clickAdPass(); break;
            case 2: fragment.clickSign(); break;
            case 3: fragment.clickLottery(); break;
            // Both the hint image (index 4) and the submit button (index 8) lead to the fast-pass
            // action.
            case 4: case 8: fragment.clickFastPass(); break;
            case 5: fragment.clickLuckPacket(); break;
            case 6: fragment.clickHowAnswer(); break;
            case 7: fragment.clickLoadAgain(); break;
            // Only indices 0-8 are assigned in the constructor, so any other id does nothing.
            default: break;
        }
    }
}
