/*
 * Shows one card with an optional title above a three-column grid of items, backed by a
 * MainSonTVAdapter1 that is kept for the adapter's lifetime. The constructor stores the title and
 * builds the inner adapter once over dataList, and every bind reattaches that same instance.
 * setTitle stores new text and redraws the single row. refreshAdapter appends to the shared list
 * and notifies only the inner adapter.
 */
package com.belnolio.webApplication.fragment.main.card

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.adapter.MainSonTVAdapter1
import com.belnolio.webApplication.databinding.ItemMainTvCardFourBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.HomeLongResponse

class MainTvCardAdapter42(
    val dataList: ArrayList<HomeLongResponse.Item>,
    title: String? = null,
    val onTripAction: OnClickListener? = null,
) : BaseDataBindingAdapter<
        HomeLongResponse.Item,
        ItemMainTvCardFourBinding>(
    dataList,
    com.belnolio.webApplication.R.layout.item_main_tv_card_four
) {
    /**
     * Never null: a null title is stored as "", which bindItem treats as no header.
     */
    private var title = ""
    /**
     * Shares the dataList reference with this adapter, so items appended in refreshAdapter are
     * visible to it without copying.
     */
    var adapter: MainSonTVAdapter1

    init {
        this.title = title.orEmpty()
        adapter = MainSonTVAdapter1(
            dataList,
            onTripAction
        )
    }

    fun setTitle(newTitle: String?) {
        this.title = newTitle.orEmpty()
        // Because getItemCount returns 1, this check always passes, and row 0, the only row, is
        // redrawn with the new title.
        if (itemCount > 0) {
            notifyItemChanged(0)
        }
    }

    override fun bindItem(
        binding: ItemMainTvCardFourBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        // For example, setTitle(null) stores "", which hides the header with GONE so it takes no
        // space.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title;
            binding.tvTitle.visibility = View.VISIBLE
        }
        binding.rv.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            // reuse the held adapter so refreshAdapter() notifies the list that is shown
            it.adapter = adapter
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
    }

    override fun bindAfterExecute(
        binding: ItemMainTvCardFourBinding,
        item: HomeLongResponse.Item,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
    }

    fun refreshAdapter(newDataList: ArrayList<HomeLongResponse.Item>) {
        // Appends rather than replaces, so passing the same list twice doubles its entries; the
        // outer row is not rebound, only the grid.
        dataList.addAll(newDataList)
        adapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1
    }
}
