/*
 * Binds a home-feed section to a vertical list card whose row style is chosen by the section's
 * displayMode. At most the first ten entries are copied into a fresh list and handed to one of six
 * adapters, together with the card's click listener. A section with no mode or no entries is
 * collapsed instead.
 */
package com.belnolio.webApplication.fragment.main.card

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainCardTwoBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.HomeLongResponse

class MainCardView2(ctx: Context?, parent: ViewGroup?, val onTripAction: OnClickListener) :
    MainSonBaseCardView<ItemMainCardTwoBinding>(ctx, parent) {
    var ctx: Context? = ctx


    override fun initData(dataBean: HomeLongResponse, position: Int) {
        // A null displayMode or an empty items list sets the list height to zero and returns
        // before any adapter is set, so an empty section takes no vertical space.
        if(dataBean.displayMode==null|| dataBean.items.isEmpty()){
            val layoutParams = binding.rv.layoutParams
            layoutParams.height=0
            binding.rv.layoutParams = layoutParams

            return
        }
        binding.rv.layoutManager =
            LinearLayoutManager(binding.rv.context, LinearLayoutManager.VERTICAL, false)
        // Modes 1, 2, 3, 4 and 7 map to their matching adapters. Any other value, such as 5 or 6,
        // falls through to MainSonCard25Adapter.
        when (dataBean.displayMode) {
            1 -> {
                // subList(0, min(size, 10)) caps the rows: 15 items give entries 0 to 9, and 4
                // items give all four. The ArrayList constructor copies that view, so the adapter
                // holds a list separate from dataBean.items.
                binding.rv.adapter =
                    MainSonCard21Adapter(
                        dataList = ArrayList(dataBean.items.subList(
                            0, Math.min(
                                dataBean.items.size, 10
                            )
                        )), onTripAction
                    )
            }

            2 -> {
                binding.rv.adapter =
                    MainSonCard22Adapter(
                        dataList = ArrayList(dataBean.items.subList(
                            0, Math.min(
                                dataBean.items.size, 10
                            )
                        )), onTripAction
                    )
            }
            3 -> {
                binding.rv.adapter =
                    MainSonCard23Adapter(
                        dataList = ArrayList(dataBean.items.subList(
                            0, Math.min(
                                dataBean.items.size, 10
                            )
                        )), onTripAction
                    )
            }
            4 -> {
                binding.rv.adapter =
                    MainSonCard24Adapter(
                        dataList = ArrayList(dataBean.items.subList(
                            0, Math.min(
                                dataBean.items.size, 10
                            )
                        )), onTripAction
                    )
            }
            7 -> {
                binding.rv.adapter =
                    MainSonCard27Adapter(
                        dataList = ArrayList(dataBean.items.subList(
                            0, Math.min(
                                dataBean.items.size, 10
                            )
                        )), onTripAction
                    )
            }
            else -> {
                binding.rv.adapter =
                    MainSonCard25Adapter(
                        dataList = ArrayList(
                            dataBean.items.subList(
                                0, Math.min(
                                    dataBean.items.size, 10
                                )
                            )
                        ), onTripAction
                    )
            }
        }
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // list's own size, so it can skip relaying itself out.
        binding.rv.setHasFixedSize(true)
        // With nested scrolling off, this inner list does not dispatch nested scroll events to a
        // scrolling parent.
        binding.rv.isNestedScrollingEnabled = false

    }


    override fun obtainLayoutResourceId(): Int {
        return R.layout.item_main_card_two
    }
}
