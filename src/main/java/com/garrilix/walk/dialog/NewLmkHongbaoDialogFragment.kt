/*
 * Shows a dialog with a pulsing button that requests a reward video for a task, plus a close icon.
 * Callers create it with newInstance and open it through showDialog, which stores the task id and
 * position used later by the video request. Closing posts GoldCloseEvent with a false flag. The
 * dismissal happens at once, or 1.5 s later when the wrong-click switch is 1 and its state is 111.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback
import unnamed.EventTracker
import unnamed.Logger
import unnamed.AppConfigHolder
import unnamed.ThreadUtils
import unnamed.WrongClickConfig

/**
 * 自定义弹框
 */
class NewLmkHongbaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var taskId: String? = null
    private var position = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_lmk_hong_bao
    }

    override fun initView(view: View) {
        logTag = "NewLmkHongbaoDialogFragment"
        val btnLay = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById(R.id.closeIv)
        closeIv.setOnClickListener(this)
        btnLay.setOnClickListener(this)
        btnLay.visibility = View.VISIBLE
        val btnAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.dialog_double_btn_anim)
        btnLay.animation = btnAnim
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                if (AppConfigHolder.config.xxlWrongClickSwitch == 1) {
                    if (WrongClickConfig.currentState() == 111) {
                        // Dismissal is deferred by 1500 ms; the labeled this reaches the fragment
                        // from inside the ActionCallback.
                        ThreadUtils.postDelayed(object : ActionCallback() {
                            override fun run() {
                                dismissFragment(this@NewLmkHongbaoDialogFragment)
                            }
                        }, 1500L)
                    } else {
                        dismissDialog()
                    }
                } else {
                    dismissDialog()
                }
                // Posted at once on every close path, so in the delayed case it arrives about 1.5
                // s before the dialog disappears.
                EventBus.getDefault()
                    .post(GoldCloseEvent("零门槛红包领取", false))
            }
            R.id.btnLay -> {
                // Uses the taskId and position stored by showDialog; the button then dismisses the
                // dialog and logs a click.
                requestRewardVideo()
                dismissDialog()
                EventTracker.getInstance()
                    .onEvent(
                        hostActivity,
                        "homepg_flowhbopen_click"
                    )
            }
            else -> {}
        }
    }

    private fun dismissDialog() {
        super.dismissAllowingState(true)
    }

    private fun requestRewardVideo() {
        val param = RewardVideoParam()
        param.type = 23000
        param.taskId = taskId
        param.position = position
        requestRewardVideo(param)
    }

    fun showDialog(manager: FragmentManager?, tag: String?, taskId: String?, position: Int) {
        this.taskId = taskId
        this.position = position
        Logger.debug(logTag, "taskId = $taskId")
        // A null manager throws here, and module_type is assigned only after show has been called.
        super.show(manager!!, tag)
        module_type = "零门槛红包弹窗"
    }

    companion object {
        fun newInstance(): NewLmkHongbaoDialogFragment {
            val args = Bundle()
            val fragment = NewLmkHongbaoDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Lets the delayed callback reach the private dismissDialog through a companion helper.
         */
        private fun dismissFragment(fragment: NewLmkHongbaoDialogFragment) {
            fragment.dismissDialog()
        }
    }
}
