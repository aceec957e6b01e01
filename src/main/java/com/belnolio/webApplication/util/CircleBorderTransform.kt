/*
 * Glide bitmap transformation that draws the source as a filled circle with a colored ring over
 * its edge. The output bitmap is borderWidth pixels smaller than the requested size in each
 * direction. The source is scaled into a square anchored at the top-left rather than centered. The
 * disk cache key combines a fixed id with the width and color, so each styling is cached
 * separately.
 */
package com.belnolio.webApplication.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleBorderTransform(
    private val borderWidth: Int,
    private val borderColor: Int
) : BitmapTransformation() {

    /**
     * Stroke paint for the ring, built once per instance and reused on every transform call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        isFilterBitmap = true
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth.toFloat()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        width: Int,
        height: Int
    ): Bitmap {
        // For example, width 100 and borderWidth 4 give a 96x96 output.
        val targetWidth = width - borderWidth
        val targetHeight = height - borderWidth
        val bitmap = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 圆形裁剪
        val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        // With those numbers the source is scaled into 92 px from the top-left corner, and CLAMP
        // repeats its edge pixels over the rest of the circle.
        matrix.setScale(
            (targetWidth.toFloat() - borderWidth) / toTransform.width,
            (targetHeight.toFloat() - borderWidth) / toTransform.height
        )
        shader.setLocalMatrix(matrix)
        shaderPaint.shader = shader

        val centerX = (targetWidth / 2).toFloat()
        val centerY = (targetHeight / 2).toFloat()
        // The fill radius is centerX, so only the width sets the circle size: with a 96 px target
        // the radius is 48. The ring then has radius (96-4)/2 = 46, and its 4 px stroke is
        // centered on that line, spanning 44 to 48 px from the center.
        canvas.drawCircle(centerX, centerY, centerX, shaderPaint)

        // 绘制边框
        canvas.drawCircle(centerX, centerY, (targetWidth.toFloat() - borderWidth) / 2, paint)

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing the border width or color yields a different cache key.
        messageDigest.update(ID_BYTES)
        messageDigest.update(borderWidth.toString().toByteArray())
        messageDigest.update(borderColor.toString().toByteArray())
    }

    companion object {
        private const val ID = "com.example.CircleBorderTransform"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
