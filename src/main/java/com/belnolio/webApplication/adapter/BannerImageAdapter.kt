/*
 * Binds each PhotoInfo to an item_img row: the ImageView shows mainPictureUrl through GlideUtil,
 * and a tap opens aiTravelPhotoWxUrl with an ACTION_VIEW intent, leaving the choice of handler to
 * the system.
 */
package com.belnolio.webApplication.adapter

import android.content.Intent
import android.net.Uri
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemImgBinding
import com.belnolio.webApplication.net.bean.PhotoInfo

class BannerImageAdapter(dataList: ArrayList<PhotoInfo>) :
    BaseDataBindingAdapter<PhotoInfo, ItemImgBinding>(dataList, R.layout.item_img) {
    override fun bindItem(binding: ItemImgBinding, item: PhotoInfo, position: Int) {
        GlideUtil.load(binding.iv.context, item.mainPictureUrl, binding.iv)
    }

    override fun bindAfterExecute(binding: ItemImgBinding, item: PhotoInfo, position: Int) {
        super.bindAfterExecute(binding, item, position)

        // The listener is replaced on every bind and captures that bind's item, so a recycled row
        // opens the link of the photo it currently shows.
        binding.iv.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(item.aiTravelPhotoWxUrl)
            binding.root.context.startActivity(intent)
        }
    }
}
