/*
 * Shows the whole item list as one auto-playing image carousel inside a single list row.
 * getItemCount pins the outer list to one row, and bindItem gives that row's banner a fresh
 * ImageAdapter built from the full dataList rather than from the bound item. ImageAdapter inflates
 * one page per item and fills its image, title, VIP badge and live badge. It also attaches a
 * tracking tag map and a click that navigates by content type. The onLiveReserve callback passes
 * from the constructor through ImageAdapter into each page's live-badge binding.
 */
package com.belnolio.webApplication.fragment.main.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardThreeBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webApplication.util.logBannerFly
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView
import com.belnolio.webview.net.bean.HomeLongResponse
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

class MainCardAdapte3(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val onTripAction:OnClickListener? = null,
    /** 直播预约 / 取消预约 */
    val onLiveReserve: ((contentId: String, wantReserve: Boolean) -> Unit)? = null
) : BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardThreeBinding>(
    dataList, R.layout.item_main_card_three
) {
    override fun bindItem(
        binding: ItemMainCardThreeBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        logBannerFly("bindItem MainCardAdapte3(MainSonFragmentNew) items.size=${dataList.size}")
        binding.banner.apply {
            // The adapter is rebuilt on every bind from the whole dataList, so the banner pages
            // match the list regardless of which item or position was bound.
            setAdapter(ImageAdapter(dataList, onLiveReserve))
            setIndicator(CircleIndicator(binding.banner.context))
            // Auto-play starts only after the adapter and indicator are attached, and this happens
            // again on each bind.
            start()
        }
    }

    /**
     * Pinned to one row: the list size decides how many banner pages appear, not how many outer
     * rows.
     */
    override fun getItemCount(): Int  = 1

    /**
     * 简单的banner适配器
     */
    class ImageAdapter(
        mDatas: List<HomeLongResponse.Item>,
        private val onLiveReserve: ((contentId: String, wantReserve: Boolean) -> Unit)?
    ) : BannerAdapter<HomeLongResponse.Item, ImageAdapter.BannerViewHolder>(mDatas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            logBannerFly("onCreateHolder item_banner_fly (MainCardAdapte3)")
            // The page is inflated with attachToRoot false because the RecyclerView attaches the
            // returned view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_fly, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindView(holder: BannerViewHolder, data: HomeLongResponse.Item, position: Int, size: Int) {
            // displayPic is loaded into a view that also draws a blurred background from the same
            // image.
            holder.iv.setImageWithBlurBackground(data.displayPic)
            holder.tv.text = HomeLiveCardOverlay.bannerItemDisplayTitle(data)
            holder.tvVip.applyVipOnlyBadge(data.contentDataResponse?.vipOnly)
            val content = data.contentDataResponse
            logBannerFly(
                "onBind(MainCardAdapte3) pos=$position/$size bannerTitle=${data.bannerTitle} " +
                    "liveState=<${content?.liveState}> "
            )
            // The live badge views and the reserve callback are handed over together. content may
            // be null here, and the helper receives it as is.
            HomeLiveCardOverlay.bindBannerLiveBadge(
                content,
                holder.llLiveBannerBadge,
                holder.ivLiveBannerIcon,
                holder.tvLiveStateTip,
                holder.tvLiveBook,
                onLiveReserve
            )
            // The map is stored on the page root as a view tag, and filterValues drops null
            // entries. For example, when contentDataResponse is null, the two id keys and the two
            // type keys vanish. Only the five fixed keys remain, plus content_name taken from
            // bannerTitle if that is present.
            holder.root.setTag(R.id.spm_business_args_tag, mapOf(
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to "打开内容",
                "element_type" to "cell",
                "element_key" to "content_open",
                "resourceId" to data.contentDataResponse?.resourceId,
                "contentShowType" to data.contentDataResponse?.contentShowType,
                "content_id" to data.contentDataResponse?.resourceId,
                "content_type" to data.contentDataResponse?.contentShowType,
                "content_name" to (data.contentDataResponse?.title ?: data.bannerTitle)
            ).filterValues { it != null })
            // The listener captures this page's data, so each page opens its own item.
            holder.root.setOnClickListener {
                NavigationUtil.navigateByContentType(it.context, data)
            }
        }

        /**
         * The position is returned as the view type, so every position has a distinct type and a
         * holder is never reused for a different position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * All views are looked up once when the holder is created. Every id must exist in
         * item_banner_fly, because the fields are non-null.
         */
        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: ConstraintLayout = itemView.findViewById(R.id.root)
            val iv: BlurBackgroundShapeAbleImageView = itemView.findViewById(R.id.iv)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val tvVip: TextView = itemView.findViewById(R.id.tv_vip)
            val llLiveBannerBadge: LinearLayout = itemView.findViewById(R.id.ll_live_banner_badge)
            val ivLiveBannerIcon: ImageView = itemView.findViewById(R.id.iv_live_banner_icon)
            val tvLiveStateTip: TextView = itemView.findViewById(R.id.tv_live_state_tip)
            val tvLiveBook: TextView = itemView.findViewById(R.id.tv_live_book)
        }
    }

}
