/*
 * Shows a sign-in dialog filled from a NewHomeMainUserInfo, which must be set through setUserInfo
 * before the dialog is shown. show registers the fragment with EventBus and sets the page name,
 * and onDetach unregisters it. initView fills the texts and wires the buttons and the reminder
 * switch. onClick turns the tapped view into a sign type, passes it to the SignInListener and
 * dismisses the dialog. CalendarRemindEvent updates the switch and shows a toast.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.event.CalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.ReminderSettings;
import com.garrilix.walk.utils.ShortToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.SignInListener;

public class NewRedPackSignInDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private SignInListener signInListener;
    /**
     * Without this, initView returns early, so no click listeners, texts or reminder switch are
     * set up.
     */
    private NewHomeMainUserInfo userInfo;
    private Switch reminderSwitch;

    public static NewRedPackSignInDialogFragment newInstance() {
        NewRedPackSignInDialogFragment dialogFragment = new NewRedPackSignInDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_sign_in;
    }

    @Override
    protected void initView(View view) {
        // Returning here also skips the show-tracking event below and leaves closeIv unset.
        if (userInfo == null) {
            return;
        }
        EventTracker.getInstance().trackEvent(App.EVENT_CATEGORY, "count_show_qd");
        closeIv = view.findViewById(R.id.closeIv);
        TextView signDayTv = view.findViewById(R.id.signDayTv);
        TextView signGoldTv = view.findViewById(R.id.signGoldTv);
        TextView signTaskGoldTv = view.findViewById(R.id.singInDesTv);
        TextView highSignTv = view.findViewById(R.id.highSignTv);
        TextView normalSignTv = view.findViewById(R.id.normalSignTv);
        TextView maxRewardTv = view.findViewById(R.id.highSignMaxRewardTv);
        FrameLayout highSignLayout = view.findViewById(R.id.highSignLay);
        highSignTv.setOnClickListener(this);
        normalSignTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // Each text is replaced only when the server value is non-empty, otherwise the layout's
        // text stays. The first three are parsed as HTML; the max reward is set as plain text.
        if (!TextUtils.isEmpty(userInfo.getData().getSign_day_text())) {
            signDayTv.setText(Html.fromHtml(userInfo.getData().getSign_day_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getSign_reward_text())) {
            signGoldTv.setText(Html.fromHtml(userInfo.getData().getSign_reward_text()));
        }
        if (!TextUtils.isEmpty(userInfo.getData().getTask_reward_text())) {
            signTaskGoldTv.setText(Html.fromHtml(userInfo.getData().getTask_reward_text()));
        }

        if (!TextUtils.isEmpty(userInfo.getData().getSign_max_reward())) {
            maxRewardTv.setText(userInfo.getData().getSign_max_reward());
        }

        highSignLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim));

        reminderSwitch = view.findViewById(R.id.reminder_sign_switch);
        if (reminderSwitch != null) {
            reminderSwitch.setShowText(false);
            // The initial position comes from the stored reminder setting, not from any saved view
            // state.
            reminderSwitch.setChecked(ReminderSettings.instance.isEnabled(context));

            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes that match the stored setting are ignored. This lets the
                    // programmatic setChecked calls below and in the event handler pass without
                    // side effects.
                    if (isChecked == ReminderSettings.instance.isEnabled(context)) return;
                    if (isChecked){
                        EventTracker.getInstance().trackEvent(App.EVENT_CATEGORY, "homepg_signbegin_click");
                    }
                    // Asks ReminderSettings to change the reminder, then moves the switch back to
                    // its previous position. The switch shows the new state only when a
                    // CalendarRemindEvent arrives and the handler reads the stored setting again.
                    new ReminderSettings().set(39321, context, isChecked);
                    reminderSwitch.setChecked(!isChecked);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Close gives 0, high sign gives 1, normal sign gives 2, and any other view gives -1. The
        // listener receives all of them, including close, and the dialog is always dismissed.
        int signType = -1;
        if (viewId == R.id.closeIv) {
            signType = 0;
        } else if (viewId == R.id.highSignTv) {
            signType = 1;
        } else if (viewId == R.id.normalSignTv) {
            signType = 2;
        }

        if (signInListener != null){
            signInListener.onSignIn(signType);
        }

        dismissAllowingState(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in show. The isRegistered checks matter because EventBus
        // throws on a duplicate register.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(CalendarRemindEvent calendarRemindEvent) {
        if (calendarRemindEvent == null) {
            return;
        }

        // Acts only while the added flag is set. The switch is reset from the stored setting
        // rather than from the event, so it follows whatever ReminderSettings now holds.
        if (added) {
            if (calendarRemindEvent.isAddSuccess()) {
                ShortToastHelper.helper.show(context, "已成功添加至日历");
            } else {
                ShortToastHelper.helper.show(context, "删除成功！");
            }
            if (reminderSwitch != null){
                reminderSwitch.setChecked(ReminderSettings.instance.isEnabled(context));
            }

        }
    }

    @Override
    public void show(FragmentManager manager, String tag){
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Set before super.show, so the page name is in place before the dialog's lifecycle
        // starts.
        pageName = "签到弹框";

        super.show(manager,tag);
    }

    public void setSignInListener(SignInListener listener){
        this.signInListener = listener;
    }

    public void setUserInfo(NewHomeMainUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
