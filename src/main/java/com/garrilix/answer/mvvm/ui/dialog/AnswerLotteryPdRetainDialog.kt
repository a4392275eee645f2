/*
 * A popup that asks the user to stay, shown on top of the party-time feature, with an ad for
 * non-VIP users. onCreate loads the ad, wires the close, cancel and submit views to onClick and
 * picks the title text from type. A click runs one callback and then dismisses the popup: both
 * submit and close run submitCallback, and cancel runs cancelCallback.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.common.app.App
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultSupplier

/**
 * type defaults to 0; only the value 1 selects the first title, and any other value selects the
 * two-line title.
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    context: Context,
    val type: Int = 0,
    private val cancelCallback: ResultSupplier<Unit>,
    private val submitCallback: ResultSupplier<Unit>,
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Same VIP check and Activity cast as the other dialogs, so this popup also needs an Activity
     * context.
     */
    private fun showAd() {
        if (App.isVip()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let { container ->
            AdPresenter.getInstance(container.context as Activity)
                .loadAd(container.context as Activity, container)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_answer_lottery_retain_pd

    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitIv -> submitCallback.invoke()
            // The close icon runs submitCallback, the same path as the submit view.
            R.id.closeIv -> submitCallback.invoke()
            R.id.cancelIv -> cancelCallback.invoke()
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        showAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cancelIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitIv)?.setOnClickListener(this)
        // The title is set after the click wiring; a layout without titleTv keeps its default
        // text.
        findViewById<TextView>(R.id.titleTv)?.text = if (type == 1) "派对时间还未结束噢！" else "此时关闭将会视为放弃\n派对时间哦！"
    }

}
