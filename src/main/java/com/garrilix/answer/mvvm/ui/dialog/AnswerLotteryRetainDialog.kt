/*
 * A popup that asks the user to stay, with an ad for non-VIP users and three clickable views.
 * onCreate loads the ad and routes the close, cancel and submit views to onClick. onClick runs
 * submitCallback for submit and cancelCallback for both the close and cancel views, then dismisses
 * the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.common.app.App
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultSupplier

@SuppressLint("ViewConstructor")
class AnswerLotteryRetainDialog(
    context: Context,
    private val cancelCallback: ResultSupplier<Unit>,
    private val submitCallback: ResultSupplier<Unit>,
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Returns early for VIP users; the container context is cast to Activity, so creating the
     * popup from a non-Activity context throws ClassCastException.
     */
    private fun showAd() {
        if (App.isVip()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let { container ->
            AdPresenter.getInstance(container.context as Activity)
                .loadAd(container.context as Activity, container)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_answer_lottery_retain

    /**
     * Each click runs exactly one callback before dismiss; the close and cancel views share the
     * cancel path.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitIv -> submitCallback.invoke()
            R.id.closeIv -> cancelCallback.invoke()
            R.id.cancelIv -> cancelCallback.invoke()
        }
        dismiss()
    }

    /**
     * Listeners are attached only after super.onCreate has inflated the layout; any missing view
     * is skipped by the safe call.
     */
    override fun onCreate() {
        super.onCreate()
        showAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cancelIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitIv)?.setOnClickListener(this)
    }

}
