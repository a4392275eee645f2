/*
 * Builds small non-cancelable tip dialogs on one shared layout. Subclasses supply the text, the
 * button label and whether the close button shows, and the base fills the views in onCreateView.
 * Each subclass stores its title and options in fields before calling show, because the views read
 * them only when they are created. Clicking either button first dismisses the dialog and then runs
 * the subclass hook, which forwards to a listener where one is set.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R

/**
 * The idiom round's small dialogs (red pack, withdraw reminder, how to play) on one layout: a
 * title, a text, the main button ([onOk]) and the close button ([onClose]); both dismiss.
 */
abstract class RoundTipDialogFragment : DialogFragment() {
    /**
     * Kept only in this instance, not in fragment arguments, so it must be set before show. A
     * dialog rebuilt by the FragmentManager through the no-arg constructor starts with the empty
     * title.
     */
    protected var title = ""
    protected abstract val content: String
    protected abstract val okText: String
    protected open val closable = true

    protected open fun onOk() {}

    protected open fun onClose() {}

    /**
     * Reports whether the fragment is added to a manager, not whether its window is visible.
     */
    fun isShowing(): Boolean = isAdded

    protected fun showOnce(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer_round_tip, container, false).apply {
            // The receiver here resolves to the fragment, so back presses and outside touches do
            // not close the dialog; only the two buttons do.
            isCancelable = false
            findViewById<TextView>(R.id.tipTitleTv).text = title
            findViewById<TextView>(R.id.tipContentTv).text = content
            findViewById<TextView>(R.id.tipOkTv).apply {
                text = okText
                setOnClickListener { dismissAllowingStateLoss(); onOk() }
            }
            findViewById<View>(R.id.tipCloseTv).apply {
                // When the close button is GONE, the OK button is the only way out.
                visibility = if (closable) View.VISIBLE else View.GONE
                setOnClickListener { dismissAllowingStateLoss(); onClose() }
            }
        }
}

/** 闯关红包: open it by a video, or close it. */
class RandomRedPackDialogFragment : RoundTipDialogFragment() {
    interface OnRedPackListener {
        fun onClose()
        fun onOpen()
    }

    private var listener: OnRedPackListener? = null
    private var showVideoIcon = true
    /**
     * This is a getter, so it reads showVideoIcon when onCreateView runs, after showDialog has set
     * it. A plain val would fix the text at construction.
     */
    override val content get() = if (showVideoIcon) "看视频开启红包，领取闯关奖励" else "开启红包，领取闯关奖励"
    override val okText = "开红包"

    fun setOnRedPackListener(listener: OnRedPackListener) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, title: String, showVideoIcon: Boolean) {
        this.title = title
        this.showVideoIcon = showVideoIcon
        showOnce(manager, tag)
    }

    override fun onOk() { listener?.onOpen() }

    override fun onClose() { listener?.onClose() }

    companion object {
        fun newInstance() = RandomRedPackDialogFragment()
    }
}

/** The withdraw reminder at a withdraw level; closing it goes on with the next level. */
class TxTaskDialogFragment : RoundTipDialogFragment() {
    private var onCloseListener: () -> Unit = {}
    override val content = "已闯到提现关卡，完成闯关即可提现"
    override val okText = "继续闯关"
    override val closable get() = showClose

    private var showClose = true

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, showClose: Boolean) {
        title = "提现提醒"
        this.showClose = showClose
        showOnce(manager, tag)
    }

    override fun onOk() = onCloseListener()

    override fun onClose() = onCloseListener()

    companion object {
        fun newInstance() = TxTaskDialogFragment()
    }
}

/** How to play. */
class IdiomGuideDialogFragment : RoundTipDialogFragment() {
    override val content = "点击空格选中它，再点下方的字填入；填满一个成语即完成，完成全部成语进入下一关。点已填的格子可清除。"
    override val okText = "知道了"
    override val closable = false

    override fun show(manager: FragmentManager, tag: String?) {
        title = "玩法说明"
        super.show(manager, tag)
    }

    companion object {
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
