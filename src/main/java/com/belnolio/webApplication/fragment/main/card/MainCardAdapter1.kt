/*
 * Binds each item as a card that shows its displayPic through Glide and a VIP-only badge. The
 * click handler is set in bindAfterExecute and navigates by the item's content type.
 */
package com.belnolio.webApplication.fragment.main.card

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardOneBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.applyVipOnlyBadge
import com.belnolio.webview.net.bean.HomeLongResponse
import java.util.Locale

class MainCardAdapter1(val dataList: ArrayList<HomeLongResponse.Item>, val onTripAction: OnClickListener? = null) :
    BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardOneBinding>(
        dataList, R.layout.item_main_card_one
    ) {


    override fun bindItem(
        binding: ItemMainCardOneBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {

        // The URL is uppercased before the suffix check, so "a.gif" and "A.Gif" both take the GIF
        // path. A URL with text after the extension, such as "a.gif?x=1", falls through to the
        // bitmap path.
        if (item.displayPic.uppercase(Locale.getDefault()).endsWith(".GIF")) {
            Glide.with(binding.iv.context)
                .asGif()
                .load(item.displayPic)
                .error(R.drawable.ic_load)
                .placeholder(R.drawable.ic_load)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.iv)
        }else{
            // The static path decodes a bitmap with dontAnimate, so it skips the transition. Both
            // paths share the ic_load placeholder and error drawable and cache all data on disk.
            Glide.with(binding.iv.context)
                .asBitmap()
                .load(item.displayPic)
                .error(R.drawable.ic_load)
                .placeholder(R.drawable.ic_load)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.iv)
        }

       binding.tvVip.applyVipOnlyBadge( item.contentDataResponse?.vipOnly)


    }

    override fun bindAfterExecute(
        binding: ItemMainCardOneBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)

        // The listener is reset on every bind and captures that bind's item, so a recycled view
        // always navigates to its current item.
        binding.root.setOnClickListener {

            NavigationUtil.navigateByContentType(binding.root.context, item)

        }
    }
}
