/*
 * Binds each HourContentQueryResponse into an item_main_son_timeline row and passes row taps to
 * the supplied OnClickListener. bindItem fills the text, the cover, the VIP badge and the optional
 * date header. It also sets ivTimer's goneTopMargin from the position and toggles the cover and
 * play-overlay visibility. bindAfterExecute attaches the tap handler. Each check sets the view
 * state in both branches, so a recycled row keeps nothing from its previous item.
 */
package com.belnolio.webApplication.adapter

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMainSonTimelineBinding
import com.belnolio.webApplication.net.bean.HourContentQueryResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.applyVipOnlyBadge

class MainSonTimeLine3Adapter(
    val dataList: ArrayList<HourContentQueryResponse>,
    val onTripAction: OnClickListener
) : BaseDataBindingAdapter<HourContentQueryResponse, ItemMainSonTimelineBinding>(
    dataList, R.layout.item_main_son_timeline
) {
    override fun bindItem(
        binding: ItemMainSonTimelineBinding,
        item: HourContentQueryResponse,
        position: Int
    ) {
        // wideThumb is used unless it is null or empty; e.g. wideThumb "" with thumb "a.jpg" loads
        // "a.jpg".
        binding.ivCover.setImageWithBlurBackground(
            if (item.wideThumb.isNullOrEmpty()) item.thumb else item.wideThumb,
            true
        )
        binding.tvTime.text = item.timeStr
        binding.tvRoot.text = item.userName
        binding.tvDes.text = item.title
        binding.tvVip.applyVipOnlyBadge(item.vipOnly)


        // TextUtils.isEmpty counts null as empty, so a missing dateSplitStr hides the whole llTop
        // header instead of showing a blank one.
        if (TextUtils.isEmpty(item.dateSplitStr)) {
            binding.llTop.visibility = View.GONE
        } else {
            binding.tvTips.text = item.dateSplitStr
            binding.llTop.visibility = View.VISIBLE
        }
        // 统一约束布局参数对象，复用避免重复创建
        val params =
            binding.ivTimer.layoutParams as? ConstraintLayout.LayoutParams
        // goneTopMargin only takes effect while the view that ivTimer's top is constrained to is
        // GONE; position 0 gets dp_16 and every other position gets 0.
        when (position) {
            0 -> {
                // 仅首位补偿创建时，设置接管单边margin
                if (params != null) {
                    params.goneTopMargin =
                        binding.ivTimer.resources.getDimensionPixelSize(R.dimen.dp_16)
                    binding.ivTimer.layoutParams = params
                }
            }
            else -> {
                // 列表复用：重置多余margin，清除上一次首位的补偿，保证非首位无偏移
                if (params != null) {
                    params.goneTopMargin = 0
                    binding.ivTimer.layoutParams = params
                }
            }
        }
        // Cover visibility depends on thumb alone, so an item that has only wideThumb still hides
        // clCover.
        if (TextUtils.isEmpty(item.thumb)) {
            binding.clCover.visibility = View.GONE
        } else {
            binding.clCover.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the overlay's space, so non-video covers are laid out
            // the same as video ones.
            if (item.contentShowType == "SHORT_VIDEO" || item.contentShowType == "SERIES") {
                binding.viewPlay.visibility = View.VISIBLE
                binding.viewPlayBg.visibility = View.VISIBLE
            } else {
                binding.viewPlay.visibility = View.INVISIBLE
                binding.viewPlayBg.visibility = View.INVISIBLE
            }
        }




    }

    override fun bindAfterExecute(
        binding: ItemMainSonTimelineBinding,
        item: HourContentQueryResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        binding.root.setOnClickListener {
            val param =
                mutableMapOf<String, Any>()
            param["data"] = item
            param["position"] = position
            param["type"] = 1
            // The map holds the bound item under "data", its adapter position under "position" and
            // a fixed type of 1.
            onTripAction.onClick(it, param)
        }
    }
}
