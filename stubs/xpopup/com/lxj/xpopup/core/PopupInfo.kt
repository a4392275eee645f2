/* Stand-in for XPopup (com.lxj.xpopup, not served): the options that XPopup.Builder gives a popup. */
package com.lxj.xpopup.core

internal class PopupInfo {
    var dismissOnBackPressed = true
    var dismissOnTouchOutside = true
    var autoOpenSoftInput = false
    var maxWidth = 0
    var maxHeight = 0
}
