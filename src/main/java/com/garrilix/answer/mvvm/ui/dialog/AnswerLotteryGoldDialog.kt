/*
 * Shows the prize won in a lottery draw as a centered popup. The layout and its contents depend on
 * dataBean.jp_pos. onCreate first loads an ad for non-VIP users. It then sets this class as click
 * listener for the close, submit and double views, and shows or hides the double option from
 * is_double. Finally it fills the icon, title, description, button label and count for the drawn
 * prize. Each click runs at most one of the three callbacks and then dismisses. getImplLayoutId
 * and onCreate must agree: values 3 and 5 use the red layout, whose money views are filled here,
 * and all other values use the gold layout.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.common.app.App
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.utils.DeviceUtil
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DpUtils
import unnamed.ResultSupplier
import unnamed.SpHelper

/**
 * The popup is only built from code with its data and callbacks, so the lint warning about missing
 * standard View constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryGoldDialog(
    context: Context,
    val dataBean: AnswerLotteryResultBean,
    private val submitCallback: ResultSupplier<Unit>,
    private val cancelCallback: ResultSupplier<Unit>,
    private val doubleCallback: ResultSupplier<Unit>,
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Skipped for VIP users; otherwise the ad container found in the inflated layout is handed to
     * AdPresenter. The container's context is cast to Activity, so the popup must be created with
     * an Activity context or the cast throws ClassCastException; if the layout lacks
     * adContainerFly nothing is loaded.
     */
    private fun showAd() {
        if (App.isVip()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let { container ->
            AdPresenter.getInstance(container.context as Activity)
                .loadAd(container.context as Activity, container)
        }
    }

    /**
     * Read by the popup base class when inflating; jp_pos 3 and 5 pick the red layout and every
     * other value, including unknown ones, picks the gold layout, so jp_pos 4 gives gold.
     */
    override fun getImplLayoutId() = if (dataBean.jp_pos == 3 || dataBean.jp_pos == 5) {
        R.layout.dialog_answer_lottery_red
    } else {
        R.layout.dialog_answer_lottery_gold
    }

    /**
     * Caps the popup at screen width minus 40dp, so on a 1080px screen at density 3 the limit is
     * 1080 - 120 = 960px.
     */
    override fun getMaxWidth() = DeviceUtil.getScreenWidth(context) - DpUtils.dp2px(40)

    /**
     * Only the three views wired in onCreate reach here; the matching callback runs before
     * dismiss, so it executes while the popup is still showing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> cancelCallback.invoke()
            R.id.submitTv -> submitCallback.invoke()
            R.id.doubleTv -> doubleCallback.invoke()
        }
        dismiss()
    }


    /**
     * Runs after the chosen layout is inflated; every lookup uses a safe call because the gold and
     * red layouts hold different views, and views missing from the inflated one are simply
     * skipped.
     */
    override fun onCreate() {
        super.onCreate()
        showAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<View>(R.id.doubleTv)?.setOnClickListener(this)
        // TextUtils.equals tolerates null, so a null is_double or any value other than the string
        // "1" hides both the double button and its divider line.
        findViewById<View>(R.id.doubleTv)?.visibility = if (TextUtils.equals(dataBean.is_double, "1")) View.VISIBLE else View.GONE
        findViewById<View>(R.id.doubleLine)?.visibility = if (TextUtils.equals(dataBean.is_double, "1")) View.VISIBLE else View.GONE
        // A jp_pos outside 1 to 8 matches no branch and leaves the layout's default icon and texts
        // unchanged.
        when (dataBean.jp_pos) {
            1 -> {
                //快速过关X10
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_box)
                findViewById<TextView>(R.id.awardTitleTv)?.apply {
                    visibility = View.VISIBLE
                    text = "快速过关X10"
                }
                findViewById<TextView>(R.id.awardDesTv)?.apply {
                    visibility = View.VISIBLE
                    text = "每使用1次，系统会自动帮您填写正确答案"
                }
                findViewById<TextView>(R.id.submitTv)?.apply {
                    // The label depends on the stored flag KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE:
                    // when it is unset or false the second label is shown, and once true the first
                    // label, shared with the other prizes, is used.
                    text = if (SpHelper.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) "开心收下" else "立即使用"
                }
                // This prize shows no count, so the count view stays hidden.
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.GONE
            }

            2 -> {
                //时间加速包
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_box_time)
                findViewById<TextView>(R.id.awardTitleTv)?.apply {
                    visibility = View.VISIBLE
                    text = "时间加速包"
                }
                findViewById<TextView>(R.id.awardDesTv)?.apply {
                    visibility = View.VISIBLE
                    text = "时间加速包可以加速系统能量恢复的时间哦"
                }
                findViewById<TextView>(R.id.submitTv)?.apply {
                    text = "开心收下"
                }
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.GONE
            }

            // Red layout: jp_data.gold is formatted into the answer_lottery_money resource and
            // parsed as HTML so markup in that string styles the amount;
            // Html.FROM_HTML_MODE_COMPACT requires API level 24.
            3 -> {
                //红包
                findViewById<TextView>(R.id.moneyTv)?.text =
                    Html.fromHtml(
                        context.getString(
                            R.string.answer_lottery_money,
                            dataBean.jp_data.gold
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                // user_money is inserted as given with no rounding, so a balance of 1.5 appears as
                // 1.5 before the currency unit.
                findViewById<TextView>(R.id.userRedTv)?.text =
                    "账户余额：${dataBean.jp_data.user_money}元"
                findViewById<TextView>(R.id.levelTxTv)?.text = dataBean.jp_data.withdraw_tips
            }

            // Fills the same three views exactly as value 3 does; both values inflate the red
            // layout.
            5 -> {
                findViewById<TextView>(R.id.moneyTv)?.text = Html.fromHtml(
                    context.getString(
                        R.string.answer_lottery_money,
                        dataBean.jp_data.gold
                    ), Html.FROM_HTML_MODE_COMPACT
                )
                findViewById<TextView>(R.id.userRedTv)?.text =
                    "账户余额：${dataBean.jp_data.user_money}元"
                findViewById<TextView>(R.id.levelTxTv)?.text = dataBean.jp_data.withdraw_tips
            }

            // Energy prizes 4, 6 and 8 share one icon and hide title and description, differing
            // only in the count text: 4 shows +1, 8 shows +5 and 6 shows +10.
            4 -> {
                //增加1点能量
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_energy)
                findViewById<TextView>(R.id.awardTitleTv)?.apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.awardDesTv)?.apply {
                    visibility = View.GONE

                }
                findViewById<TextView>(R.id.submitTv)?.apply {
                    text = "开心收下"
                }
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.awardNumIv)?.text = "+1"
            }

            6 -> {
                //增加10点能量
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_energy)
                findViewById<TextView>(R.id.awardTitleTv)?.apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.awardDesTv)?.apply {
                    visibility = View.GONE

                }
                findViewById<TextView>(R.id.submitTv)?.apply {
                    text = "开心收下"
                }
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.awardNumIv)?.text = "+10"
            }

            // Unlike the energy prizes this one hides the count and shows title, description and
            // an entry label on the button instead.
            7 -> {
                //派对时间
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_pdsj)
                findViewById<TextView>(R.id.awardTitleTv)?.apply {
                    visibility = View.VISIBLE
                    text = "派对时间60S"
                }
                findViewById<TextView>(R.id.awardDesTv)?.apply {
                    visibility = View.VISIBLE
                    text = "派对时间内可不受能量限制，不限次闯关哦！"
                }
                findViewById<TextView>(R.id.submitTv)?.apply {
                    text = "立即进入"
                }
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.GONE
            }

            8 -> {
                //增加5点能量
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_energy)
                findViewById<TextView>(R.id.awardTitleTv)?.apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.awardDesTv)?.apply {
                    visibility = View.GONE

                }
                findViewById<TextView>(R.id.submitTv)?.apply {
                    text = "开心收下"
                }
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.awardNumIv)?.text = "+5"
            }
        }
    }

}
