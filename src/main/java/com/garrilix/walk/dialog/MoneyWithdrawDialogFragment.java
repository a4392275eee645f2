/*
 * Shows a full-screen withdrawal dialog built from a HomeWithdrawMoneyInfo. showWithInfo stores
 * the info and then shows the dialog; initView looks up the views and calls bindInfo to set the
 * texts and the button style. onClick sends close, detail and withdraw taps to the
 * WithdrawListener, to toasts, or to MainGuideEvent posts on EventBus. show falls back to
 * showAllowingStateLoss, which sets DialogFragment's private flags by reflection before
 * committing. The ready flag is true from initView until onDismiss.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.ShortToastHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Withdraw dialog. Use showWithInfo so the info is set before the view is built; a dialog
 * restored without it shows the layout's texts, and its withdraw button says it failed.
 */
public class MoneyWithdrawDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View closeView;
    private TextView hongbaoView;
    private TextView moneyView;
    private TextView tipsView;
    private ShapeTextView withdrawButton;
    private TextView detailView;

    /**
     * The class name is used as the fragment tag when showWithInfo shows the dialog.
     */
    private final String tag = getClass().getName();
    /**
     * Set true in initView and false in onDismiss, and reported through isReady.
     */
    private boolean ready = false;
    private WithdrawListener withdrawListener;
    private HomeWithdrawMoneyInfo withdrawInfo;

    public void setWithdrawListener(WithdrawListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    /**
     * Each text view is filled only if it was found, but withdrawButton is used without a null
     * check. money 1.2 shows as "≈1.2元".
     */
    private void bindInfo(HomeWithdrawMoneyInfo info) {
        if (hongbaoView != null) {
            hongbaoView.setText(info.getHongbao() + "");
        }

        if (moneyView != null) {
            moneyView.setText("≈" + info.getMoney() + "元");
        }

        if (tipsView != null){
            tipsView.setText(info.getTips() + "");
        }

        // The same rule decides in onClick whether a withdrawal goes through. With money 0.5 and
        // flow_num 2 the button is orange. With money 0.05 and flow_num 2 it is grey, but it still
        // reads "全部提现" because the label depends only on flow_num.
        if (info.getMoney() >= 0.1 && info.getFlow_num() > 0){
            withdrawButton.setTextColor(Color.parseColor("#D54900"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setSolidGradientColors(Color.parseColor("#ffffe29a"),Color.parseColor("#ffffd262"));
            builder.intoBackground();
        }else {
            withdrawButton.setTextColor(Color.parseColor("#797979"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setSolidGradientColors(Color.parseColor("#E2E2E2"),Color.parseColor("#D9D9D9"));
            builder.intoBackground();
        }

        if (info.getFlow_num() > 0){
            withdrawButton.setText("全部提现");
        }else {
            withdrawButton.setText("明日再来");
        }
    }

    /**
     * Arguments are an empty bundle; the data arrives through showWithInfo rather than through
     * arguments.
     */
    public static MoneyWithdrawDialogFragment newInstance() {
        MoneyWithdrawDialogFragment fragment = new MoneyWithdrawDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_money_withdraw;
    }

    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Both dimensions are MATCH_PARENT so the dialog window fills the screen.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // 设置背景透明度
                window.setDimAmount(0.7f);
                window.setAttributes(params);
            }
        }

        // Set before the views are looked up, so isReady returns true even if binding later
        // throws.
        ready = true;
        closeView = view.findViewById(R.id.closeIv1);
        hongbaoView = view.findViewById(R.id.withdraw_amount);
        moneyView = view.findViewById(R.id.withdraw_money_amount);
        withdrawButton = view.findViewById(R.id.withdraw_button);
        tipsView = view.findViewById(R.id.withdraw_times);
        detailView = view.findViewById(R.id.withdrawDetailTv);

        // Binding happens only when info was stored before the view is created. Changing
        // withdrawInfo afterwards does not update the views.
        if (this.withdrawInfo != null) bindInfo(this.withdrawInfo);

        closeView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        detailView.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // A removal of this fragment is committed first, then the normal show runs. Any
            // exception from either step, such as a commit after state has been saved, falls back
            // to showAllowingStateLoss.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(fragmentManager, tag);
        }
    }

    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // Clears mDismissed and sets mShownByMe by reflection, so the fragment is treated as
            // shown by this call. If a field is missing or not accessible, the stack trace is
            // printed and the transaction is still committed.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Adding by tag and committing with state loss allowed lets this path succeed after
        // onSaveInstanceState.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title full-screen style is set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ready = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Close is checked in its own if statement, separate from the else-if chain below. The IDs
        // are distinct, so only one branch acts.
        int viewId = v.getId();
        if (viewId == R.id.closeIv1) {
            dismiss();
            EventBus.getDefault().post(new MainGuideEvent(0, "零门槛弹窗关闭"));
        }

        if (viewId == R.id.withdrawDetailTv){
            if (withdrawListener != null){
                withdrawListener.onDetailClick();
            }
        }else if (viewId == R.id.withdraw_button){
            // A withdrawal goes through only on the same condition that bindInfo uses for the
            // orange style. The listener is called before the dialog is dismissed.
            if (this.withdrawInfo != null && this.withdrawInfo.getMoney() >= 0.1 && this.withdrawInfo.getFlow_num() > 0){
                //提现
                if (withdrawListener != null) {
                    withdrawListener.onWithdrawClick();
                }
                dismiss();
            }else if (this.withdrawInfo == null){
                ShortToastHelper.helper.show(context,"提现失败");
                EventBus.getDefault().post(new MainGuideEvent(0, "零门槛弹窗关闭"));
                dismiss();
            }else {
                // flow_num is checked first, so money 0.05 with flow_num 0 shows the
                // out-of-attempts toast, not the below-0.1 one. In these two cases the dialog
                // stays open.
                if (this.withdrawInfo.getFlow_num() <= 0){
                    //明日再来
                    ShortToastHelper.helper.show(context,"提现次数已用完，请明天再来");
                }else if (this.withdrawInfo.getMoney() < 0.1){
                    ShortToastHelper.helper.show(context,"不足0.1元");
                }
            }
        }
    }

    public void showWithInfo(FragmentManager manager, HomeWithdrawMoneyInfo info){
        // Stored before show, so initView can bind it when the view is built.
        withdrawInfo = info;
        show(manager,tag);
    }

    public interface WithdrawListener{
        void onWithdrawClick();
        void onDetailClick();
    }
}
