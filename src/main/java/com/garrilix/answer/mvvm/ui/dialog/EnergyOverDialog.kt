/*
 * Shows a centered popup when energy runs out, offering a reward video to earn more. onCreate
 * registers the dialog on the default EventBus and attaches the click handler to the bound layout.
 * The watch-video button starts a reward video tagged with the ENERGY position. When a
 * WithdrawEvent with that same position later arrives on the main thread, the freeEnergyListener
 * callback runs.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogEnergyOverBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.BindPositions
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.utils.AppStateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ResultSupplier

/**
 * 体力值不足弹框
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    mActivity: Activity,
    private val freeEnergyListener: ResultSupplier<Unit>,
) :
    BaseCenterPopup(mActivity) {


    /**
     * Null until onCreate binds the inflated popup view; every access uses ?. so earlier calls do
     * nothing.
     */
    private var binding: DialogEnergyOverBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_energy_over
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergyRewardEvent(event: WithdrawEvent?) {
        // A null event, or one tagged with any other position, is ignored, so only ENERGY rewards
        // reach the listener.
        if (event != null && event.position == BindPositions.ENERGY) {
            freeEnergyListener.invoke()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // EventBus throws if an already-registered subscriber registers again, so this check lets
        // onCreate run more than once without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = EnergyOverClickHandler()

    }

    inner class EnergyOverClickHandler {
        fun onClose() {
            dismiss()
        }

        /**
         * The ENERGY position set here is the same one onEnergyRewardEvent filters on.
         */
        fun onWatchVideo() {
            // Rapid repeat taps return here before a second video request is built.
            if (!AppStateUtils.isClickable()) return
            val param = RewardVideoParam()
            param.taskId = ""
            param.did = ""
            param.position = BindPositions.ENERGY
            param.type = 1006
            showRewardVideo(param)
        }
    }
}
