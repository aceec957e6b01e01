/*
 * Binds one reply row inside a comment: the avatar through Glide, the names of the replier and of
 * the user being replied to, the text with the long-press copy bubble, the date and the like
 * count. Its answer button sends the reply, its bound position and type 3 to the listener passed
 * down from CommentDetailsAdapter.
 */
package com.belnolio.webview.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webview.R
import com.belnolio.webview.databinding.ItemCommentDetailsSonBinding
import com.belnolio.webview.net.bean.QueryCommentSonResponse

class CommentDetailsSonAdapter(
    dataList: ArrayList<QueryCommentSonResponse>,
    val onTripAction: OnWebActionClickListener
) : BaseDataBindingAdapter<QueryCommentSonResponse, ItemCommentDetailsSonBinding>(dataList, R.layout.item_comment_details_son) {
    override fun bindItem(binding: ItemCommentDetailsSonBinding, item: QueryCommentSonResponse, position: Int) {
        item?:return
        Glide.with(binding.ivHead.context).asBitmap()
            .error(com.belnolio.common.R.drawable.share_image_loading_oval)
            .placeholder(com.belnolio.common.R.drawable.share_image_loading_oval)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(item.userAvatar)
            .skipMemoryCache(false)
            .dontAnimate().into(binding.ivHead)
        binding.tvName1.text = item.userName
        // tvName2 shows the name of the user this reply answers.
        binding.tvName2.text= item.replyUserName
        binding.tvContent.text = item.contentText
        com.belnolio.webview.ui.adapter.CommentCopyToolbar.bind(binding.tvContent) { item.contentText }
        binding.tvDate.text =  item.dateStr
        binding.tvLike.text = item.likeCount.toString()
        binding.tvAnswer.setOnClickListener {
            val data: MutableMap<String, Any> = mutableMapOf()
            data["data"] = item
            data["position"] = position
            // Type 3 marks answering a reply, while answering a top-level comment sends 2.
            data["type"] = 3
            onTripAction.onClick(it, data)
        }
    }

    /**
     * Adds nothing to the base behaviour; unlike the parent adapter, it sets no click listener on
     * the row root.
     */
    override fun bindAfterExecute(binding: ItemCommentDetailsSonBinding, item: QueryCommentSonResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)
    }
}
