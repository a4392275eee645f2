/*
 * Shows a centred popup with the withdrawal amount taken from withdraMsg and the number of levels
 * left before withdrawal. If the user is logged in, the close icon appears after a 3 second delay;
 * otherwise it appears as soon as the popup is shown. Dismissing the popup, by either button or
 * otherwise, runs dismissBack after the base dismissal.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.bean.ccy.IdiomCGInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.isActivityAlive

@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(
    val activity: Activity,
    val dataBean: IdiomCGInfoBean.IdiomLevel,
    private val dismissBack: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_tx_level
    }

    override fun onCreate() {
        super.onCreate()

        dataBean.withdraMsg?.let {
            if (it.length > 2) {
                //几元提现
                findViewById<TextView>(R.id.moneyTv)?.apply {
                    // The amount is the text from index 2 up to the first "元", so a "元" must
                    // follow index 2. For example, "ab5元" gives "5".
                    val money = it.substring(2, it.indexOf("元"))
                    text = Html.fromHtml(
                        activity.getString(R.string.answer_level_dialog_money, money),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }

            }
        }
        //几关后可提现
        findViewById<TextView>(R.id.nextLevelTv).apply {
            // The count includes the current level. For example, gkNum 10 and currentGk 4 give 10
            // - 3 = 7.
            text = "${dataBean.gkNum - (dataBean.currentGk - 1)}关后可提现"
        }
        findViewById<ImageView>(R.id.submitBtnIv).setOnClickListener {

            dismiss()
        }
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {

            //关闭弹窗
            dismiss()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        if (AppStateUtils.isLoggedIn()) {
            // The delay runs off the main thread. The view change is made on Main, and only if the
            // activity is still alive.
            GlobalScope.launch {
                delay(3 * 1000)
                withContext(Dispatchers.Main) {
                    if (activity.isActivityAlive) {
                        findViewById<ImageView>(R.id.closeIv)?.visible()
                    }
                }
            }
        }else{
            findViewById<ImageView>(R.id.closeIv)?.visible()
        }

    }

    override fun onDismiss() {
        // The base dismissal runs first, and dismissBack is invoked afterwards.
        super<BaseCenterPopup>.onDismiss()
        dismissBack.invoke()
    }

}
