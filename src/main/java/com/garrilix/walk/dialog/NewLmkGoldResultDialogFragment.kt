/*
 * Shows a reward-result dialog for a GoldBean: the reward amount, the user's totals, and a button
 * that either requests a reward video for a doubled reward or simply closes. setData must run
 * before the view is built, because initView picks the button's look from the stored did and reads
 * the stored bean and text. Every dismissal posts RefreshHomeEvent with the refresh type given to
 * setData. Closing without a video also posts GoldCloseEvent when a module type is set. A
 * GoldUpdateEvent is posted 300 ms after the view is set up.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback
import unnamed.EventTracker
import unnamed.ThreadUtils

/**
 * @Description: 零门槛自定义弹框
 */
class NewLmkGoldResultDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var taskId: String? = null
    private var refreshType = 0
    private var hongbaoText: String? = null
    private var money: String? = null
    private var goldBean: GoldBean? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_hong_bao_gold
    }

    override fun initView(view: View) {
        // Darkens the backdrop behind the dialog to 85 percent.
        dialog?.window?.setDimAmount(0.85F)
        logTag = "ShowGoldDialogFragment"
        val goldTv = view.findViewById<TextView>(R.id.goldTv)
        val doubleBtnLay = view.findViewById<View>(R.id.doubleBtnLay)
        val doubleBtnIv = view.findViewById<View>(R.id.doubleBtnIv)
        val doubleRewardTv = view.findViewById<TextView>(R.id.doubleRewardTv)
        val userGoldTv = view.findViewById<TextView>(R.id.userGoldTv)
        closeIv = view.findViewById(R.id.closeIv)
        val userMoneyTv = view.findViewById<TextView>(R.id.userMoneyTv)
        closeIv.setOnClickListener(this)
        doubleBtnIv.setOnClickListener(this)
        // An empty did means no doubling: the button gets the plain image, no pulse animation and
        // no doubling text; otherwise it pulses and shows fanbei_text.
        if (TextUtils.isEmpty(did)) {
            doubleBtnLay.clearAnimation()
            doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_default_btn)
            doubleRewardTv.visibility = View.INVISIBLE
        } else {
            val btnAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.dialog_double_btn_anim)
            doubleBtnLay.animation = btnAnim
            doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_double_btn)
            doubleRewardTv.visibility = View.VISIBLE
            doubleRewardTv.text = goldBean?.fanbei_text
        }
        // When the money string is non-empty the amount shown is hongbaoText; otherwise the
        // resource is filled with "1".
        val isEmpty = TextUtils.isEmpty(money)
        if (!isEmpty) {
            val goldText = getString(R.string.dialog_money, hongbaoText + "")
            goldTv.text = Html.fromHtml(goldText)
        } else {
            val goldText = getString(R.string.dialog_money, "1")
            goldTv.text = Html.fromHtml(goldText)
        }
        // A missing bean or missing totals leave these fields blank instead of showing the text
        // "null".
        userGoldTv.text = goldBean?.user_hongbao?.toString() ?: ""
        userMoneyTv.text = getString(R.string.dialog_user_money, goldBean?.user_money?.toString() ?: "")
        // No handle is kept for this delayed post, so GoldUpdateEvent fires even if the dialog is
        // dismissed within the 300 ms.
        ThreadUtils.postDelayed(object : ActionCallback() {
            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                dismissDialog()
                if (!TextUtils.isEmpty(module_type)) {
                    EventBus.getDefault().post(GoldCloseEvent(module_type, true))
                }
            }
            R.id.doubleBtnIv -> {
                // Without a did the button acts exactly like the close icon.
                if (TextUtils.isEmpty(did)) {
                    dismissDialog()
                    if (!TextUtils.isEmpty(module_type)) {
                        EventBus.getDefault().post(GoldCloseEvent(module_type, true))
                    }
                } else {
                    // The video request is made before the dialog is dismissed, and the dismissal
                    // then posts RefreshHomeEvent.
                    requestRewardVideo()
                    EventTracker.getInstance().onEvent(hostActivity, "count_click_lmk_hb_double")
                    dismissDialog()
                }
            }
            else -> {}
        }
    }

    private fun dismissDialog() {
        super.dismissAllowingState(true)
        // Posted on every dismissal from this class, carrying the refreshType from setData, or 0
        // if setData never ran.
        EventBus.getDefault().post(RefreshHomeEvent(true, refreshType))
    }

    private fun requestRewardVideo() {
        // The param carries the fixed type 23001, this class's taskId, the default bind position
        // and the did from setData.
        val param = RewardVideoParam()
        param.type = 23001
        param.taskId = taskId
        param.position = BindPositions.DEFAULT
        param.did = did
        requestRewardVideo(param)
    }

    fun setData(bean: GoldBean, type: Int, module: String?) {
        var did = bean.did
        // A literal "null" string is turned into an empty did, so it takes the no-doubling path in
        // both initView and onClick.
        if ("null" == bean.did) {
            did = ""
        }
        hongbaoText = bean.hongbao.toString() + ""
        money = bean.money.toString() + ""
        this.did = did
        refreshType = type
        goldBean = bean
        module_type = module
    }

    companion object {
        fun newInstance(): NewLmkGoldResultDialogFragment {
            val args = Bundle()
            val fragment = NewLmkGoldResultDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
