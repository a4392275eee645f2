package unnamed

import android.view.View

/**
 * A binding's click listener: hands each click to [listener] with the id of the view's callback.
 */
class BindingCallback(private val listener: ClickListener, private val sourceId: Int) : View.OnClickListener {

    interface ClickListener {
        fun onClick(sourceId: Int, view: View)
    }

    override fun onClick(view: View) = listener.onClick(sourceId, view)
}
