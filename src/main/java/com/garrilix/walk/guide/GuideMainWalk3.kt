/*
 * Builds a guide layer whose image shows a bitmap snapshot of targetView and passes taps on that
 * image to callback. When the image is attached to a window while the layer is shown, the target
 * is made visible just long enough to be drawn into a bitmap. It is then set invisible, so only
 * the copy appears. Layer placement comes from constant offsets.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk3(val targetView: View) : Component {
    /**
     * Stays null until getView inflates the layer.
     */
    private var imageView: ImageView? = null
    var callback = {}

    override fun getXOffset() = -62

    override fun getYOffset() = 0

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_3, null)
        imageView = view.findViewById(R.id.guide_content_3)
        // Shows a snapshot of the target view in the guide image once it is attached
        imageView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Skips the snapshot unless the layer and all its ancestors are visible.
                if (!view.isShown) return
                imageView?.let { image ->
                    targetView.visibility = View.VISIBLE
                    // drawToBitmap needs targetView to be laid out already, or it throws.
                    image.setImageBitmap(targetView.drawToBitmap())
                    targetView.visibility = View.INVISIBLE
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        })
        imageView?.setOnClickListener { callback() }
        return view
    }

    override fun getAnchor() = 3

    override fun getFitPosition() = 16
}
