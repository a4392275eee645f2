/*
 * Shows a centered new-user red packet popup that offers a reward video and reports the user's
 * choice through callback, with 0 for close and 1 for video. onCreate loads the countdown length
 * from shared config and wires the close and video buttons. onShow reveals the close button, after
 * 3 seconds when the close-delay flag is on, and starts the auto-reward countdown when the config
 * switch equals 1. The countdown invokes callback(1) once the reward ad is ready and otherwise
 * waits again in 4-tick rounds; onDismiss stops it.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.AppConfigHolder
import unnamed.SpHelper
import unnamed.isActivityAlive

/**
 * 新人红包弹窗
 * @param callback Int 0 代表关闭 ；1 代表点击激励视频
 */
@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(private val activity: Activity, private val userDataBean: AppConfigBean.UserDataBean, private val callback: (Int) -> Unit) :
    BaseCenterPopup(activity) {

    //定时器
    private var countDownTimer: CountDownTimer? = null

    //关闭按钮
    private var closeTv: TextView? = null

    //倒计时
    private var countDownTv: TextView? = null
    /**
     * Seconds left before the automatic reward; filled from config in onCreate and decremented
     * once per tick.
     */
    private var countDownTime = 0
    /**
     * Cleared after a round ends without a ready ad, so later ticks show the in-progress text
     * instead of a second count.
     */
    private var showCountDownText: Boolean = true


    @SuppressLint("SetTextI18n")
    private fun startCountDown(){
        if (!activity.isActivityAlive) return
        if (countDownTimer == null) {
            countDownTv?.visible()
            // With a Long.MAX_VALUE duration the timer runs until cancel() is called here or in
            // onDismiss, so onFinish does nothing.
            countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // CountDownTimer calls onTick right after start, so with nuser_red_time 5 the
                    // text shows 4, 3, 2, 1 and the ad check runs on the fifth tick.
                    countDownTime--
                    when {
                        countDownTime == 0 -> {
                            countDownTv?.text = "奖励发放中..."
                            // With no ready ad the count is reset to 4, so ticks 3, 2 and 1 show
                            // the in-progress text and the next zero checks the ad again.
                            if (!isRewardAdReady()){
                                showCountDownText = false
                                countDownTime = 4
                            }else{
                                callback.invoke(1)
                                cancel()
                                dismiss()
                            }
                        }
                        // Reached when config gave no value above 1 and the count started at 0;
                        // each tick then re-reads the config.
                        countDownTime < 0 ->{
                            initCountDownTime()
                        }
                        !showCountDownText -> {
                            countDownTv?.text = "奖励发放中..."
                        }
                        else -> {
                            countDownTv?.text = "（${countDownTime}秒后自动发送奖励）"
                        }
                    }

                }

                override fun onFinish() {

                }

            }
            countDownTimer?.start()
        }
    }

    private fun initCountDownTime() {
        // Only values above 1 are taken; otherwise countDownTime keeps its current value.
        if (AppConfigHolder.config.userData != null && AppConfigHolder.config.userData.nuser_red_time > 1){
            countDownTime = AppConfigHolder.config.userData.nuser_red_time
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }

    /**
     * 判断激励视频是否准备好
     */
    fun isRewardAdReady(): Boolean {
        return RewardSingleNewPresenter.get(activity).isAdReady()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before onShow starts the timer, so the first tick decrements from the configured
        // value.
        initCountDownTime()
        closeTv = findViewById(R.id.closeTv)
        val watchVideoIv = findViewById<ImageView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownTv = findViewById(R.id.countDownTv)

        closeTv?.setOnClickListener {
            callback.invoke(0)
            dismiss()
        }

        watchVideoIv.setOnClickListener {
            callback.invoke(1)
            dismiss()
        }
        // new_money_text is rendered as HTML; when it is empty the layout's own text stays.
        if (userDataBean.new_money_text.isNotEmpty()){
            coinTv.text = Html.fromHtml(userDataBean.new_money_text,  Html.FROM_HTML_MODE_COMPACT)
        }
        watchVideoIv.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false)
    }

    override fun onShow() {
        super.onShow()
        if (AppManager.getInstance().isCloseDelayEnabled()) {
            // The coroutine outlives dismissal, so the liveness check on Main decides whether the
            // close button is touched after 3 seconds.
            GlobalScope.launch {
                delay(3 * 1000L)
                withContext(Dispatchers.Main) {
                    if (activity.isActivityAlive) {
                        closeTv?.visible()
                    }
                }
            }
        } else {
            closeTv?.visible()
        }
        if (AppConfigHolder.config.userData != null && AppConfigHolder.config.userData.nuserRedSwitch == 1){
            startCountDown()
        }


    }

    override fun onDismiss() {
        super.onDismiss()
        // Nulling the field lets a later onShow build a fresh timer, because startCountDown only
        // creates one when none exists.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
