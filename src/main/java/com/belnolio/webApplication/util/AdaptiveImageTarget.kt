/*
 * Glide target that shows a loaded drawable at the given screen width and resizes the ImageView
 * height so the image keeps its aspect ratio.
 */
package com.belnolio.webApplication.util

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AdaptiveImageTarget(
    private val imageView: ImageView,
    private val screenWidth: Int
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val intrinsicWidth = resource.intrinsicWidth
        val intrinsicHeight = resource.intrinsicHeight

        // Drawables with no intrinsic size, which report zero or -1, are skipped, so the view
        // keeps its old image and height and no division by zero occurs.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // 计算适配高度：屏幕宽度 * (原始高度 / 原始宽度)
            val scaledHeight = screenWidth * intrinsicHeight / intrinsicWidth
            // 设置LayoutParams高度
            val layoutParams = imageView.layoutParams
            // Uses integer math: screenWidth 1080 with a 600x400 image gives 1080*400/600 = 720.
            layoutParams.height = scaledHeight
            imageView.layoutParams = layoutParams
            imageView.setImageDrawable(resource)
        }
    }

    /**
     * Called when Glide clears the request; showing the placeholder drops the view's hold on the
     * released drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }
}
