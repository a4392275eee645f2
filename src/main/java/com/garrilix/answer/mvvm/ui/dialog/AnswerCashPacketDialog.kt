/*
 * Shows the gold that a level's red pack paid in a centred popup that reuses the round-tip layout,
 * and calls the caller back once the popup has closed.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.RedPackageBean
import com.lxj.xpopup.core.CenterPopupView

/** The level red pack's reward; [onDismiss] runs once it closes. */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    private val bean: RedPackageBean,
    private val afterDismiss: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_round_tip

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.tipTitleTv).text = "闯关红包"
        popupImplView.findViewById<TextView>(R.id.tipContentTv).text = "恭喜获得${bean.gold}金币"
        popupImplView.findViewById<TextView>(R.id.tipOkTv).apply {
            text = "继续闯关"
            // Both buttons only dismiss the popup, so every close they cause ends in onDismiss.
            setOnClickListener { dismiss() }
        }
        popupImplView.findViewById<View>(R.id.tipCloseTv).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the popup's own dismiss handling, once for each close and whatever caused it,
        // so the caller's next step waits until the popup is gone.
        afterDismiss()
    }
}
