/* Stand-in for XPopup (com.lxj.xpopup, not served): a confirm popup's confirm button. */
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
