/*
 * Binds attachment paths into list rows, loading each thumbnail and showing a play overlay when
 * the path ends in a video extension. Taps go to `onTripAction` as a map whose "type" key holds a
 * code. A delete tap sends 1 plus "position". A thumbnail tap sends 3 for a video path or 2
 * otherwise, plus the path under "data". Deleting removes the entry from `dataList`, which is the
 * same list object the caller passed in. `updateData` replaces the whole contents.
 */
package com.belnolio.webApplication.fragment.feedback

import android.view.View

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FeedBackIconListBinding
import com.belnolio.webApplication.ui.OnClickListener

import java.util.ArrayList

class FeedBackIconAdapter(
    val dataList: ArrayList<String>?,
    var onTripAction: OnClickListener
) : BaseDataBindingAdapter<String,FeedBackIconListBinding >(dataList, R.layout.feed_back_icon_list) {
    override fun bindItem(binding: FeedBackIconListBinding, item: String, position: Int) {

        // Both branches load the same thumbnail, so the only difference is whether the video
        // overlay is visible.
        if(isVideo(item)){
            GlideUtil.load(binding.root.context,item,binding.feedIcon)
            binding.ivVideo.visibility = View.VISIBLE
        }else{
            GlideUtil.load(binding.root.context,item,binding.feedIcon)
            binding.ivVideo.visibility = View.GONE
        }
    }

    override fun bindAfterExecute(binding: FeedBackIconListBinding, item: String, position: Int) {
        super.bindAfterExecute(binding, item, position)

        binding.iconDelete.setOnClickListener {
            // `position` is the index captured when this row was bound, and the removal changes
            // the caller's own list too.
            dataList?.removeAt(position)
            notifyDataSetChanged()
            val map = mutableMapOf<String, Any>()
            map["type"] = 1
            // The reported position is the index the item had before it was removed.
            map["position"] = position
            onTripAction?.onClick(binding.root, map)
        }

        binding.feedIcon.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            if (isVideo(item)) {
                map["type"] = 3
            } else {
                map["type"] = 2
            }
            map["data"] = item
            onTripAction?.onClick(binding.root, map)
        }


    }


    fun updateData(photoList: ArrayList<String>){
        dataList?.clear()
        // Clearing before adding makes the list hold exactly `photoList`, with no entries left
        // from before.
        dataList?.addAll(photoList)
        notifyDataSetChanged()
    }

    private fun isVideo(filePath: String): Boolean {
        val videoExtensions = listOf(
            ".mp4", ".avi", ".mov", ".wmv", ".mkv",
            ".flv", ".webm", ".3gp"
        )
        // Lowercasing makes the suffix match ignore case: "clip.MOV" becomes "clip.mov" and
        // matches ".mov", but "clip.mp4?x=1" matches nothing.
        val fileExt = filePath.lowercase()
        return videoExtensions.any { fileExt.endsWith(it) }
    }

    private fun isImage(filePath: String): Boolean {
        val imageExtensions = listOf(
            ".jpg", ".jpeg", ".png", ".gif",
            ".bmp", ".webp", ".heic"
        )

        val fileExt = filePath.lowercase()
        return imageExtensions.any { fileExt.endsWith(it) }
    }
}
