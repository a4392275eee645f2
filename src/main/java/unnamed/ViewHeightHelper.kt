/*
 * Sets a view's height by reassigning its layout params, which the view must already have.
 */
package unnamed

import android.view.View

object ViewHeightHelper {

    fun setViewHeight(view: View, heightValue: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = heightValue
        view.layoutParams = layoutParams
    }
}
