package com.garrilix.common.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/** Activity helpers. */
object ActivityUtils {
    /** The activity that [view] shows in, or null. */
    fun findActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
