/*
 * Data-binding adapters that set ImageView content: the loadImg attribute loads through Glide, and
 * the loadLocalImage attribute sets a drawable resource.
 */
package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.garrilix.common.helper.ImageOptionsHelper

/**
 * 加载图片
 */
@BindingAdapter(requireAll = true, value = ["loadImg"])
fun loadImage(view: ImageView, url: Any?) {
    // The value goes to Glide untyped, with the shared request options applied.
    Glide.with(view).load(url).apply(ImageOptionsHelper.getRequestOptions()).into(view)
}

@BindingAdapter("loadLocalImage")
fun setLocalImage(imageView: ImageView, @DrawableRes resourceId: Int) {
    imageView.setImageResource(resourceId)
}
