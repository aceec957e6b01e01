/*
 * Binds a home-feed section to an auto-playing image banner. initData hands all of the section's
 * entries to ImageAdapter, which fills each page with an image, title, VIP badge, live-state badge
 * and analytics tags, plus a tap that navigates to the entry's content. The optional onLiveReserve
 * callback travels from the card constructor through the adapter into the live badge binder. When
 * none is given, null is passed along.
 */
package com.belnolio.webApplication.fragment.main.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardThreeBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webApplication.util.logBannerFly
import com.belnolio.webApplication.widget.SafeBanner
import com.belnolio.webview.net.bean.HomeLongResponse
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

// MainMultipleAdapter 使用的 Banner 卡片
class MainCardView3(
    ctx: Context?,
    parent: ViewGroup?,
    val onTripAction: OnClickListener,
    private val onLiveReserve: ((String, Boolean) -> Unit)? = null,
) : MainSonBaseCardView<ItemMainCardThreeBinding>(ctx, parent) {
    var ctx: Context? = ctx


    /**
     * Each call builds a new adapter and indicator and starts playback again, so rebinding the
     * card replaces the previous pages rather than updating them.
     */
    override fun initData(dataBean: HomeLongResponse, position: Int) {
        logBannerFly("initData MainCardView3(MainMultipleAdapter) items.size=${dataBean.items.size} componentType=${dataBean.componentType}")

        val banner: SafeBanner = binding.banner
        banner.setAdapter(ImageAdapter(dataBean.items, onLiveReserve))
        banner.setIndicator(CircleIndicator(binding.banner.context))
        banner.start()

    }

    /**
     * Pages map one to one onto the entries list given to the base BannerAdapter. Apart from the
     * reserve callback, this adapter keeps no state of its own.
     */
    class ImageAdapter(
        mDatas: List<HomeLongResponse.Item>,
        private val onLiveReserve: ((String, Boolean) -> Unit)?,
    ) : BannerAdapter<HomeLongResponse.Item, ImageAdapter.BannerViewHolder>(mDatas) {

        /**
         * All eight views are looked up once when the holder is created, so onBindView only
         * assigns content. item_banner_fly must contain every one of these ids; otherwise
         * findViewById yields null and assigning it to a non-null property throws at construction.
         */
        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: ConstraintLayout = itemView.findViewById(R.id.root)
            val iv: ImageView = itemView.findViewById(R.id.iv)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val tvVip: TextView = itemView.findViewById(R.id.tv_vip)
            val llLiveBannerBadge: LinearLayout = itemView.findViewById(R.id.ll_live_banner_badge)
            val ivLiveBannerIcon: ImageView = itemView.findViewById(R.id.iv_live_banner_icon)
            val tvLiveStateTip: TextView = itemView.findViewById(R.id.tv_live_state_tip)
            val tvLiveBook: TextView = itemView.findViewById(R.id.tv_live_book)
        }

        /**
         * Inflating with attachToRoot false leaves the RecyclerView to attach the page itself.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            logBannerFly("onCreateHolder item_banner_fly (MainCardView3)")
            return BannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_banner_fly, parent, false)
            )
        }

        /**
         * Everything set here comes from data, so a recycled holder is fully overwritten. The
         * position and size arguments are not used.
         */
        override fun onBindView(
            holder: BannerViewHolder,
            data: HomeLongResponse.Item,
            position: Int,
            size: Int,
        ) {
            GlideUtil.load(holder.iv.context, data.displayPic, holder.iv)
            holder.tv.text = HomeLiveCardOverlay.bannerItemDisplayTitle(data)
            holder.tvVip.applyVipOnlyBadge(data.contentDataResponse?.vipOnly)
            HomeLiveCardOverlay.bindBannerLiveBadge(
                data.contentDataResponse,
                holder.llLiveBannerBadge,
                holder.ivLiveBannerIcon,
                holder.tvLiveStateTip,
                holder.tvLiveBook,
                onLiveReserve,
            )

            // filterValues removes keys with null values. content_name falls back to bannerTitle
            // when contentDataResponse or its title is null.
            holder.root.setTag(
                R.id.spm_business_args_tag, mapOf(
                    "spm_area" to "cell",
                    "spm_points" to "content_open",
                    "element_name" to "打开内容",
                    "element_type" to "cell",
                    "element_key" to "content_open",
                    "resourceId" to data.contentDataResponse?.resourceId,
                    "contentShowType" to data.contentDataResponse?.contentShowType,
                    "content_id" to data.contentDataResponse?.resourceId,
                    "content_type" to data.contentDataResponse?.contentShowType,
                    "content_name" to (data.contentDataResponse?.title
                        ?: data.bannerTitle),
                ).filterValues { it != null }
            )
            // The listener captures this page's data and uses the clicked view's context for
            // navigation.
            holder.root.setOnClickListener {
                NavigationUtil.navigateByContentType(it.context, data)
            }
        }
    }

    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_main_card_three
    }
}
