/* Stand-in for XPopup (com.lxj.xpopup, not served): the builder that gives a popup its options
   and makes confirm popups. Called members only. */
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup private constructor() {

    class Builder(private val context: Context?) {
        private val info = PopupInfo()

        fun dismissOnBackPressed(value: Boolean) = apply { info.dismissOnBackPressed = value }

        fun dismissOnTouchOutside(value: Boolean) = apply { info.dismissOnTouchOutside = value }

        /** On show, the popup's first text field takes the focus and the soft keyboard opens. */
        fun autoOpenSoftInput(value: Boolean) = apply { info.autoOpenSoftInput = value }

        fun maxWidth(width: Int) = apply { info.maxWidth = width }

        fun maxHeight(height: Int) = apply { info.maxHeight = height }

        /** Popups appear at once here: no animation is played. */
        fun popupAnimation(animation: PopupAnimation?) = this

        /** Bottom popups are not dragged here. */
        fun enableDrag(value: Boolean) = this

        /** The window is not resized for a soft keyboard here, so nothing moves. */
        fun moveUpToKeyboard(value: Boolean) = this

        /** Gives the popup this builder's options; show it with its own show(). */
        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = info
            return popupView
        }

        /**
         * A confirm popup: title, content and two buttons. Empty texts keep the layout's own. With
         * bindLayoutId 0 it builds a plain layout itself; a given layout supplies the views with the
         * ids tvTitle, tvContent, tvCancel and tvConfirm (any may be missing).
         */
        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            isHideCancel: Boolean,
            bindLayoutId: Int
        ): ConfirmPopupView {
            val popup = ConfirmPopupView(
                context, bindLayoutId, title, content, cancelBtnText, confirmBtnText,
                confirmListener, cancelListener, isHideCancel
            )
            popup.popupInfo = info
            return popup
        }
    }
}
