/*
 * Renders home feed sections as a multi-type list built on BaseMultiItemQuickAdapter. The init
 * block registers one layout per type constant, and convert branches on the holder's view type to
 * fill it. TYPE_1 shows a single image card taken from the section's last item. TYPE_2 nests a
 * vertical list whose row adapter is picked by displayMode, and TYPE_4 nests a horizontal
 * recommendation strip. TYPE_3 and TYPE_5 have layouts, but convert binds nothing into them. The
 * nested ImageAdapter fills banner pages. Both the banner pages and the TYPE_1 card attach their
 * tracking arguments as a view tag and navigate by content type when tapped.
 */
package com.belnolio.webApplication.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.fragment.main.card.MainSonCard21Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard22Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard23Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard24Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard25Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard27Adapter
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webApplication.util.HomeLiveCardOverlay
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webview.net.bean.HomeLongResponse
import com.youth.banner.adapter.BannerAdapter
import java.util.Locale

class BRVAHMultiAdapter :
    BaseMultiItemQuickAdapter<HomeLongResponse, BaseViewHolder>(arrayListOf()) {

    /**
     * The type each HomeLongResponse reports selects one of these view types, and therefore which
     * layout and which convert branch it gets.
     */
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4 // 精选推荐
        const val TYPE_5 = 5
    }

    init {
        addItemType(TYPE_1, R.layout.item_main_card_one)
        addItemType(TYPE_2, R.layout.item_main_card_two)
        addItemType(TYPE_3, R.layout.item_main_card_three)
        addItemType(TYPE_4, R.layout.item_main_card_four)
        addItemType(TYPE_5, R.layout.item_main_card_five)

    }

    /**
     * Holders are recycled, so every branch sets or restores all of the state it relies on, rather
     * than assuming a fresh view.
     */
    override fun convert(holder: BaseViewHolder, dataBean: HomeLongResponse) {

        // 根据不同的type刷新数据
        when (holder.itemViewType) {

            TYPE_1 -> {
                val iv = holder.getView<ShapeableImageView>(R.id.iv)
                // Requires a non-empty items list, because last() throws on an empty one. The
                // case-insensitive check sends "a.gif" and "A.GIF" to the animated GIF loader. Any
                // other URL loads as a still bitmap with the crossfade turned off.
                if (dataBean.items.last().displayPic.uppercase(Locale.getDefault()).endsWith(".GIF")){
                    Glide.with(context)
                        .asGif()
                        .load(dataBean.items.last().displayPic)
                        .error(R.drawable.ic_load)
                        .placeholder(R.drawable.ic_load)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv)
                } else {
                    Glide.with(context)
                        .asBitmap()
                        .load(dataBean.items.last().displayPic)
                        .error(R.drawable.ic_load)
                        .placeholder(R.drawable.ic_load)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv)
                }


                holder.getView<TextView>(R.id.tv_vip).applyVipOnlyBadge(
                    dataBean.items.last().contentDataResponse?.vipOnly,
                )

                // 埋点参数,去掉为空的值
                val contentDataResponse = dataBean.items.last().contentDataResponse
                // filterValues drops the null entries. For example, with no contentDataResponse
                // and a null bannerTitle, only the five fixed spm/element keys remain.
                val spmArgs = mapOf(
                    "spm_area" to "cell",
                    "spm_points" to "content_open",
                    "element_name" to "打开内容",
                    "element_type" to "cell",
                    "element_key" to "content_open",
                    "resourceId" to contentDataResponse?.resourceId,
                    "contentShowType" to contentDataResponse?.contentShowType,
                    "content_id" to contentDataResponse?.resourceId,
                    "content_type" to contentDataResponse?.contentShowType,
                    "content_name" to (contentDataResponse?.title
                        ?: dataBean.items.last().bannerTitle),
                ).filterValues { it != null }
                iv.setTag(R.id.spm_business_args_tag, spmArgs)
                iv.setOnClickListener {
                    // dataBean is captured by the listener, so a tap navigates with the last item
                    // of the section bound here.
                    NavigationUtil.navigateByContentType(iv.context, dataBean.items.last())
                }
            }

            TYPE_2 -> {
                val rv = holder.getView<RecyclerView>(R.id.rv)
                // An empty section is hidden by zeroing the list's height instead of changing its
                // visibility. The real height is kept in the view's own tag, keyed by R.id.rv, so
                // a recycled holder can get it back.
                if (dataBean.displayMode == null || dataBean.items.isEmpty()) {
                    // 没有数据时隐藏列表
                    val lp = rv.layoutParams
                    // Saving only a non-zero height stops a second empty bind from overwriting the
                    // stored height with 0.
                    if (lp.height != 0) rv.setTag(R.id.rv, lp.height)
                    lp.height = 0
                    rv.layoutParams = lp
                } else {
                    (rv.getTag(R.id.rv) as? Int)?.let { rv.layoutParams = rv.layoutParams.apply { height = it } }
                    rv.layoutManager = LinearLayoutManager(rv.context)
                    rv.adapter = when (dataBean.displayMode) {
                        // Each nested adapter gets a fresh ArrayList holding the section's items.
                        // Display modes 1, 2, 3, 4 and 7 have their own card adapters. Any other
                        // mode, such as 5 or 6, falls back to MainSonCard25Adapter.
                        1 -> MainSonCard21Adapter(arrayListOf<HomeLongResponse.Item>().apply { addAll(dataBean.items) }, null)
                        2 -> MainSonCard22Adapter(arrayListOf<HomeLongResponse.Item>().apply { addAll(dataBean.items) }, null)
                        3 -> MainSonCard23Adapter(arrayListOf<HomeLongResponse.Item>().apply { addAll(dataBean.items) }, null)
                        4 -> MainSonCard24Adapter(arrayListOf<HomeLongResponse.Item>().apply { addAll(dataBean.items) }, null)
                        7 -> MainSonCard27Adapter(arrayListOf<HomeLongResponse.Item>().apply { addAll(dataBean.items) }, null)
                        else -> MainSonCard25Adapter(arrayListOf<HomeLongResponse.Item>().apply { addAll(dataBean.items) }, null)
                    }
                    rv.setHasFixedSize(true)
                    // With nested scrolling off, the inner list does not take part in the outer
                    // list's scrolling. A null itemAnimator turns off change animations when the
                    // nested adapter is replaced.
                    rv.isNestedScrollingEnabled = false
                    rv.itemAnimator = null
                }
            }

            TYPE_4 -> {
                // 精选推荐
                holder.getView<TextView>(R.id.tv_title).text = "精选推荐"
                val rv = holder.getView<RecyclerView>(R.id.rv)
                rv.isNestedScrollingEnabled = false
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                rv.adapter = when (dataBean.displayMode) {
                    // Only displayMode 1 uses the first recommendation layout. Null and every
                    // other value use the second. Unlike TYPE_2, the items list is handed over
                    // without being copied.
                    1 -> MainSonRecommend1Adapter(dataBean.items, null)
                    else -> MainSonRecommend2Adapter(dataBean.items, null)
                }
                rv.setHasFixedSize(true)
                rv.itemAnimator = null
            }
        }
    }

    /**
     * Looks up every banner child view once when the holder is created, so binding a page does not
     * search the view tree again.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
     * Banner adapter for the youth banner library. It inflates item_banner_fly for each page and
     * fills it from one feed item in onBindView.
     */
    class ImageAdapter(mDatas: List<HomeLongResponse.Item>) :
        BannerAdapter<HomeLongResponse.Item, BannerViewHolder>(mDatas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_banner_fly, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindView(holder: BannerViewHolder, data: HomeLongResponse.Item, position: Int, size: Int) {
            GlideUtil.load(holder.iv.context, data.displayPic, holder.iv)
            holder.tv.text = HomeLiveCardOverlay.bannerItemDisplayTitle(data)
            holder.tvVip.applyVipOnlyBadge(data.contentDataResponse?.vipOnly)
            HomeLiveCardOverlay.bindBannerLiveBadge(
                data.contentDataResponse,
                holder.llLiveBannerBadge,
                holder.ivLiveBannerIcon,
                holder.tvLiveStateTip,
                holder.tvLiveBook,
                null,
            )

            // 埋点参数,去掉为空的值
            val spmArgs = mapOf(
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to "打开内容",
                "element_type" to "cell",
                "element_key" to "content_open",
                "resourceId" to data.contentDataResponse?.resourceId,
                "contentShowType" to data.contentDataResponse?.contentShowType,
                "content_id" to data.contentDataResponse?.resourceId,
                "content_type" to data.contentDataResponse?.contentShowType,
                "content_name" to (data.contentDataResponse?.title ?: data.bannerTitle),
            ).filterValues { it != null }
            // The tracking tag goes on the page root here, whereas the TYPE_1 card puts it on the
            // image view.
            holder.root.setTag(R.id.spm_business_args_tag, spmArgs)

            holder.root.setOnClickListener {
                // Uses the clicked view's context and the item bound to this page.
                NavigationUtil.navigateByContentType(it.context, data)
            }
        }

    }
}
