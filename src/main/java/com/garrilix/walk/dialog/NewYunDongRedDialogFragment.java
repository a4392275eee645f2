/*
 * Shows a sports red-packet dialog for a task. showWithTask stores the task id and position, then
 * shows the dialog. Tapping the open icon records an event, requests a reward video carrying that
 * task and position, and dismisses the dialog. The close icon dismisses it, after a 1.5-second
 * delay under one config condition, and posts a GoldCloseEvent whose label depends on the
 * position.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionCallback;
import unnamed.WrongClickConfig;
import unnamed.Logger;
import unnamed.AppConfigHolder;
import unnamed.EventTracker;
import unnamed.ThreadUtils;

public class NewYunDongRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String taskId;
    /**
     * Compared with the YunDongEvent position constants on close. Stays 0 when showWithTask is not
     * used.
     */
    private int position = 0;

    private void dismissDialog() {
        super.dismissAllowingState(true);
    }

    private void requestRewardVideo() {
        RewardVideoParam rewardVideoParam = new RewardVideoParam();
        // Type 21000 is sent together with taskId and position from showWithTask. If the dialog
        // was shown another way, taskId is null and position is 0.
        rewardVideoParam.setType(21000);
        rewardVideoParam.setTaskId(taskId);
        rewardVideoParam.setPosition(position);
        requestRewardVideo(rewardVideoParam);
    }

    public static NewYunDongRedDialogFragment newInstance() {
        NewYunDongRedDialogFragment dialogFragment = new NewYunDongRedDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_yun_dong_red;
    }

    @Override
    protected void initView(View view) {
        logTag = "YunDongRedDialogFragment";
        ImageView openRedBagIcon = view.findViewById(R.id.btnIv);
        closeIv = view.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(this);
        openRedBagIcon.setOnClickListener(this);

        openRedBagIcon.setVisibility(View.VISIBLE);

        openRedBagIcon.setAnimation(AnimationUtils.loadAnimation(context,R.anim.dialog_double_btn_anim));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.closeIv) {
            // The delay applies only when the config switch is 1 and the click count is 111. The
            // GoldCloseEvent below is posted at once, before the delayed dismiss.
            if(AppConfigHolder.getConfig().getXxlWrongClickSwitch() == 1 && WrongClickConfig.getClickCount() == 111){
                ThreadUtils.postDelayed(new ActionCallback() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1500L);
            }else {
                dismissDialog();
            }
            // Positions other than the red and step constants post no event.
            if (YunDongEvent.POSITION_RED == position) {
                EventBus.getDefault().post(new GoldCloseEvent("金币领取", false));
            }else if (YunDongEvent.POSITION_STEP == position){
                EventBus.getDefault().post(new GoldCloseEvent("计步领取", false));
            }
        } else if (viewId == R.id.btnIv) {
            EventTracker.getInstance().trackEvent(App.EVENT_CATEGORY, "homepg_athletehbopen_click");
            // The video request is made before the dialog dismisses itself.
            requestRewardVideo();
            dismissDialog();
        }
    }

    public void showWithTask(FragmentManager manager, String tag, String id, int position) {
        taskId = id;
        this.position = position;
        // Logs with whatever logTag holds before initView assigns it.
        Logger.debug(logTag, "taskId = " + id);
        super.show(manager, tag);

        // pageName is set after super.show returns.
        pageName = "运动红包弹窗";
    }
}
