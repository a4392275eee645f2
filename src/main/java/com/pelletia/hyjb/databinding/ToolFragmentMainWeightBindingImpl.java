/*
 * Binds a weight-tracking screen to a ToolMainWeightViewModel and a
 * ToolMainWeightFragment.ProxyClick handler. Fourteen LiveData values from the view model are
 * registered in numbered slots, and each change sets one bit in dirtyFlags. executeBindings then
 * re-reads only the values whose bits are set and updates the matching visibilities and texts. A
 * full invalidation sets a separate bit that every value check includes and that also attaches the
 * four click listeners. Clicks come back through onClick, which forwards them to whatever
 * ProxyClick is set at that moment.
 */
package com.pelletia.hyjb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.pelletia.hyjb.BR;
import com.pelletia.hyjb.R;
import com.pelletia.hyjb.tool.ui.fragment.ToolMainWeightFragment;
import com.pelletia.hyjb.tool.ui.widget.LineChartView;
import com.pelletia.hyjb.tool.viewmodel.ToolMainWeightViewModel;

import unnamed.BindingCallback;

/**
 * Implements BindingCallback.ClickListener so that the four BindingCallback instances built in the
 * constructor can route clicks back to onClick with their numeric ids.
 */
public class ToolFragmentMainWeightBindingImpl extends ToolFragmentMainWeightBinding
        implements BindingCallback.ClickListener {

    /**
     * The layout includes no other layouts, so there is no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that have no binding expression to fixed slots 20–41 of the bindings array
     * that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final NestedScrollView scrollView;

    /**
     * Each callback is built with this binding and an id from 1 to 4, and onClick switches on that
     * id.
     */
    @Nullable
    private final View.OnClickListener callback1;

    @Nullable
    private final View.OnClickListener callback2;

    @Nullable
    private final View.OnClickListener callback3;

    @Nullable
    private final View.OnClickListener callback4;

    /**
     * Bit layout: 0x1 to 0x2000 mark LiveData slots 0–13, 0x4000 a new view model, 0x8000 a new
     * click handler, and 0x10000 a full invalidation. Higher bits are only ORed into the local
     * copy inside executeBindings. All access is under synchronized(this).
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.view, 20);
        sViewsWithIds.put(R.id.appCompatImageView, 21);
        sViewsWithIds.put(R.id.appCompatImageView2, 22);
        sViewsWithIds.put(R.id.ivWeightStatus, 23);
        sViewsWithIds.put(R.id.textView9, 24);
        sViewsWithIds.put(R.id.textView5, 25);
        sViewsWithIds.put(R.id.appCompatImageView4, 26);
        sViewsWithIds.put(R.id.textView8, 27);
        sViewsWithIds.put(R.id.textView6, 28);
        sViewsWithIds.put(R.id.appCompatImageView3, 29);
        sViewsWithIds.put(R.id.cardView, 30);
        sViewsWithIds.put(R.id.guideline2, 31);
        sViewsWithIds.put(R.id.guideline3, 32);
        sViewsWithIds.put(R.id.guideline5, 33);
        sViewsWithIds.put(R.id.guideline6, 34);
        sViewsWithIds.put(R.id.view3, 35);
        sViewsWithIds.put(R.id.cardView2, 36);
        sViewsWithIds.put(R.id.frameLayout, 37);
        sViewsWithIds.put(R.id.lineChatView, 38);
        sViewsWithIds.put(R.id.view4, 39);
        sViewsWithIds.put(R.id.cardView3, 40);
        sViewsWithIds.put(R.id.rvBmi, 41);
    }

    public ToolFragmentMainWeightBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array is sized 42 for slots 0–41. Views with binding expressions take slots 0–19,
        // and the ids in sViewsWithIds take slots 20–41.
        this(component, root, mapBindings(component, root, 42, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMainWeightBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Reserves 14 local field slots, one for each LiveData that executeBindings registers
        // through updateLiveDataRegistration (slots 0–13).
        super(component, root, 14,
                (AppCompatImageView) bindings[21],
                (AppCompatImageView) bindings[22],
                (AppCompatImageView) bindings[29],
                (AppCompatImageView) bindings[26],
                (CardView) bindings[30],
                (CardView) bindings[36],
                (CardView) bindings[40],
                (FrameLayout) bindings[37],
                (Guideline) bindings[31],
                (Guideline) bindings[32],
                (Guideline) bindings[33],
                (Guideline) bindings[34],
                (AppCompatImageView) bindings[23],
                (LineChartView) bindings[38],
                (LinearLayoutCompat) bindings[9],
                (RecyclerView) bindings[41],
                (ShapeTextView) bindings[3],
                (TextView) bindings[15],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[6],
                (TextView) bindings[27],
                (TextView) bindings[24],
                (TextView) bindings[1],
                (View) bindings[20],
                (View) bindings[35],
                (View) bindings[39]);
        // This value does not last: invalidateAll at the end of the constructor replaces it with
        // 0x10000.
        this.dirtyFlags = -1L;

        // The views in slots 0–19 are found by their binding tags, so each tag is cleared once the
        // view has been captured.
        this.linearLayout.setTag((Object) null);

        // Slot 0 is the layout root, kept privately because the base class stores no field for it.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);

        this.imageView1 = (AppCompatImageView) bindings[10];
        this.imageView1.setTag((Object) null);

        this.imageView2 = (AppCompatImageView) bindings[11];
        this.imageView2.setTag((Object) null);

        this.imageView3 = (AppCompatImageView) bindings[12];
        this.imageView3.setTag((Object) null);

        this.imageView4 = (AppCompatImageView) bindings[13];
        this.imageView4.setTag((Object) null);

        this.layoutStatus = (LinearLayout) bindings[19];
        this.layoutStatus.setTag((Object) null);

        this.frameLayoutLeft = (FrameLayout) bindings[5];
        this.frameLayoutLeft.setTag((Object) null);

        this.frameLayoutRight = (FrameLayout) bindings[7];
        this.frameLayoutRight.setTag((Object) null);

        this.textViewAction = (ShapeTextView) bindings[8];
        this.textViewAction.setTag((Object) null);

        this.shapeText.setTag((Object) null);

        this.textLabel1.setTag((Object) null);
        this.textLabel2.setTag((Object) null);
        this.textLabel3.setTag((Object) null);
        this.textLabel4.setTag((Object) null);
        this.textLabel5.setTag((Object) null);
        this.textLabel6.setTag((Object) null);
        this.textLabel7.setTag((Object) null);
        this.textLabel8.setTag((Object) null);
        this.textLabel9.setTag((Object) null);

        // Tags the root with this binding, so the binding can be looked up again from the view.
        setRootTag(root);

        this.callback1 = new BindingCallback(this, 1);
        this.callback2 = new BindingCallback(this, 2);
        this.callback3 = new BindingCallback(this, 3);
        this.callback4 = new BindingCallback(this, 4);

        // Sets the full-invalidation bit and requests the first bind. That first bind is what
        // attaches the click listeners.
        invalidateAll();
    }

    /**
     * These views have binding expressions but no public field in the base class. They come from
     * slots 10–13, 19, 5, 7 and 8.
     */
    @NonNull
    private final AppCompatImageView imageView1;
    @NonNull
    private final AppCompatImageView imageView2;
    @NonNull
    private final AppCompatImageView imageView3;
    @NonNull
    private final AppCompatImageView imageView4;
    @NonNull
    private final LinearLayout layoutStatus;
    @NonNull
    private final FrameLayout frameLayoutLeft;
    @NonNull
    private final FrameLayout frameLayoutRight;
    @NonNull
    private final ShapeTextView textViewAction;

    @Override
    protected void executeBindings() {
        long currentDirtyFlags;
        // Flags are copied and cleared under the lock, so a LiveData change that arrives mid-bind
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With a null view model every LiveData is treated as absent. Booleans then become false
        // (views made INVISIBLE, or layoutStatus VISIBLE), and texts become null.
        ToolMainWeightViewModel vm = this.viewModel;

        String goalText = null;
        boolean showBmi = false;
        boolean showInit = false;
        boolean showTarget = false;
        String weightDiff = null;
        String unitText = null;
        String nowWeight = null;
        String bmiResult = null;
        String initWeight = null;
        boolean showSave = false;
        String targetWeight = null;
        String dateText = null;
        boolean showHint = false;
        boolean showAlert = false;
        String tipText = null;

        // 0x17fff covers slots 0–13 (0x3fff), the view-model bit 0x4000 and the invalidation bit
        // 0x10000, but not the click-handler bit 0x8000. A new ProxyClick alone therefore re-reads
        // nothing.
        if ((currentDirtyFlags & 0x17fffL) != 0L) {

            // Each value mask is its own slot bit plus 0x4000 and 0x10000. For example, 0x14001
            // makes showTarget reload when slot 0 changes, when the view model is replaced, or on
            // a full invalidation.
            if ((currentDirtyFlags & 0x14001L) != 0L) {
                LiveData<Boolean> data = vm != null ? vm.getShowTarget() : null;
                // Registers this LiveData in slot 0, or drops the old registration when it is
                // null. A later change then reaches onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null LiveData or a null value into false.
                showTarget = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if ((currentDirtyFlags & 0x14001L) != 0L) {
                    currentDirtyFlags |= showTarget ? 0x100000L : 0x80000L;
                }
            }

            if ((currentDirtyFlags & 0x14002L) != 0L) {
                LiveData<String> data = vm != null ? vm.getWeightDiff() : null;
                updateLiveDataRegistration(1, data);
                weightDiff = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14004L) != 0L) {
                LiveData<String> data = vm != null ? vm.getGoalText() : null;
                updateLiveDataRegistration(2, data);
                goalText = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14008L) != 0L) {
                LiveData<String> data = vm != null ? vm.getUnitText() : null;
                updateLiveDataRegistration(3, data);
                unitText = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14010L) != 0L) {
                LiveData<Boolean> data = vm != null ? vm.getShowBmi() : null;
                updateLiveDataRegistration(4, data);
                showBmi = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if ((currentDirtyFlags & 0x14010L) != 0L) {
                    currentDirtyFlags |= showBmi ? 0x10000000L : 0x8000000L;
                }
            }

            if ((currentDirtyFlags & 0x14020L) != 0L) {
                LiveData<String> data = vm != null ? vm.getNowWeight() : null;
                updateLiveDataRegistration(5, data);
                nowWeight = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14040L) != 0L) {
                LiveData<Boolean> data = vm != null ? vm.getShowHint() : null;
                updateLiveDataRegistration(6, data);
                showHint = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if ((currentDirtyFlags & 0x14040L) != 0L) {
                    currentDirtyFlags |= showHint ? 0x40000L : 0x20000L;
                    currentDirtyFlags |= showHint ? 0x4000000L : 0x2000000L;
                }
            }

            if ((currentDirtyFlags & 0x14080L) != 0L) {
                LiveData<Boolean> data = vm != null ? vm.getShowSave() : null;
                updateLiveDataRegistration(7, data);
                showSave = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if ((currentDirtyFlags & 0x14080L) != 0L) {
                    currentDirtyFlags |= showSave ? 0x1000000L : 0x800000L;
                }
            }

            if ((currentDirtyFlags & 0x14100L) != 0L) {
                LiveData<String> data = vm != null ? vm.getTargetWeight() : null;
                updateLiveDataRegistration(8, data);
                targetWeight = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14200L) != 0L) {
                LiveData<String> data = vm != null ? vm.getBmiResult() : null;
                updateLiveDataRegistration(9, data);
                bmiResult = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14400L) != 0L) {
                LiveData<String> data = vm != null ? vm.getDateText() : null;
                updateLiveDataRegistration(10, data);
                dateText = data != null ? data.getValue() : null;
            }

            if ((currentDirtyFlags & 0x14800L) != 0L) {
                LiveData<String> data = vm != null ? vm.getTipText() : null;
                updateLiveDataRegistration(11, data);
                tipText = data != null ? data.getValue() : null;
            }

            // showAlert uses slot 12, so its mask is 0x10000 | 0x4000 | 0x1000 = 0x15000.
            if ((currentDirtyFlags & 0x15000L) != 0L) {
                LiveData<Boolean> data = vm != null ? vm.getShowAlert() : null;
                updateLiveDataRegistration(12, data);
                showAlert = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if ((currentDirtyFlags & 0x15000L) != 0L) {
                    currentDirtyFlags |= showAlert ? 0x400000L : 0x200000L;
                }
            }

            // initWeight uses slot 13 (0x2000), which gives the mask 0x16000.
            if ((currentDirtyFlags & 0x16000L) != 0L) {
                LiveData<String> data = vm != null ? vm.getInitWeight() : null;
                updateLiveDataRegistration(13, data);
                initWeight = data != null ? data.getValue() : null;
            }
        }

        // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. For example, with showHint true,
        // linearLayout and textLabel5 are shown and layoutStatus is removed from the layout. With
        // showHint false, the first two keep their space but are hidden, and layoutStatus shows.
        if ((currentDirtyFlags & 0x14040L) != 0L) {
            this.linearLayout.setVisibility(showHint ? 0 : 4);
            this.layoutStatus.setVisibility(showHint ? 8 : 0);
            this.textLabel5.setVisibility(showHint ? 0 : 4);
        }

        // The image and the label for each boolean switch together between VISIBLE and INVISIBLE,
        // so the layout keeps their space either way.
        if ((currentDirtyFlags & 0x14010L) != 0L) {
            this.imageView1.setVisibility(showBmi ? 0 : 4);
            this.textLabel2.setVisibility(showBmi ? 0 : 4);
        }

        if ((currentDirtyFlags & 0x14001L) != 0L) {
            this.imageView2.setVisibility(showTarget ? 0 : 4);
            this.textLabel1.setVisibility(showTarget ? 0 : 4);
        }

        if ((currentDirtyFlags & 0x15000L) != 0L) {
            this.imageView3.setVisibility(showAlert ? 0 : 4);
            this.textLabel3.setVisibility(showAlert ? 0 : 4);
        }

        if ((currentDirtyFlags & 0x14080L) != 0L) {
            this.imageView4.setVisibility(showSave ? 0 : 4);
            this.textLabel4.setVisibility(showSave ? 0 : 4);
        }

        // Listeners are attached only on a full invalidation. They never need replacing, because
        // onClick reads proxyClick at click time.
        if ((currentDirtyFlags & 0x10000L) != 0L) {
            this.frameLayoutLeft.setOnClickListener(this.callback2);
            this.frameLayoutRight.setOnClickListener(this.callback3);
            this.textViewAction.setOnClickListener(this.callback4);
            this.shapeText.setOnClickListener(this.callback1);
        }

        // Text mapping: textLabel1 takes goalText, 2 bmiResult, 3 tipText, 4 unitText, 5 dateText,
        // 6 nowWeight, 7 initWeight, 8 targetWeight and 9 weightDiff. A null value is passed to
        // the adapter unchanged.
        if ((currentDirtyFlags & 0x14004L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel1, goalText);
        }
        if ((currentDirtyFlags & 0x14200L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel2, bmiResult);
        }
        if ((currentDirtyFlags & 0x14800L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel3, tipText);
        }
        if ((currentDirtyFlags & 0x14008L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel4, unitText);
        }
        if ((currentDirtyFlags & 0x14400L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel5, dateText);
        }
        if ((currentDirtyFlags & 0x14020L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel6, nowWeight);
        }
        if ((currentDirtyFlags & 0x16000L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel7, initWeight);
        }
        if ((currentDirtyFlags & 0x14100L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel8, targetWeight);
        }
        if ((currentDirtyFlags & 0x14002L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel9, weightDiff);
        }
    }

    /**
     * Sets only 0x10000 rather than every bit. That is enough because every mask in
     * executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including a pending view-model or click-handler change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, so each case casts to the
     * type registered in that slot. An unknown slot returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onField0Changed((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onField1Changed((MutableLiveData<String>) object, fieldId);
            case 2:
                return onField2Changed((MutableLiveData<String>) object, fieldId);
            case 3:
                return onField3Changed((MutableLiveData<String>) object, fieldId);
            case 4:
                return onField4Changed((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onField5Changed((MutableLiveData<String>) object, fieldId);
            case 6:
                return onField6Changed((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onField7Changed((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onField8Changed((MutableLiveData<String>) object, fieldId);
            case 9:
                return onField9Changed((MutableLiveData<String>) object, fieldId);
            case 10:
                return onField10Changed((MutableLiveData<String>) object, fieldId);
            case 11:
                return onField11Changed((MutableLiveData<String>) object, fieldId);
            case 12:
                return onField12Changed((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onField13Changed((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * LiveData changes arrive with fieldId BR._all. Only that id marks the slot bit (here 0x1); any
     * other id is ignored and returns false.
     */
    private boolean onField0Changed(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (weightDiff) sets bit 0x2. Each handler below follows the same rule with bit 1 <<
     * slot.
     */
    private boolean onField1Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onField2Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onField3Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onField4Changed(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onField5Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (showHint) sets bit 0x40. The next bind updates the visibility of three views and the
     * text of none.
     */
    private boolean onField6Changed(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onField7Changed(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onField8Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onField9Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onField10Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onField11Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onField12Changed(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 (initWeight) sets bit 0x2000, which only refreshes textLabel7.
     */
    private boolean onField13Changed(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than vm or click, so the caller knows the value was
     * not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.vm == variableId) {
            setViewModel((ToolMainWeightViewModel) value);
        } else if (BR.click == variableId) {
            setProxyClick((ToolMainWeightFragment.ProxyClick) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x4000 appears in every value mask, so a new view model (or null) makes the next bind
     * re-register and re-read all 14 LiveData values.
     */
    @Override
    public void setViewModel(@Nullable ToolMainWeightViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 is tested by no mask in executeBindings, so the rebind changes no view. The new
     * handler takes effect on the next click because onClick reads the field directly.
     */
    @Override
    public void setProxyClick(@Nullable ToolMainWeightFragment.ProxyClick proxyClick) {
        this.proxyClick = proxyClick;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Id 1 comes from shapeText (now-weight dialog), 2 from frameLayoutLeft (initial weight), 3
     * from frameLayoutRight (target weight) and 4 from textViewAction (BMI calculator). A click
     * with no ProxyClick set, or with another id, does nothing.
     */
    @Override
    public final void onClick(int id, View v) {
        switch (id) {
            case 1:
                ToolMainWeightFragment.ProxyClick click1 = this.proxyClick;
                if (click1 != null) {
                    click1.showNowWeightDialog();
                }
                break;
            case 2:
                ToolMainWeightFragment.ProxyClick click2 = this.proxyClick;
                if (click2 != null) {
                    click2.showInitWeightDialog();
                }
                break;
            case 3:
                ToolMainWeightFragment.ProxyClick click3 = this.proxyClick;
                if (click3 != null) {
                    click3.showTargetWeightDialog();
                }
                break;
            case 4:
                ToolMainWeightFragment.ProxyClick click4 = this.proxyClick;
                if (click4 != null) {
                    click4.openBmiCalculator();
                }
                break;
        }
    }
}
