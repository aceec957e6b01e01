/*
 * Shows LiveGraphicModel posts in item_live_graphic rows: name, time, a circular avatar, an
 * optional rounded cover and an HTML body whose inline images load asynchronously. VH.bind sets
 * the plain fields at once and defers HTML parsing with itemView.post, so the body can be sized to
 * its laid-out width. The parse uses a GlideHtmlImageGetter, which returns an AsyncHtmlDrawable
 * placeholder for each img tag and fills it in when Glide delivers the bitmap. A per-holder
 * generation counter and the post's unique id, stored in the body TextView's tags, let the posted
 * parse and late image callbacks drop themselves once the holder has been rebound.
 */
package com.belnolio.webApplication.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belnolio.webApplication.R
import com.belnolio.webApplication.net.bean.LiveGraphicModel
import com.belnolio.webApplication.util.ScreenUtil

class LiveGraphicAdapter(private val items: List<LiveGraphicModel>) :
    RecyclerView.Adapter<LiveGraphicAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_live_graphic, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        /**
         * Incremented on every bind. Posted work and image callbacks compare their captured copy
         * with it to tell whether the holder was rebound in the meantime.
         */
        private var bindGeneration = 0

        fun bind(model: LiveGraphicModel) {
            val gen = ++bindGeneration
            tvName.text = model.displayUserName()
            tvTime.text = model.displayTime()
            val html = model.displayContent()
            val token = model.uniqueId()
            // The tag records which post the body belongs to. The text is cleared so a recycled
            // row does not show the previous body until the deferred parse runs.
            tvContent.tag = token
            tvContent.text = ""
            // Deferring lets layout run first, so tvContent.width can be known. The checks skip
            // the parse if another bind happened first, e.g. gen 3 was captured but bindGeneration
            // is now 4.
            itemView.post {
                if (gen != bindGeneration) return@post
                if (tvContent.tag != token) return@post
                val w = measureContentImageWidthPx()
                // Written just before parsing, so the image callbacks created by this parse see a
                // matching generation; a later parse overwrites it and silences them.
                tvContent.setTag(R.id.tag_live_graphic_bind_gen, gen)
                @Suppress("DEPRECATION")
                tvContent.text = HtmlCompat.fromHtml(
                    html,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideHtmlImageGetter(tvContent, token, w, gen),
                    null,
                )
                // Makes links in the parsed HTML clickable.
                tvContent.movementMethod = LinkMovementMethod.getInstance()
            }

            val avatar = model.displayAvatar()
            if (!avatar.isNullOrBlank()) {
                Glide.with(ivAvatar).load(avatar).circleCrop().into(ivAvatar)
            } else {
                // Without an avatar URL the ic_load drawable is shown, still circle-cropped, which
                // replaces the previous item's avatar.
                Glide.with(ivAvatar).load(R.drawable.ic_load).circleCrop().into(ivAvatar)
            }

            val cover = model.displayImageUrl()
            if (!cover.isNullOrBlank()) {
                ivCover.visibility = View.VISIBLE
                val radiusPx = ScreenUtil.dip2px(itemView.context, 8f)
                Glide.with(ivCover)
                    .load(cover)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(radiusPx)))
                    .into(ivCover)
            } else {
                ivCover.visibility = View.GONE
                // Clearing cancels any pending cover load for this view, so an earlier item's
                // image cannot arrive into the hidden view.
                Glide.with(ivCover).clear(ivCover)
            }
        }

        /** 正文区域可用宽度（px），用于内嵌图缩放 */
        private fun measureContentImageWidthPx(): Int {
            val pl = tvContent.paddingLeft
            val pr = tvContent.paddingRight
            val tw = tvContent.width - pl - pr
            // Uses the body's inner width once it is laid out. Otherwise it falls back to the
            // row's inner width minus 48dp, at least 80px. If the row is unmeasured too, it uses
            // screen width minus 80dp, at least 120px; e.g. with 80dp as 240px, a 1080px screen
            // gives 840.
            if (tw > 0) return tw
            val ipl = itemView.paddingLeft
            val ipr = itemView.paddingRight
            val iw = itemView.width - ipl - ipr
            val marginH = ScreenUtil.dip2px(itemView.context, 48f)
            return if (iw > 0) (iw - marginH).coerceAtLeast(80)
            else (itemView.resources.displayMetrics.widthPixels -
                    ScreenUtil.dip2px(itemView.context, 80f)).coerceAtLeast(120)
        }
    }

    /**
     * Html.fromHtml 解析 img 时调用；先返回 16:9 占位，Glide 加载后按宽度等比缩放。
     * [bindToken] 与 TextView 的 tag 一致，可避免复用错位后误刷新。
     */
    private class GlideHtmlImageGetter(
        private val textView: TextView,
        private val bindToken: String,
        private val maxWidthPx: Int,
        private val bindGen: Int,
    ) : Html.ImageGetter {

        override fun getDrawable(source: String?): Drawable {
            val placeholder = AsyncHtmlDrawable(textView)
            val w = maxWidthPx.coerceAtLeast(1)
            // Gives the placeholder a 16:9 box, e.g. width 840 gives height 472 (472.5 truncated);
            // both sides are at least 1.
            val h = (w * 9f / 16f).toInt().coerceAtLeast(1)
            placeholder.setBounds(0, 0, w, h)
            // A blank source keeps the empty placeholder, which draws nothing but still reserves
            // the 16:9 space.
            if (source.isNullOrBlank()) return placeholder

            Glide.with(textView)
                .asBitmap()
                .load(source.trim())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Ignores the bitmap if the TextView has since been reparsed for another
                        // bind or now shows another post.
                        val g = textView.getTag(R.id.tag_live_graphic_bind_gen) as? Int
                        if (g != bindGen || textView.tag != bindToken) return
                        val tw = w.coerceAtLeast(1)
                        val bw = resource.width.coerceAtLeast(1)
                        val bh = resource.height.coerceAtLeast(1)
                        // Keeps the aspect ratio at the placeholder width, e.g. a 1200x800 bitmap
                        // at width 840 gets height 800*840/1200 = 560.
                        val th = (bh.toFloat() * tw / bw).toInt().coerceAtLeast(1)
                        placeholder.setBitmap(resource, tw, th)
                    }

                    // Nothing is released here; the bitmap stays referenced by the placeholder's
                    // BitmapDrawable.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            return placeholder
        }
    }

    /**
     * 异步加载位图的占位 Drawable；位图就绪后更新尺寸并刷新宿主 TextView。
     */
    private class AsyncHtmlDrawable(private val host: TextView) : Drawable() {
        /**
         * Null until the bitmap arrives, so draw, setAlpha and setColorFilter do nothing before
         * then.
         */
        private var wrapped: Drawable? = null

        override fun draw(canvas: Canvas) {
            wrapped?.draw(canvas)
        }

        fun setBitmap(bitmap: Bitmap, w: Int, h: Int) {
            val bd = BitmapDrawable(host.resources, bitmap)
            bd.setBounds(0, 0, w, h)
            bd.isFilterBitmap = true
            wrapped = bd
            // The outer bounds follow the image because the image span in the TextView takes its
            // size from the drawable's bounds.
            setBounds(0, 0, w, h)
            invalidateSelf()
            host.invalidate()
            // Reassigning the text makes the TextView lay its spans out again so the line height
            // matches the new bounds; invalidate alone would only redraw at the old size.
            host.text = host.text
        }

        /**
         * Intrinsic size follows the current bounds, whether placeholder or loaded image.
         */
        override fun getIntrinsicWidth(): Int = bounds.width().coerceAtLeast(1)

        override fun getIntrinsicHeight(): Int = bounds.height().coerceAtLeast(1)

        override fun setAlpha(alpha: Int) {
            wrapped?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            wrapped?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = wrapped?.opacity ?: PixelFormat.TRANSLUCENT
    }
}
