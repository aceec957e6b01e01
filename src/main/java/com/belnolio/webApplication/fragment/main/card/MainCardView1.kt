/*
 * Binds a home-feed section to a single-image card built from the last entry of its items list.
 * The card shows that entry's VIP-only badge, tags the image with analytics arguments and opens
 * the entry's content on tap.
 */
package com.belnolio.webApplication.fragment.main.card

import android.content.Context
import android.view.ViewGroup
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardOneBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse
import java.util.Locale

class MainCardView1(
    ctx: Context?,
    parent: ViewGroup?,
    val onTripAction: OnClickListener
) : MainSonBaseCardView<ItemMainCardOneBinding>(ctx, parent) {
    var ctx: Context? = ctx


    /**
     * The items list must hold at least one entry, because last() throws NoSuchElementException on
     * an empty list. Every step below reads that same last entry.
     */
    override fun initData(dataBean: HomeLongResponse, position: Int) {

        if (dataBean.items.last().displayPic.uppercase(Locale.getDefault()).endsWith(".GIF")){

        }
        binding.tvVip.applyVipOnlyBadge(dataBean.items.last().contentDataResponse?.vipOnly)
        val contentDataResponse = dataBean.items.last().contentDataResponse
        // filterValues drops keys whose value is null. With no contentDataResponse, only the five
        // fixed keys remain, plus content_name when bannerTitle is set.
        binding.iv.setTag(
            R.id.spm_business_args_tag, mapOf(
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to "打开内容",
                "element_type" to "cell",
                "element_key" to "content_open",
                "resourceId" to contentDataResponse?.resourceId,
                "contentShowType" to contentDataResponse?.contentShowType,
                "content_id" to contentDataResponse?.resourceId,
                "content_type" to contentDataResponse?.contentShowType,
                "content_name" to (contentDataResponse?.title ?: dataBean.items.last().bannerTitle),
            ).filterValues { it != null }
        )
        // The tap goes to the same last entry that supplied the badge and tags, using the image
        // view's own context.
        binding.iv.setOnClickListener {
            NavigationUtil.navigateByContentType(binding.iv.context, dataBean.items.last())
        }
    }

    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_main_card_one
    }
}
