/*
 * Binds a list of live channel entries, each with a title, a logo and a playing indicator, and
 * tracks one selected row. bindItem gives the row at mSelectedPosition a highlighted background
 * and a visible indicator. bindAfterExecute wires clicks that move the selection and forward the
 * item to onTripAction. setSelectedPosition rebinds the list, so both the old and new rows update.
 */
package com.belnolio.webApplication.fragment.live

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTvFirstSonBinding
import com.belnolio.webApplication.net.bean.TvBroadcastLiveResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 频道名字 √
 */
class TvFirstSonAdapter(dataList: ArrayList<TvBroadcastLiveResponse>,    val onTripAction: OnClickListener )
    : BaseDataBindingAdapter<TvBroadcastLiveResponse, ItemTvFirstSonBinding>(dataList, R.layout.item_tv_first_son) {
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private var mSelectedPosition = 0
    override fun bindItem(
        binding: ItemTvFirstSonBinding,
        item: TvBroadcastLiveResponse,
        position: Int
    ) {
        // Tracking arguments are attached as a view tag under spm_business_args_tag, and item.id
        // fills both resourceId and content_id.
        binding.root.setTag(
            R.id.spm_business_args_tag, mapOf(
                "destId" to "tv_live_channel_switch",
                "destName" to "切换频道",
                "spm_area" to "player_control",
                "spm_points" to "play_channel_switch",
                "element_name" to "切换频道",
                "element_type" to "cell",
                //内容ID和类型
                "resourceId" to item.id,
                "contentShowType" to "TV_LIVE",
                "content_id" to item.id,
                "content_type" to "TV_LIVE",
                "content_name" to item.liveTitle,
            )
        )
        binding.tv.text = item.liveTitle

        GlideUtil.load(binding.ivLogo.context,  item.iconUrl, binding.ivLogo)
        // When the theme has no liveGifUrl, the bundled icon_tv_playing drawable is shown in place
        // of the themed image.
        if (ValidateUtils.isEmptyObjectOrString(GlobalNetDataHolder.instance.themeBean?.liveGifUrl)) {
            GlideUtil.load(binding.ivChoose.context, R.drawable.icon_tv_playing, binding.ivChoose)
        }else {
            GlideUtil.load(binding.ivChoose.context, GlobalNetDataHolder.instance.themeBean.liveGifUrl, binding.ivChoose)
        }
        if (position == mSelectedPosition) {
            // 如果是选中的位置，改变背景颜色
            binding.cl.background = AppCompatResources
                .getDrawable(binding.root.context, R.drawable.shape_solid_d0f7f6_radius_2)
            binding.ivChoose.visibility = View.VISIBLE
        } else {
            // 如果不是选中的位置，设置为默认背景颜色
            binding.cl.background = AppCompatResources
                .getDrawable(binding.root.context, R.drawable.shape_solid_f5f5fa_radius_2)
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift when the selection moves.
            binding.ivChoose.visibility = View.INVISIBLE
        }
    }

    override fun bindAfterExecute(
        binding: ItemTvFirstSonBinding,
        item: TvBroadcastLiveResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
        // The listener captures the bound position. The map sent to onTripAction carries the item,
        // that position and type 1, in that insertion order.
        binding.root.setOnClickListener { view ->
            setSelectedPosition(position)
            val hashMap: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            hashMap["data"] = item
            hashMap["position"] = position
            hashMap["type"] = 1
            onTripAction.onClick(view, hashMap)
        }
    }
    public fun setSelectedPosition(position: Int) {
        this.mSelectedPosition = position
        // notifyDataSetChanged rebinds every row, not just the previously and newly selected ones.
        notifyDataSetChanged()
    }
}
