package unnamed

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.garrilix.common.R
import com.garrilix.common.utils.ActivityUtils

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("visibleGone")
    fun setVisibleGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onSingleClick(
        isShareSingleClick: Boolean?,
        view: View,
        singleClickInterval: Long?,
        listener: OneArgFunction<in View, Unit>
    ) {
        // Shared mode keeps the timestamp on the window's decor view, so all shared views throttle
        // together. Without an activity it falls back to the view itself. Data binding passes null
        // for an attribute that a layout leaves out, and null takes the defaults: shared, 800 ms.
        val realTarget = if (isShareSingleClick != false) {
            // 获取窗口context对象的根布局的点击
            ActivityUtils.findActivity(view)?.window?.decorView ?: view
        } else {
            // 仅当前布局的点击
            view
        }
        val lastSingleClickMillis: Long =
            (realTarget.getTag(R.id.single_click_tag_last_single_click_millis) as? Long)
                ?: 0L
        // With interval 800 and the last click at 1000, a click at 1500 is dropped and one at 1800
        // passes. A missing tag reads as 0, so the first click passes.
        if (SystemClock.uptimeMillis() - lastSingleClickMillis >= (singleClickInterval ?: 800L)) {
            realTarget.setTag(
                R.id.single_click_tag_last_single_click_millis,
                SystemClock.uptimeMillis()
            )
            listener(view)
        }
    }

    @JvmStatic
    @BindingAdapter(
        "singleClickInterval",
        "isShareSingleClick",
        "onSingleClick",
        requireAll = false
    )
    fun View.setSingleClick(
        singleClickInterval: Long? = 800L,
        isShareSingleClick: Boolean? = true,
        listener: OneArgFunction<in View, Unit>
    ) {
        setOnClickListener {
            onSingleClick(isShareSingleClick, this, singleClickInterval, listener)
        }
    }

}

/** Clicks on this view, one at most each 800 ms across the window. */
fun View.setSingleClick(listener: (View) -> Unit) = with(BindingAdapters) { setSingleClick(listener = listener) }
