/*
 * Shows a settings popup with a background music switch and an activity rules entry. The music
 * setting is kept in SpHelper under "KEY_OPEN_BG_MUSIC" and defaults to on. onCreate reads it to
 * draw the switch, and each click flips it and calls MusicListener with the new state. The rules
 * entry takes a link from the view model's home data and opens WebActivity with it, or shows a
 * toast when there is no link.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSetupBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class SetupDialog(
    activity: Activity,
    private val listener: MusicListener,
    private val viewModel: AnswerHomeViewModel
) : CenterPopupView(activity) {

    private var binding: DialogSetupBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_setup

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setClickHandler(SetupClickHandler())
            // The default of true means the switch shows on until the key has been written.
            val isOn = SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true)
            it.setMusicOn(isOn)
        }
    }

    /**
     * The caller implements this. Exactly one of these methods runs per toggle, matching the newly
     * saved value.
     */
    interface MusicListener {
        fun onMusicOn()
        fun onMusicOff()
    }

    inner class SetupClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onMusicClick() {
            binding?.let {
                // The stored value, not the drawn switch, is what gets flipped. For example, a
                // stored true draws the switch off, saves false and calls onMusicOff.
                var oldSetting = SpHelper.getBoolean("KEY_OPEN_BG_MUSIC", true)
                it.setMusicOn(!oldSetting)
                val newSetting = !oldSetting
                SpHelper.putBoolean("KEY_OPEN_BG_MUSIC", newSetting)
                if (newSetting) {
                    listener.onMusicOn()
                } else {
                    listener.onMusicOff()
                }
            }
        }

        fun onRulesClick() {
            // The popup is dismissed before the link is checked, so it closes even when only the
            // toast follows.
            dismiss()
            val link = viewModel.homeResult.value?.data?.ctivity_rules_link
            // TextUtils.isEmpty treats null and "" alike, so a missing ctivity_rules_link goes to
            // the toast branch.
            if (!TextUtils.isEmpty(link)) {
                val intent = Intent(context, WebActivity::class.java)
                // The link goes under "web_url", with "web_titlebar_bg_is_alpha" set to true.
                intent.putExtras(
                    bundleOf(
                        "web_url" to link,
                        "web_titlebar_bg_is_alpha" to true
                    )
                )
                context.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }

    }

}
