/*
 * Binds one top-level comment row: the avatar through Glide, the name, the text with the
 * long-press copy bubble, the date and the like count. The row also holds a nested list of
 * replies. That list uses CommentDetailsSonAdapter whenever replyList is non-empty, and an expand
 * row, shown only when replyCount is positive, toggles it locally. Reply and expand taps go to
 * onTripAction as a map holding the item, its bound position and a type code: 2 for reply and 1
 * for expand. The nested adapter uses the same listener with type 3.
 */
package com.belnolio.webview.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webview.R
import com.belnolio.webview.databinding.ItemCommentDetailsBinding
import com.belnolio.webview.net.bean.QueryCommentResponse

class CommentDetailsAdapter(
    dataList: ArrayList<QueryCommentResponse>,
    val onTripAction: OnWebActionClickListener
) : BaseDataBindingAdapter<QueryCommentResponse, ItemCommentDetailsBinding>(dataList, R.layout.item_comment_details) {
    override fun bindItem(binding: ItemCommentDetailsBinding, item: QueryCommentResponse, position: Int) {
        Glide.with(binding.ivHead.context).asBitmap()
            .error(com.belnolio.common.R.drawable.share_image_loading_oval)
            .placeholder(com.belnolio.common.R.drawable.share_image_loading_oval)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(item.userAvatar)
            .skipMemoryCache(false)
            .dontAnimate().into(binding.ivHead)
        binding.tvName.text = item.userName
        binding.tvContent.text = item.contentText
        com.belnolio.webview.ui.adapter.CommentCopyToolbar.bind(binding.tvContent) { item.contentText }
        binding.tvDate.text = item.dateStr
        binding.tvLike.text = item.likeCount.toString()
        // With no loaded replies the nested adapter is removed, so a recycled row does not keep
        // showing a previous comment's replies.
        if (item.replyList.isEmpty()){
            binding.rv.adapter = null
            binding.rv.visibility = View.GONE
        }else{
            binding.rv.run {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(true)
                adapter =
                    CommentDetailsSonAdapter(item.replyList, onTripAction = onTripAction)
                visibility = View.VISIBLE
            }
        }
        // The label and arrow follow the visibility just set, so a comment with loaded replies
        // starts expanded and shows the collapse text.
        if (binding.rv.visibility == View.VISIBLE){
            binding.tvExpand.text = "收起"
            binding.ivExpand.setImageResource(R.drawable.icon_web_arrow_up)
        }else{
            binding.tvExpand.text = "展开更多回复"
            binding.ivExpand.setImageResource(R.drawable.icon_web_arrow_down)
        }
        binding.tvAnswer.setOnClickListener {
            val data: MutableMap<String, Any> = mutableMapOf()
            data["data"] = item
            // The position is captured when the row is bound, not read again at click time.
            data["position"] = position
            data["type"] = 2
            onTripAction.onClick(it, data)
        }
        // The toggle depends on replyCount rather than replyList, so it can appear before any
        // replies are loaded; a count of zero hides it.
        if (item.replyCount>0){
            binding.tvExpand.setOnClickListener {
                if (binding.rv.visibility == View.VISIBLE) {
                    binding.rv.visibility = View.GONE
                    binding.tvExpand.text = "展开更多回复"
                    binding.ivExpand.setImageResource(R.drawable.icon_web_arrow_down)
                } else {
                    binding.rv.visibility = View.VISIBLE
                    binding.tvExpand.text = "收起"
                    binding.ivExpand.setImageResource(R.drawable.icon_web_arrow_up)
                    // Only expanding notifies the listener; collapsing just hides the list.
                    val data: MutableMap<String, Any> = mutableMapOf()
                    data["data"] = item
                    data["position"] = position
                    data["type"] = 1
                    onTripAction.onClick(it, data)
                }
            }
            binding.llExpand.visibility = View.VISIBLE
        }else{
            binding.llExpand.visibility = View.GONE
        }
    }

    /**
     * Runs after bindItem through the base adapter's hook.
     */
    override fun bindAfterExecute(binding: ItemCommentDetailsBinding, item: QueryCommentResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // 根布局设置空点击监听，消费点击事件，阻止传递到下层
        binding.root.setOnClickListener { /* 空操作 */ }
    }
}
