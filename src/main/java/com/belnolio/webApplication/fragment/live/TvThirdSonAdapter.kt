/*
 * Adapter that inflates item_tv_third_son for each integer in its list, so the list size alone
 * sets how many items appear. Neither binding step adds anything of its own, and bindAfterExecute
 * only runs the base class's version.
 */
package com.belnolio.webApplication.fragment.live

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvThirdSonBinding
import com.belnolio.webApplication.ui.OnClickListener

class TvThirdSonAdapter(
    dataList: ArrayList<Int>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<Int, ItemTvThirdSonBinding>(dataList, R.layout.item_tv_third_son) {

    override fun bindItem(binding: ItemTvThirdSonBinding, item: Int, position: Int) {

    }

    override fun bindAfterExecute(binding: ItemTvThirdSonBinding, item: Int, position: Int) {
        super.bindAfterExecute(binding, item, position)
    }

}
