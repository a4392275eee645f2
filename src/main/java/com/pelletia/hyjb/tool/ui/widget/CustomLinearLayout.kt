/*
 * A LinearLayout that passes only the bottom system-window inset on to the parent class. Both the
 * legacy fitSystemWindows path and the WindowInsets path zero the left, top and right insets
 * before calling super, so only the bottom edge is fitted.
 */
package com.pelletia.hyjb.tool.ui.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.annotation.RequiresApi

class CustomLinearLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    // Keeps only the bottom system inset; left, top and right are cleared
    @Deprecated("Deprecated in Java")
    override fun fitSystemWindows(insets: Rect): Boolean {
        // Below KITKAT the Rect is passed through unchanged, so all four sides are fitted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0
            insets.top = 0
            insets.right = 0
        }
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        var insets = insets
        // replaceSystemWindowInsets returns a new WindowInsets, so the replaced copy is what
        // reaches super. The framework calls this method only from KITKAT_WATCH on, so the check
        // always holds when it runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets = super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0, 0, 0,
                    insets.systemWindowInsetBottom
                )
            )
        }
        return insets
    }
}
