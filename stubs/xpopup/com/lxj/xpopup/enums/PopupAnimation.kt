/* Stand-in for XPopup (com.lxj.xpopup, not served): the popup animations that callers name. */
package com.lxj.xpopup.enums

enum class PopupAnimation {
    TranslateFromBottom
}
