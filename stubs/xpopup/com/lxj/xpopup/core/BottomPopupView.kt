/* Stand-in for XPopup (com.lxj.xpopup, not served): a popup whose content spans the bottom of the
   screen. */
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class BottomPopupView(context: Context?) : BasePopupView(context) {
    init {
        contentGravity = Gravity.BOTTOM
    }
}
