/*
 * Shows recommended places as rows, each with a rank badge, a picture and a title. Tapping a row
 * opens the place's link in whatever app can handle a view intent. Data binding and click wiring
 * are done in separate overrides. Picture loading goes through GlideUtil.
 */
package com.belnolio.webApplication.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemAiAddressBinding
import com.belnolio.webApplication.net.bean.RecPoi
import org.json.JSONException

class AiAddressAdapter(dataList: ArrayList<RecPoi>) :
    BaseDataBindingAdapter<RecPoi, ItemAiAddressBinding>(dataList, R.layout.item_ai_address) {

    override fun bindItem(binding: ItemAiAddressBinding, item: RecPoi, position: Int) {

        // Ranks 1, 2 and 3 get a medal image. Any other rank clears the image, so a recycled row
        // never keeps the medal of the item it showed before.
        when(item.rankIdx){
            1->{
                binding.label.setImageResource(R.drawable.ic_top_one)
            }2->{
                binding.label.setImageResource(R.drawable.ic_top_two)
            }3->{
                binding.label.setImageResource(R.drawable.ic_top_three)
            }
            else->{
                binding.label.setImageDrawable(null)
            }
        }

        GlideUtil.load(binding.iv.context, item.mainPictureUrl, binding.iv)

        binding.tv.text = item.poiTitle

    }

    override fun bindAfterExecute(binding: ItemAiAddressBinding, item: RecPoi, position: Int) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(item.wxUrl)
                }
                binding.root.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
