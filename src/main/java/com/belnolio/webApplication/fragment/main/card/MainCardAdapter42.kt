/*
 * Shows one row with an optional title above a horizontal list of all dataList items. It has the
 * same layout as MainCardAdapter41, but the inner list uses MainSonRecommend2Adapter, and
 * onTripAction is passed on to it.
 */
package com.belnolio.webApplication.fragment.main.card

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.MainSonRecommend2Adapter
import com.belnolio.webApplication.databinding.ItemMainCardFourBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.HomeLongResponse

class MainCardAdapter42(
    val dataList: ArrayList<HomeLongResponse.Item>,
    val title: String?,
    val onTripAction:OnClickListener? = null
) :
    BaseDataBindingAdapter<HomeLongResponse.Item, ItemMainCardFourBinding>(
        dataList, R.layout.item_main_card_four
    ) {
    override fun bindItem(
        binding: ItemMainCardFourBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {

        // A null or empty title removes the title view from the layout with GONE.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE

        }

        // The inner list is rebuilt on every bind, and the inner adapter gets the full dataList
        // together with the click callback.
        binding.rv.layoutManager = LinearLayoutManager(binding.rv.context, LinearLayoutManager.HORIZONTAL, false)

        binding.rv.adapter = MainSonRecommend2Adapter(dataList,onTripAction)
        binding.rv.setHasFixedSize(true)
    }

    override fun bindAfterExecute(
        binding: ItemMainCardFourBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)

    }

    /**
     * Always one row, since every item is shown inside the nested horizontal list.
     */
    override fun getItemCount(): Int {

        return 1
    }
}
