/*
 * Shows a centred popup built from an AnswerBackBean.Outres and reports the user's choice as a
 * string through the callback. The value of p decides which buttons are visible and what each one
 * sends. Both cancel controls send "finish". The submit icon sends "qcj", "ksp" or "qqd" for p 2,
 * 3 or 4. The notify icon sends "txw" for p 5. When p is 5, the time written around the first
 * colon of the title counts down once per second. The timer is cancelled in onDismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.AnswerBackBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DateFormatUtil
import unnamed.EventTracker
import unnamed.ValueCallback

@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: ValueCallback<String, Unit>
) : BaseCenterPopup(activity) {

    private var countDownTimer: CountDownTimer? = null// 定时器


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            //关闭弹窗
            dismiss()
        }

        //设置标题
        dataBean.tip_obj.title_msg?.let { titleMsg ->
            if (titleMsg.isNotEmpty()) {
                val titleTv = findViewById<TextView>(R.id.titleTv)
                // For p 5 the title is expected to hold a two-digit mm:ss time around its first
                // colon. That time is parsed and then counted down.
                if (dataBean.p == 5) {//倒计时
                    try {
                        titleMsg.indexOf(":").let { index ->
                            val timeStr = titleMsg.substring(index - 2, index + 3)
                            val timeParts = timeStr.split(":")
                            val seconds = if(timeParts.size>1){
                                timeParts[0].toInt() * 60 + timeParts[1].toInt()
                            }else{
                                timeParts[0].toInt()
                            }
                            startCountDown(timeStr,seconds,titleMsg,titleTv)
                        }
                    } catch (e: Exception) {
                        // Reached when there is no colon (indexOf gives -1, so substring(-3, 2)
                        // throws), when the colon is too close to either end, or when the parts
                        // are not numbers. The title is then shown as static HTML.
                        titleTv?.text = Html.fromHtml(titleMsg, Html.FROM_HTML_MODE_COMPACT)
                    }

                } else {
                    titleTv?.text = Html.fromHtml(titleMsg, Html.FROM_HTML_MODE_COMPACT)
                }

            }
        }

        // The subtitle is hidden when title_msg_sub is null or empty, and shown as HTML otherwise.
        findViewById<TextView>(R.id.desTv).apply {

            dataBean.tip_obj.title_msg_sub?.let {
                if (it.isNotEmpty()) {
                    this.visible()
                    text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
                }else{
                    this.gone()
                }
            }?:this.gone()

        }

        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
        val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)
        val cancelBtnTv= findViewById<TextView>(R.id.cancelBtnTv)
        // cancelBtnTv is visible only for p 5, and cancelBtnIv only for the other values, so
        // exactly one of these two finish paths is visible at a time.
        cancelBtnTv.setOnClickListener {
            callback.invoke("finish")
            dismiss()
        }

        cancelBtnIv.setOnClickListener {
            //退出
            callback.invoke("finish")

            dismiss()
        }
        submitBtnIv.setOnClickListener {
            // For any p other than 2, 3 or 4, the submit icon sends nothing to the callback. It
            // still tracks the click and dismisses the popup.
            when (dataBean.p) {
                2 -> callback.invoke("qcj")
                3 -> callback.invoke("ksp")
                4 -> callback.invoke("qqd")
            }

            EventTracker.getInstance().trackEvent(activity, "cganswer_continue_click")
            dismiss()
        }
        openNotifyIv.setOnClickListener {
            //开启通知
            if (dataBean.p == 5) {
                callback.invoke("txw")
            }
            dismiss()
        }



        // Every branch sets all four controls. This keeps the layout consistent for each p, and
        // any unlisted value uses the al_btn_jxcg image.
        when (dataBean.p) {
            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                openNotifyIv.visible()
                cancelBtnTv.visible()
            }

            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
        }
    }

    /**
     * The timer is cancelled so that ticks stop writing into the title after the popup is gone.
     * Setting it to null lets startCountDown build a new one later.
     */
    override fun onDismiss() {
        countDownTimer?.cancel()
        countDownTimer=null
        super.onDismiss()
    }

    private fun startCountDown(
        timeStr: String,
        seconds: Int,
        msg: String,
        view: TextView?
    ) {
        // This keeps a second onCreate from starting a parallel timer on the same title.
        if (countDownTimer != null) {
            return
        }
        // seconds * 1000L is computed as a Long, and the timer ticks every 1000 ms. For example,
        // 330 seconds gives 330000 ms.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                    view?.let {
                        // The replacement always runs on the original msg against the original
                        // timeStr, so each tick rewrites the full title. The remaining time is
                        // truncated to whole seconds, so 329600 ms shows as 329 formatted by
                        // formatSeconds.
                        val spannedTxt = Html.fromHtml(
                            msg.replace(timeStr, DateFormatUtil.formatSeconds(millisUntilFinished / 1000)), Html.FROM_HTML_MODE_COMPACT
                        )
                        view.setText(spannedTxt)
                    }
            }

            override fun onFinish() {
                    // The finish text is fixed at "00:00" rather than formatted, so the last
                    // tick's value is overwritten.
                    val finishedTxt = msg.replace(timeStr, "00:00")
                    view?.let {
                        val spannedTxt = Html.fromHtml(
                            finishedTxt, Html.FROM_HTML_MODE_COMPACT
                        )
                        view.setText(spannedTxt)
                    }
            }

        }
        countDownTimer?.start()

    }

}
