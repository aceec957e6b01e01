/*
 * Blurs a bitmap off the main thread by shrinking it, running the RenderScript blur intrinsic on
 * the small copy, and stretching the result back to the original size. optimizedBlurBitmap first
 * checks a result cache and a map of in-flight jobs, both keyed by size, hash, radius and scale.
 * Otherwise it starts a new performBlur job registered under that key. performBlur borrows its
 * small working bitmap from a pool keyed by pixel count and hands it back afterwards. cleanup
 * releases the shared RenderScript and empties the cache, the job map and the pool.
 */
package com.belnolio.webApplication.fragment.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.LruCache
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 优化的图片模糊处理工具类
 * 使用协程和RenderScript，提高性能和内存效率
 */
object OptimizedBlurUtils {

    // 懒加载的RenderScript实例
    @Volatile
    private var renderScript: RenderScript? = null

    // 缓存已处理的图片，避免重复处理
    private val blurCache = LruCache<String, Bitmap>(20)

    // 正在处理的任务，避免重复处理
    private val processingTasks = ConcurrentHashMap<String, Deferred<Bitmap>>()

    // 图片尺寸池，避免频繁创建和销毁Bitmap
    private val bitmapPool = object : LruCache<Int, MutableList<Bitmap>>(10) {
        // Whenever a list leaves this cache, by eviction or by replacement under the same key,
        // every bitmap in it is recycled, so an evicted list must not still be in use.
        override fun entryRemoved(
            evicted: Boolean,
            key: Int,
            oldValue: MutableList<Bitmap>,
            newValue: MutableList<Bitmap>?
        ) {
            oldValue.forEach { bitmap ->
                bitmap.recycle()
            }
        }
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock keeps two threads from each creating an instance. The application
     * context is used so the shared instance does not keep the caller's context.
     */
    private fun getRenderScript(context: Context): RenderScript {
        if (renderScript == null) {
            synchronized(this) {
                if (renderScript == null) {
                    renderScript = RenderScript.create(context.applicationContext)
                }
            }
        }
        return renderScript!!
    }

    /**
     * 生成缓存key
     */
    private fun generateBitmapKey(bitmap: Bitmap): String {
        // Example: a 1080x1920 bitmap gives "1080x1920_" followed by its hashCode, which
        // optimizedBlurBitmap then extends with radius and scale.
        return "${bitmap.width}x${bitmap.height}_${bitmap.hashCode()}"
    }

    /**
     * 从池中获取或创建Bitmap
     */
    @Synchronized
    private fun getBitmapFromPool(width: Int, height: Int): Bitmap {
        // Lists are keyed by pixel count, so 100x200 and 200x100 requests share one list. A bitmap
        // is taken from the end of the list, and a new ARGB_8888 bitmap is created when nothing is
        // pooled for that count.
        val size = width * height
        val poolList = bitmapPool[size] ?: mutableListOf()

        return if (poolList.isNotEmpty()) {
            poolList.removeAt(poolList.size - 1)
        } else {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * 将Bitmap返回池中
     */
    @Synchronized
    private fun returnBitmapToPool(bitmap: Bitmap) {
        // Recycled bitmaps are ignored. Each pixel-count key keeps at most five bitmaps, and any
        // bitmap returned beyond that is recycled at once.
        if (!bitmap.isRecycled) {
            val size = bitmap.width * bitmap.height
            var poolList = bitmapPool[size]

            if (poolList == null) {
                poolList = mutableListOf()
                bitmapPool.put(size, poolList)
            }

            // 限制池中每种尺寸的图片数量
            if (poolList.size < 5) {
                poolList.add(bitmap)
            } else {
                bitmap.recycle()
            }
        }
    }

    /**
     * 异步模糊处理图片
     * @param context 上下文
     * @param bitmap 要处理的图片
     * @param radius 模糊半径 (0-25)
     * @param scale 缩放比例 (0-1)
     * @return 模糊后的图片
     */
    @SuppressLint("UseKtx")
    suspend fun optimizedBlurBitmap(
        context: Context,
        bitmap: Bitmap,
        radius: Float = 25f,
        scale: Float = 0.15f
    ): Bitmap = withContext(Dispatchers.Default) {
        // Example: a 1080x1920 bitmap with the defaults gives "1080x1920_<hashCode>_25.0_0.15", so
        // a different radius or scale never matches an earlier entry.
        val cacheKey = "${generateBitmapKey(bitmap)}_${radius}_${scale}"

        // 1. 检查缓存
        blurCache.get(cacheKey)?.let { return@withContext it.copy(Bitmap.Config.ARGB_8888, true) }

        // 2. 检查是否正在处理
        processingTasks[cacheKey]?.let { return@withContext it.await() }

        // 3. 开始处理
        val deferred = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.LAZY) {
            try {
                performBlur(context, bitmap, radius, scale)
            } finally {
                processingTasks.remove(cacheKey)
            }
        }

        processingTasks[cacheKey] = deferred
        deferred.await()
    }

    /**
     * 执行模糊处理
     */
    @SuppressLint("UseKtx")
    private fun performBlur(
        context: Context,
        originalBitmap: Bitmap,
        radius: Float,
        scale: Float
    ): Bitmap {
        // 计算缩放后的尺寸
        val scaledWidth = (originalBitmap.width * scale).roundToInt().coerceAtLeast(1)
        // Example: 1080x1920 at scale 0.15 becomes 162x288. coerceAtLeast(1) keeps a tiny image or
        // a scale of 0 from producing a zero-sized bitmap.
        val scaledHeight = (originalBitmap.height * scale).roundToInt().coerceAtLeast(1)

        // 从池中获取复用的Bitmap
        val outputBitmap = getBitmapFromPool(scaledWidth, scaledHeight)

        // 缩小图片
        val canvas = Canvas(outputBitmap)
        // A null source rect and a destination of the scaled size draw the whole original, shrunk,
        // into the pooled bitmap.
        canvas.drawBitmap(originalBitmap, null, Rect(0, 0, scaledWidth, scaledHeight), null)

        // 使用RenderScript进行模糊处理
        val rs = getRenderScript(context)
        // The input allocation wraps the shrunken bitmap and the output shares its type, so the
        // intrinsic works on the reduced pixel count rather than the full image.
        val inputAllocation = Allocation.createFromBitmap(rs, outputBitmap)
        val outputAllocation = Allocation.createTyped(rs, inputAllocation.type)

        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // The radius is clamped to 0..25 before it reaches the intrinsic, whatever the caller
        // passed.
        script.setRadius(radius.coerceIn(0f, 25f))
        script.setInput(inputAllocation)
        script.forEach(outputAllocation)

        // The blurred pixels overwrite the shrunken input in the same pooled bitmap.
        outputAllocation.copyTo(outputBitmap)

        // 清理RenderScript资源
        inputAllocation.destroy()
        outputAllocation.destroy()
        script.destroy()

        // 放大到原始尺寸
        val blurredBitmap = Bitmap.createScaledBitmap(
            outputBitmap,
            originalBitmap.width,
            originalBitmap.height,
            true
        )

        // 返回池中
        returnBitmapToPool(outputBitmap)

        // The result is the enlarged copy at the original size. The working bitmap went back to
        // the pool only after that copy was made, because a pooled bitmap can be handed to another
        // blur.
        return blurredBitmap
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // The next blur after this creates a fresh RenderScript through getRenderScript.
        renderScript?.destroy()
        renderScript = null
        blurCache.evictAll()
        // Clearing the map drops references to in-flight jobs but does not cancel them.
        processingTasks.clear()
        // Pooled bitmaps are recycled here, and evictAll then runs entryRemoved for each list as
        // well.
        bitmapPool.snapshot().values.forEach { poolList ->
            poolList.forEach { it.recycle() }
        }
        bitmapPool.evictAll()
    }
}
