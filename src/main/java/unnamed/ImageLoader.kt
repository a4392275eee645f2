package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes

object ImageLoader {
    fun loadResource(context: Context?, @DrawableRes resId: Int, imageView: ImageView) {
        imageView.setImageResource(resId)
    }
}
