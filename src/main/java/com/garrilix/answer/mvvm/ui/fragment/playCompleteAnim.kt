/*
 * Flies a reward image from the idiom row at the given adapter position to the red-packet icon,
 * then starts the luck-pack animation.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBinding
import com.garrilix.common.utils.AnimUtils

internal fun playCompleteAnim(fragment: AnswerIdiomThousandFragment, imgView: Int) {
    try {
        var mDatabind = fragment.mDatabind as FragmentAnswerIdiomThousandBinding
        var binding: FragmentAnswerIdiomThousandBinding = (mDatabind)
        // imgView is an adapter position. The holder is null when that row is not laid out, and
        // then neither animation plays.
        val animationView = binding.idiomRv.findViewHolderForAdapterPosition(imgView) as BaseViewHolder?
        if (animationView != null) {
            AnimUtils.flyAnim(
                animationView.getView<ImageView>(R.id.animIv),
                binding.txRedPacketIv, fragment.requireActivity(), binding.addGoldAnimLayout, 1
            )
            fragment.showLuckPackAnim()
        }

    } catch (e: Exception) {
        // Any exception, including a failed binding cast, is only printed, so the caller carries
        // on.
        e.printStackTrace()
    }

}
