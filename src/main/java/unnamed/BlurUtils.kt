/*
 * Makes blurred copies of bitmaps and view contents and sets them as view backgrounds. blurBitmap
 * shrinks its input to 15% size, runs the RenderScript intrinsic blur and scales the result back
 * up. The view helpers snapshot the view, either at once or after the next layout with the blur on
 * a background coroutine.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewTreeObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BlurUtils {

    /**
     * radius is passed to ScriptIntrinsicBlur, which accepts values above 0 up to 25. A 400x300
     * input is blurred at 60x45 and returned at 400x300.
     */
    fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float = 25f): Bitmap {
        // Blur a downscaled copy to keep the RenderScript pass cheap
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * 0.15f).toInt().coerceAtLeast(1),
            (bitmap.height * 0.15f).toInt().coerceAtLeast(1),
            false
        )

        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, scaledBitmap)
        val output = Allocation.createTyped(renderScript, input.type)

        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        scriptIntrinsicBlur.setRadius(radius)
        scriptIntrinsicBlur.setInput(input)
        scriptIntrinsicBlur.forEach(output)
        output.copyTo(scaledBitmap)

        val resultBitmap = Bitmap.createScaledBitmap(scaledBitmap, bitmap.width, bitmap.height, false)

        renderScript.destroy()
        input.destroy()
        output.destroy()
        scriptIntrinsicBlur.destroy()

        return resultBitmap
    }

    fun blurViewBackground(view: View, radius: Float = 25f) {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val originalBitmap = view.drawingCache ?: return

        // The snapshot is first cut to 40%. A 1000x500 view is blurred at 60x30 and set as a
        // 400x200 bitmap stretched over the background.
        val scaledBitmap = Bitmap.createScaledBitmap(
            originalBitmap,
            (originalBitmap.width * 0.4f).toInt(),
            (originalBitmap.height * 0.4f).toInt(),
            false
        )

        val blurredBitmap = blurBitmap(view.context, scaledBitmap, radius)
        view.background = BitmapDrawable(view.resources, blurredBitmap)

        // Caching is turned off only after the blur, because originalBitmap is the view's own
        // cache bitmap.
        view.isDrawingCacheEnabled = false
    }

    fun optimizedBlurView(view: View, radius: Float = 15f) {

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the blur run once, after the first layout
                // pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Capture runs on Main, blur runs on Default, and the background assignment returns to Main.
                val bitmap = getViewBitmap(view)
                CoroutineScope(Dispatchers.Default).launch {
                    val blurredBitmap = blurBitmap(view.context, bitmap, radius)

                    withContext(Dispatchers.Main) {
                        view.background = BitmapDrawable(view.resources, blurredBitmap)
                    }
                }
            }
        })
    }

    private fun getViewBitmap(view: View): Bitmap {
        // A view with no size yet gets a 1x1 blank bitmap, so blurBitmap still receives valid
        // dimensions.
        if (view.width <= 0 || view.height <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

}
