/* Stand-in for XPopup (com.lxj.xpopup, not served): a confirm popup's cancel button. */
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
