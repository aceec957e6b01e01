/*
 * Binds each MediaRecommendResponse into an item_media_h row: the nickname, the avatar loaded
 * through GlideUtil, and a follow button whose label and click type depend on followFlag. Clicks
 * on the button, avatar and name all reach the single onTripAction listener with a map of the
 * item, its position and a numeric type. Each view also carries an argument map under
 * spm_business_args_tag. bindAfterExecute sets the default maps, and a follow click replaces the
 * button's map just before the listener runs.
 */
package com.belnolio.webApplication.fragment.main

import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMediaHBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.MediaRecommendResponse

class MediaRecommendAdapter(dataList: ArrayList<MediaRecommendResponse>, val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<MediaRecommendResponse, ItemMediaHBinding>(
        items = dataList,
        layoutId = R.layout.item_media_h
    ) {

    /**
     * With selectedAfterClick null there is no element_state and element_name is "关注". With false,
     * element_name is "取消关注" and element_state is "0". With true, element_name is "关注" and
     * element_state is "1".
     */
    private fun buildFollowArgs(item: MediaRecommendResponse, selectedAfterClick: Boolean? = null): Map<String, Any?> =
        linkedMapOf<String, Any?>(
            "destId" to "media_recommend_follow",
            "destName" to "媒体推荐关注",
            "spm_area" to "toolbar",
            "spm_points" to "content_follow",
            "element_name" to if (selectedAfterClick == false) "取消关注" else "关注",
            "element_type" to "button",
            "media_user_id" to item.mediaUserId,
            "media_user_name" to item.nickname,
            "userId" to item.mediaUserId,
            "userName" to item.nickname,
        ).also { args ->
            if (selectedAfterClick != null) {
                args["element_state"] = if (selectedAfterClick) "1" else "0"
            }
        }

    /**
     * One map built here is shared by the avatar and the name, so both report the same author
     * element.
     */
    private fun buildAuthorOpenArgs(item: MediaRecommendResponse): Map<String, Any?> =
        linkedMapOf(
            "destId" to "media_recommend_author",
            "destName" to "媒体推荐作者",
            "spm_area" to "cell",
            "spm_points" to "content_open",
            "element_name" to "媒体推荐作者",
            "element_type" to "cell",
            "media_user_id" to item.mediaUserId,
            "media_user_name" to item.nickname,
            "userId" to item.mediaUserId,
            "userName" to item.nickname,
        )

    override fun bindItem(
        binding: ItemMediaHBinding,
        item: MediaRecommendResponse,
        position: Int,
    ) {
        binding.tv.text=item.nickname
        GlideUtil.load(binding.iv.context, item.avatar, binding.iv)

        // Both branches replace the button's listener, so a recycled row never keeps the handler
        // from its previous item.
        if (item.followFlag) {
            binding.flow.text = "已关注"
            binding.flow.setOnClickListener {
                // The tag is written before onClick so the listener reads the state after the
                // click; an already-followed item gets element_state "0".
                binding.flow.setTag(R.id.spm_business_args_tag, buildFollowArgs(item, false))
                onTripAction.onClick(
                    it,
                    linkedMapOf(
                        "data" to item,
                        "position" to position,
                        "type" to 11,
                    )
                )
            }
        } else {
            binding.flow.text = "关注"
            binding.flow.setOnClickListener {
                binding.flow.setTag(R.id.spm_business_args_tag, buildFollowArgs(item, true))
                onTripAction.onClick(
                    it,
                    linkedMapOf(
                        "data" to item,
                        "position" to position,
                        "type" to 12,
                    )
                )
            }

        }
        binding.iv.setOnClickListener {
            onTripAction.onClick(
                it,
                linkedMapOf(
                    "data" to item,
                    "position" to position,
                    "type" to 13,
                )
            )
        }
        binding.tv.setOnClickListener {
            // The name delegates to the avatar, so the listener gets type 13 with the avatar view
            // as its view, not the name.
            binding.iv.performClick()
        }
    }

    override fun bindAfterExecute(binding: ItemMediaHBinding, item: MediaRecommendResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // With no flag, the map has no element_state, which clears any state a click left on this
        // button before rebinding.
        binding.flow.setTag(R.id.spm_business_args_tag, buildFollowArgs(item))
        val authorArgs = buildAuthorOpenArgs(item)
        binding.iv.setTag(R.id.spm_business_args_tag, authorArgs)
        binding.tv.setTag(R.id.spm_business_args_tag, authorArgs)
    }
}
