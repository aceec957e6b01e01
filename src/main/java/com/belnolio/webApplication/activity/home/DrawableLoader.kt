/*
 * Loads an image from a URL with Glide into a CustomTarget and hands the result to a callback as a
 * Drawable whose bounds match its intrinsic size, so it is ready to draw. The callback can be
 * called more than once for one request: with the image or error drawable, and again with null
 * when Glide clears the target.
 */
package com.belnolio.webApplication.activity.home

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object DrawableLoader {

    interface NetworkDrawableCallback {
        fun onDrawableReady(drawable: Drawable?)
    }

    fun loadNetworkDrawable(
        context: Context,
        url: String?,
        placeholder: Int = 0,
        error: Int = 0,
        callback: NetworkDrawableCallback
    ) {
        // A null or blank URL reports null at once and starts no Glide request.
        if (url.isNullOrBlank()) {
            callback.onDrawableReady(null)
            return
        }
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // A new Drawable's bounds are empty until set, so without this it would draw
                    // nothing.
                    resource.setBounds(
                        0,
                        0,
                        resource.intrinsicWidth,
                        resource.intrinsicHeight
                    )
                    callback.onDrawableReady(resource)
                }

                // Reached when Glide clears the target, for example when the context's lifecycle
                // ends, so callers must accept null after an earlier ready call.
                override fun onLoadCleared(placeholder: Drawable?) {
                    callback.onDrawableReady(null)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    errorDrawable?.setBounds(
                        0,
                        0,
                        errorDrawable.intrinsicWidth,
                        errorDrawable.intrinsicHeight
                    )
                    // When no error drawable resolves, the callback receives null here.
                    callback.onDrawableReady(errorDrawable)
                }
            })
    }
}
