package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object ImageLoader {
    fun loadResource(context: Context?, @DrawableRes resId: Int, imageView: ImageView) {
        imageView.setImageResource(resId)
    }

    /** Loads the image at [url] into [imageView]; a null or empty url leaves it as it is. */
    fun loadUrl(context: Context?, url: String?, imageView: ImageView) {
        if (!url.isNullOrEmpty()) Glide.with(imageView).load(url).into(imageView)
    }
}
