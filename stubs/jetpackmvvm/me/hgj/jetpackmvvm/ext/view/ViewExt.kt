/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): its view extensions. */
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
