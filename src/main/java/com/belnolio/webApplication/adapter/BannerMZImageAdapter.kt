/*
 * Binds each RecArticle to an item_banner_gl row, loading mainPictureUrl into the image and
 * articleTitle into the text view. Tapping the image opens articleDetailWxUrl through an
 * ACTION_VIEW intent.
 */
package com.belnolio.webApplication.adapter

import android.content.Intent
import android.net.Uri
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemBannerGlBinding
import com.belnolio.webApplication.net.bean.RecArticle

class BannerMZImageAdapter(dataList: ArrayList<RecArticle>) :
    BaseDataBindingAdapter<RecArticle, ItemBannerGlBinding>(dataList, R.layout.item_banner_gl) {
    override fun bindItem(binding: ItemBannerGlBinding, item: RecArticle, position: Int) {
        GlideUtil.load(binding.iv.context, item.mainPictureUrl, binding.iv)
        binding.tv.text = item.articleTitle
    }

    override fun bindAfterExecute(
        binding: ItemBannerGlBinding,
        item: RecArticle,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)

        // Only the image gets a click listener, not the title. The listener is reset on each bind,
        // so a recycled row always opens the article it currently shows.
        binding.iv.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(item.articleDetailWxUrl)
            binding.root.context.startActivity(intent)
        }
    }
}
