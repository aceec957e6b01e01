/*
 * Binds a home-feed section to a titled horizontal row of recommendations. It picks one of two
 * adapters by displayMode and hands it the full, uncapped items list with the card's click
 * listener.
 */
package com.belnolio.webApplication.fragment.main.card

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.MainSonRecommend1Adapter
import com.belnolio.webApplication.adapter.MainSonRecommend2Adapter
import com.belnolio.webApplication.databinding.ItemMainCardFourBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.HomeLongResponse

class MainCardView4(
    ctx: Context?,
    parent: ViewGroup?,
    val onTripAction: OnClickListener
) : MainSonBaseCardView<ItemMainCardFourBinding>(ctx, parent) {
    var ctx: Context? = ctx


    override fun initData(dataBean: HomeLongResponse, position: Int) {
        // TextUtils.isEmpty is true for a null title as well as an empty one, so either case hides
        // the title view instead of showing blank text.
        if(TextUtils.isEmpty(dataBean.title)){
            binding.tvTitle.visibility=View.GONE
        }else{
            binding.tvTitle.text=dataBean.title
            binding.tvTitle.visibility=View.VISIBLE
        }
        binding.rv.layoutManager = LinearLayoutManager(
            binding.rv.context, LinearLayoutManager.HORIZONTAL, false
        )

        // Only mode 1 uses MainSonRecommend1Adapter. Every other value, null included, gets
        // MainSonRecommend2Adapter.
        when (dataBean.displayMode) {
            1 -> {
                binding.rv.adapter = MainSonRecommend1Adapter(dataBean.items,onTripAction)
            }

            else -> {
                binding.rv.adapter = MainSonRecommend2Adapter(dataBean.items,onTripAction)
            }
        }
        binding.rv.setHasFixedSize(true)

    }

    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_main_card_four
    }
}
