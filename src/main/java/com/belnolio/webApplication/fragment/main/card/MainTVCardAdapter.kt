/*
 * Renders each channel response as a row holding an auto-playing image banner, where each page
 * shows a content thumbnail and title and opens a details screen when tapped. On every bind, the
 * row's banner gets a fresh ImageAdapter over that item's content list and a new CircleIndicator.
 * It registers the fragment as lifecycle owner only if the weak map has not seen that banner view
 * yet, then starts playback. Each page's root carries a tracking map as a view tag, and a tap
 * reports the click before launching TvDetailsActivity with the page's resource id and show type.
 */
package com.belnolio.webApplication.fragment.main.card

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonFlyTvBinding
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelResponse
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import java.util.WeakHashMap

class MainTVCardAdapter(
    val dataList: ArrayList<QueryDisplayByChannelResponse>,
    val onTripAction: OnClickListener? = null,
    val fragment: Fragment,

    ) : BaseDataBindingAdapter<QueryDisplayByChannelResponse, ItemMainSonFlyTvBinding>(
    dataList,
    com.belnolio.webApplication.R.layout.item_main_son_fly_tv
) {
    /**
     * Banner views are held as weak keys, so views dropped by the list can still be collected;
     * only the presence of a key matters, and the Boolean value is never read.
     */
    private val observedBanners = WeakHashMap<View, Boolean>()
    override fun bindItem(
        binding: ItemMainSonFlyTvBinding,
        item: QueryDisplayByChannelResponse,
        position: Int
    ) {
        // Adapter and indicator are replaced on every bind, so a recycled row shows the new item's
        // content instead of the previous item's pages.
        binding.banner.let {
            it.adapter =
                ImageAdapter(item.content)
            it.indicator = CircleIndicator(binding.banner.context)
            // Ties the banner's autoplay to the fragment's lifecycle, so it pauses and resumes
            // with the fragment. Each banner view is registered only once.
            if (observedBanners.put(it, true) == null) {
                it.addBannerLifecycleObserver(fragment)
            }
            it.start()
        }
    }

    /**
     * Builds one banner page per Content entry of the row's item.
     */
    class ImageAdapter(mDatas: List<QueryDisplayByChannelResponse.Content>) :
        BannerAdapter<QueryDisplayByChannelResponse.Content, ImageAdapter.BannerViewHolder>(
            mDatas
        ) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_banner_fly, parent, false);
            return BannerViewHolder(view)
        }

        override fun onBindView(
            holder: BannerViewHolder,
            data: QueryDisplayByChannelResponse.Content?,
            position: Int,
            size: Int,
        ) {
            // A null data item loads a null thumb, leaving the image to Glide's null handling.
            Glide.with(holder.iv)
                .load(data?.thumb)
                .into(holder.iv)

            // Falls back to an empty string so a reused page never keeps the previous page's
            // title.
            holder.tv.text = data?.title ?: ""

            // The tag is only set for non-null data; resourceId and contentShowType each appear
            // twice under two key names.
            data?.let { safeData ->
                holder.root.setTag(
                    R.id.spm_business_args_tag,
                    mapOf(
                        "spm_area" to "cell",
                        "spm_points" to "content_open",
                        "element_name" to "打开内容",
                        "element_type" to "cell",
                        "element_key" to "content_open",
                        "resourceId" to safeData.resourceId,
                        "contentShowType" to safeData.contentShowType,
                        "content_id" to safeData.resourceId,
                        "content_type" to safeData.contentShowType,
                        "content_name" to safeData.title,
                    )
                )
            }

            // The listener captures this bind's data, so a reused holder opens whatever it was
            // last bound to; the click is reported before the activity starts, using the same
            // context.
            holder.root.setOnClickListener {
                QuickTrackingHomeClickReporter.report(it.context, data?.resourceId, data?.title, data?.contentShowType)
                val intent = Intent(it.context, TvDetailsActivity::class.java)
                intent.putExtra("resourceId", data?.resourceId)
                intent.putExtra("contentShowType", data?.contentShowType)
                it.context.startActivity(intent)
            }

        }

        /**
         * Looks views up once per holder, so onBindView only assigns values.
         */
        inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val root: ConstraintLayout = view.findViewById(R.id.root)
            val iv: ImageView = view.findViewById(R.id.iv)
            val tv: TextView = view.findViewById(R.id.tv)
            val tvVip: TextView = view.findViewById(R.id.tv_vip)
        }
    }
}
