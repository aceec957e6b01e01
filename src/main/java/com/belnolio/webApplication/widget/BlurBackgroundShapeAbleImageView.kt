/*
 * An image view that shows a remote image in front and a blurred, view-sized copy of the same
 * bitmap as its background. Each load picks one of three paths: a placeholder, a GIF with no blur,
 * or a bitmap whose ready callback blurs a copy on the IO dispatcher. The blurred copy is then
 * center-cropped to the view's size off the main thread and set as the background on the main
 * thread, waiting for a layout first if the view has no size yet. blurJob and foregroundTarget
 * track the latest work, so a new call, a cleared load or detaching from the window can stop it.
 */
package com.belnolio.webApplication.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnNextLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.belnolio.webApplication.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BlurUtils
import java.util.Locale
import kotlin.math.max

class BlurBackgroundShapeAbleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the latest blur or crop coroutine; each stage overwrites it, so a cancel reaches only
     * the stage that is running now.
     */
    private var blurJob: Job? = null
    /**
     * Target of the last non-GIF bitmap load, cleared on the next call so its callbacks no longer
     * apply; placeholder and GIF loads do not set it.
     */
    private var foregroundTarget: CustomTarget<Bitmap>? = null
    fun setImageWithBlurBackground(imageUrl: String?, noUrlHide: Boolean) {
        // With noUrlHide, a null or empty URL hides the view and stops any pending blur instead of
        // showing the placeholder; a later URL shows it again.
        if (noUrlHide && imageUrl.isNullOrEmpty()) {
            blurJob?.cancel()
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            setImageWithBlurBackground(imageUrl)
        }
    }
    fun setImageWithBlurBackground(imageUrl: String?) {
        // Cancel any earlier load and blur so a slow previous image cannot replace this one.
        blurJob?.cancel()
        foregroundTarget?.let { Glide.with(this).clear(it) }

        // 设置前景图
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            Glide.with(this.context).asBitmap().load(R.drawable.ic_load).dontAnimate().centerCrop().into(this)
        }else if (imageUrl.uppercase(Locale.getDefault()).endsWith(".GIF")) {
            Glide.with(this)
                .asGif()
                .load(imageUrl)
                .error(R.drawable.ic_load)
                .placeholder(R.drawable.ic_load)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(this)
        } else {
            // 使用 Glide 加载前景图
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .error(R.drawable.ic_load)
                .placeholder(R.drawable.ic_load)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Bitmap>() {
                    // Glide calls this on the main thread, so the foreground can be set at once
                    // before the blur moves to the IO dispatcher.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 将资源绘制到当前ImageView
                        setImageBitmap(resource)

                        // 在子线程中进行模糊处理
                        blurJob = CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // 对 Bitmap 进行模糊处理
                                val blurredBitmap = BlurUtils.blurBitmap(context, resource.copy(Bitmap.Config.ARGB_4444, true))
                                // 切换到主线程设置背景
                                withContext(Dispatchers.Main) { applyBlurredBackgroundCenterCrop(blurredBitmap) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Runs when Glide clears this target, for example through the clear at the top
                    // of the next call, so an old blur cannot land and the old background is
                    // dropped.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        blurJob?.cancel()
                        background = null
                    }
                }).also { foregroundTarget = it }
        }
    }

    private fun applyBlurredBackgroundCenterCrop(blurredBitmap: Bitmap) {
        val vw = width
        val vh = height
        // Without a measured size there is nothing to crop to, so retry after the next layout.
        if (vw <= 0 || vh <= 0) {
            // doOnNextLayout fires once, after the next layout, when width and height are set.
            doOnNextLayout { applyBlurredBackgroundCenterCrop(blurredBitmap) }
            return
        }

        // vw and vh are read on the main thread before the switch, so the crop uses the size the
        // view has at this moment.
        blurJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val scaled = centerCropBitmap(blurredBitmap, vw, vh)
                // 若 crop 产生了新 Bitmap 且原模糊图不再需要，立即回收，避免占用大量内存
                if (scaled !== blurredBitmap && !blurredBitmap.isRecycled) {
                    blurredBitmap.recycle()
                }
                withContext(Dispatchers.Main) {
                    background = android.graphics.drawable.BitmapDrawable(resources, scaled)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Scales src up or down until it covers targetW by targetH, then cuts the centered window.
     * Example: a 200x100 source with a 300x300 target scales by max(1.5, 3) = 3 to 600x300, then
     * crops at left 150, top 0, to 300x300.
     */
    private fun centerCropBitmap(src: Bitmap, targetW: Int, targetH: Int): Bitmap {
        if (targetW <= 0 || targetH <= 0) return src
        val srcW = src.width
        val srcH = src.height
        if (srcW <= 0 || srcH <= 0) return src

        val scale = max(targetW / srcW.toFloat(), targetH / srcH.toFloat())
        val scaledW = (srcW * scale).toInt().coerceAtLeast(1)
        val scaledH = (srcH * scale).toInt().coerceAtLeast(1)

        val scaledBitmap = if (scaledW != srcW || scaledH != srcH) {
            Bitmap.createScaledBitmap(src, scaledW, scaledH, true)
        } else {
            src
        }

        // Half the overflow on each side centers the window; when the scale is exact the offset is
        // 0.
        val left = ((scaledW - targetW) / 2).coerceAtLeast(0)
        val top = ((scaledH - targetH) / 2).coerceAtLeast(0)
        val width = targetW.coerceAtMost(scaledBitmap.width - left)
        val height = targetH.coerceAtMost(scaledBitmap.height - top)

        return when {
            // A window with no area falls back to the scaled bitmap instead of failing in
            // createBitmap.
            width <= 0 || height <= 0 -> scaledBitmap
            left == 0 && top == 0 && width == scaledBitmap.width && height == scaledBitmap.height -> scaledBitmap
            else -> {
                val new = Bitmap.createBitmap(scaledBitmap, left, top, width, height)
                // Only the intermediate scaled bitmap is recycled here; src is left for the caller
                // to handle.
                if (scaledBitmap !== src && !scaledBitmap.isRecycled) {
                    scaledBitmap.recycle()
                }
                new
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels only the blur coroutine; the Glide target is not cleared here.
        blurJob?.cancel()
    }
}
