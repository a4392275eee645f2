package com.garrilix.walk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.ad.msdk.presenter.RewardAdListener;
import com.garrilix.ad.msdk.presenter.RewardAdLoader;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.BindPositions;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The walk dialogs' base: the layout of [getLayoutId] bound by [initView], shown one at a time,
 * and the rewarded video that a dialog's button asks for. The video's reward goes on as
 * YunDongEvent with isShowVideo for the dialog's task and position, or, for a did, as the
 * zero-threshold speed-up (BindPositions.LMK_RED_PACKET_SPEEDUP).
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity hostActivity;
    protected Context context;
    protected String pageName = "";
    protected String logTag = getClass().getSimpleName();
    protected String module_type = "";
    protected String did = "";
    protected View closeIv;
    /** Whether the dialog is on screen: set when shown, cleared when dismissed. */
    protected boolean added = false;
    private Runnable dismissListener;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        added = true;
        super.show(manager, tag);
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        added = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public boolean isReady() {
        return added;
    }

    public boolean isShowing() {
        return added && getDialog() != null && getDialog().isShowing();
    }

    public void setDismissListener(Runnable listener) {
        dismissListener = listener;
    }

    /** Dismisses the dialog; [allowStateLoss] also when the host's state is already saved. */
    public void dismissAllowingState(boolean allowStateLoss) {
        if (!isAdded()) return;
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        added = false;
        if (dismissListener != null) dismissListener.run();
    }

    /** Plays a rewarded video; once it has paid out and closed, the reward goes on (see above). */
    protected void requestRewardVideo(RewardVideoParam param) {
        RewardAdLoader loader = RewardAdLoader.getInstance(hostActivity);
        if (loader == null) return;
        String taskId = param.getTaskId() == null ? "" : param.getTaskId();
        String did = param.getDid() == null ? "" : param.getDid();
        loader.setRewardInfo(param.getPosition(), taskId, did);
        loader.setRewardListener(new RewardAdListener() {
            private boolean rewarded;

            @Override
            public void onReward() {
                rewarded = true;
            }

            @Override
            public void onAdClose() {
                if (!rewarded) return;
                if (TextUtils.isEmpty(did)) {
                    EventBus.getDefault().post(new YunDongEvent(taskId, true, param.getPosition()));
                } else {
                    BindPositions event = new BindPositions(true, "ad", BindPositions.LMK_RED_PACKET_SPEEDUP, "");
                    event.setDid(did);
                    EventBus.getDefault().post(event);
                }
            }
        });
        loader.showRewardAd(param.getType(), hostActivity);
    }
}
