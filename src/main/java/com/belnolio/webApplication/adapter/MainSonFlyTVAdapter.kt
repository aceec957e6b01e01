/*
 * Binds each channel display entry to a row holding an auto-playing banner whose pages are that
 * entry's content items. The outer adapter gives every bind a fresh ImageAdapter and indicator,
 * while observedBanners makes sure each banner view gets the fragment's lifecycle observer only
 * once. Inside ImageAdapter, each page is tagged with a map of tracking arguments. A tap on a page
 * first reports the click through QuickTrackingHomeClickReporter and then starts TvDetailsActivity
 * with the content's resourceId and contentShowType as extras.
 */
package com.belnolio.webApplication.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonFlyTvBinding
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelResponse
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import java.util.WeakHashMap

class MainSonFlyTVAdapter(
    dataList: ArrayList<QueryDisplayByChannelResponse>,
    val onTripAction: OnClickListener,
    val fragment: Fragment
) : BaseDataBindingAdapter<QueryDisplayByChannelResponse, ItemMainSonFlyTvBinding>(
    dataList,
    R.layout.item_main_son_fly_tv
) {

    /**
     * Keys are banner views. Weak keys let a view that is no longer referenced elsewhere drop out
     * of the map instead of being kept alive by the adapter.
     */
    private val observedBanners = WeakHashMap<View, Boolean>()

    override fun bindItem(
        binding: ItemMainSonFlyTvBinding,
        item: QueryDisplayByChannelResponse,
        position: Int
    ) {
        // The adapter and indicator are replaced on every bind, so a reused row shows the current
        // item's content list before start() runs the banner.
        binding.banner
            .setAdapter(ImageAdapter(item.content))
            .setIndicator(CircleIndicator(binding.banner.context)) // 小圆点指示器
            .also { banner ->
                if (observedBanners.put(banner, true) == null) {
                    fragment.let { banner.addBannerLifecycleObserver(it) }
                }
            }
            .start()
    }

    override fun bindAfterExecute(
        binding: ItemMainSonFlyTvBinding,
        item: QueryDisplayByChannelResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // A row tap hands onTripAction the view plus an empty map, so no data, position or type
        // reaches the receiver from this adapter.
        binding.root.setOnClickListener {
            LinkedHashMap<String, Any>().run {
                onTripAction.onClick(it, this)
            }
        }
    }

    /**
     * Supplies the banner's pages, one per content item; views are found by id in item_banner_fly
     * rather than through data binding.
     */
    class ImageAdapter(mDatas: List<QueryDisplayByChannelResponse.Content>) :
        BannerAdapter<QueryDisplayByChannelResponse.Content, ImageAdapter.BannerViewHolder>(mDatas) {
        inner class BannerViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val root: ConstraintLayout = itemView.findViewById(R.id.root)
            val iv: BlurBackgroundShapeAbleImageView = itemView.findViewById(R.id.iv)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val tvVip: TextView = itemView.findViewById(R.id.tv_vip)
        }

        /**
         * attachToRoot is false because the banner's RecyclerView attaches the inflated view
         * itself.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
            BannerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_banner_fly, parent, false
                )
            )

        override fun onBindView(
            holder: BannerViewHolder?,
            data: QueryDisplayByChannelResponse.Content?,
            position: Int,
            size: Int
        ) {
            // A null holder skips binding entirely. Null data still binds, giving an empty title
            // and passing a null thumb.
            holder?.let { holder ->
                holder.iv.setImageWithBlurBackground(data?.thumb)
                holder.tv.text = data?.title ?: ""

                // Set spm_business_args for tracking (Banner/FlyTV items)
                data?.let {
                    // The map is stored on the page root under spm_business_args_tag for tracking
                    // code to read; resourceId and contentShowType each appear under two keys.
                    // With null data no new tag is set.
                    holder.root.setTag(
                        R.id.spm_business_args_tag, mapOf(
                            "spm_area" to "cell",
                            "spm_points" to "content_open",
                            "element_name" to "打开内容",
                            "element_type" to "cell",
                            "element_key" to "content_open",
                            "resourceId" to it.resourceId,
                            "contentShowType" to it.contentShowType,
                            "content_id" to it.resourceId,
                            "content_type" to it.contentShowType,
                            "content_name" to it.title
                        )
                    )
                }

                holder.root.setOnClickListener {
                    // The report runs before the activity is started, so the click is recorded
                    // even if the launch that follows fails.
                    QuickTrackingHomeClickReporter.report(
                        it.context,
                        articleId = data?.resourceId,
                        articleName = data?.title,
                        articleType = data?.contentShowType
                    )
                    // With null data, both extras are put as null.
                    Intent(it.context, TvDetailsActivity::class.java).run {
                        putExtra("resourceId", data?.resourceId)
                        putExtra("contentShowType", data?.contentShowType)
                        it.context.startActivity(this)
                    }
                }
            }
        }
    }
}
