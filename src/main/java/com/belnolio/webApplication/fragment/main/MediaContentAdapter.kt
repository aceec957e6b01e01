/*
 * Binds MediaContentResponse items into the item_media_v layout through BaseDataBindingAdapter.
 * bindItem fills the cover and its media-type badge, the author, the follow button, the counters
 * and the like and collect states. bindAfterExecute attaches an analytics map to each clickable
 * view under R.id.spm_business_args_tag and installs click listeners that forward the item, its
 * position and a numeric type code to onTripAction. The toggle listeners for follow, like and
 * collect rewrite the stored tag before forwarding, so bindClickBizTag must run before any of them
 * fires.
 */
package com.belnolio.webApplication.fragment.main

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemMediaVBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.net.bean.MediaContentResponse

/**
 * Every click is reported through onTripAction. isShowFollow only controls whether the follow
 * button is visible.
 */
class MediaContentAdapter(
    dataList: ArrayList<MediaContentResponse>,
    val onTripAction: OnClickListener,
    private val isShowFollow: Boolean = true
) : BaseDataBindingAdapter<MediaContentResponse, ItemMediaVBinding>(dataList, R.layout.item_media_v) {

    override fun bindItem(binding: ItemMediaVBinding, item: MediaContentResponse, position: Int) {
        // TextUtils.isEmpty is true for both null and "". In that case the whole cover frame is
        // hidden and the badges inside it are left as they are.
        if (TextUtils.isEmpty(item.thumb)) {
            binding.flCover.visibility = View.GONE
        } else {
            // wideThumb is preferred and thumb is the fallback; for example, a wideThumb of "" or
            // null loads thumb.
            binding.ivCover.setImageWithBlurBackground(
                if (item.wideThumb.isNullOrEmpty()) item.thumb else item.wideThumb,
                true
            )
            binding.flCover.visibility = View.VISIBLE
            // Each branch sets both the video icon and the live group, and clears the drawable of
            // whichever is hidden, so nothing from an earlier bind of this binding stays visible.
            when (item.contentShowType) {
                //播放图标
                "SINGLE_AUDIO" -> {
                    binding.ivVideo.visibility = View.VISIBLE
                    binding.ivVideo.setImageResource(R.drawable.icon_audio)

                    binding.llLive.visibility = View.GONE
                    binding.ivLive.setImageDrawable(null)
                }
                "SERIES", "SHORT_VIDEO" -> {
                    binding.ivVideo.visibility = View.VISIBLE
                    binding.ivVideo.setImageResource(R.drawable.icon_play_white_no_bg)

                    binding.llLive.visibility = View.GONE
                    binding.ivLive.setImageDrawable(null)
                }
                //直播
                "LIVE" -> {
                    binding.ivVideo.visibility = View.GONE
                    binding.ivVideo.setImageDrawable(null)

                    binding.llLive.visibility = View.VISIBLE
                    // The live icon is loaded through Glide with ivLive as the lifecycle target,
                    // not with setImageResource as the other branches do.
                    Glide.with(binding.ivLive).load(R.drawable.icon_tv_playing_white).into(binding.ivLive)
                }
                else -> {
                    binding.ivVideo.visibility = View.GONE
                    binding.ivVideo.setImageDrawable(null)

                    binding.llLive.visibility = View.GONE
                    binding.ivLive.setImageDrawable(null)
                }
            }
        }
        binding.tv.text = item.userName
        binding.tvTitle.text = item.title
        // This controls visibility only. The label, colour and background below are still applied
        // when the button is hidden.
        binding.flow.visibility = if (isShowFollow) View.VISIBLE else View.GONE
        // Followed items get white text on a filled background; the rest get dark text on a
        // stroked outline.
        if (item.isFollow) {
            binding.flow.text = "已关注"
            binding.flow.setTextColor(Color.WHITE)
            binding.flow.setBackgroundResource(R.drawable.shape_solid_fe2e57_radius_2)
        } else {
            binding.flow.text = "+关注"
            binding.flow.setTextColor(Color.parseColor("#131328"))
            binding.flow.setBackgroundResource(R.drawable.shape_stroke_131328_radius_2)

        }
        GlideUtil.load(binding.iv.context, item.avatar, binding.iv)
        // The counts are shown raw through toString, so 12000 is displayed as "12000".
        binding.tvLike.text = item.totalLikes.toString()
        binding.tvMessage.text = item.totalComments.toString()
        binding.tvCollection.text = item.totalCollections.toString()

        binding.tvShare.text = item.totalShares.toString()
        // These selected flags drive the icons' selector state. bindAfterExecute picks its toggle
        // listeners from the same isLike and isCollect values.
        binding.ivLike.isSelected = item.isLike
        binding.ivCollection.isSelected = item.isCollect
    }

    override fun bindAfterExecute(binding: ItemMediaVBinding, item: MediaContentResponse, position: Int) {
        super.bindAfterExecute(binding, item, position)

        // The avatar and cover maps differ only in element_name. The follow map also carries the
        // author's id and name.
        val avatarContentableSpmArgs = mapOf(
            "spm_area" to "cell",
            "spm_points" to "content_open",
            "element_name" to "媒体作者",
            "element_type" to "cell"
        )
        val coverContentableSpmArgs = mapOf(
            "spm_area" to "cell",
            "spm_points" to "content_open",
            "element_name" to "媒体内容",
            "element_type" to "cell"
        )
        val followSpmArgs = mapOf(
            "spm_area" to "toolbar",
            "spm_points" to "content_follow",
            "element_name" to "关注",
            "element_type" to "button",
            "media_user_id" to item.userId,
            "media_user_name" to item.userName,
            "userName" to item.userName
        )
        val commentSpmArgs = mapOf(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to "评论",
            "element_type" to "button"
        )
        val likeSpmArgs = mapOf(
            "spm_area" to "toolbar",
            "spm_points" to "content_like",
            "element_name" to "点赞",
            "element_type" to "button"
        )
        val collectSpmArgs = mapOf(
            "spm_area" to "toolbar",
            "spm_points" to "content_collect",
            "element_name" to "收藏",
            "element_type" to "button"
        )

        // 业务埋点标签
        bindClickBizTag(item, binding.iv, "media_author", "媒体作者", avatarContentableSpmArgs)
        // Each primary view and its companion text or container view receive the same tag, so a
        // tap on either is recorded under the same destination.
        bindClickBizTag(item, binding.tv, "media_author", "媒体作者", avatarContentableSpmArgs)
        bindClickBizTag(item, binding.ivCover, "media_content", "媒体内容", coverContentableSpmArgs)
        bindClickBizTag(item, binding.tvTitle, "media_content", "媒体内容", coverContentableSpmArgs)
        bindClickBizTag(item, binding.flow, "media_follow", "媒体关注", followSpmArgs)
        val shareSpmArgs = mapOf(
            "spm_area" to "toolbar",
            "spm_points" to "content_share",
            "element_name" to "分享",
            "element_type" to "icon"
        )
        bindClickBizTag(item, binding.ivShare, "media_share", "媒体分享", shareSpmArgs)
        bindClickBizTag(item, binding.llShare, "media_share", "媒体分享", shareSpmArgs)
        bindClickBizTag(item, binding.ivComment, "media_comment", "媒体评论", commentSpmArgs)
        bindClickBizTag(item, binding.llComment, "media_comment", "媒体评论", commentSpmArgs)
        bindClickBizTag(item, binding.ivLike, "media_like", "媒体点赞", likeSpmArgs)
        bindClickBizTag(item, binding.llLike, "media_like", "媒体点赞", likeSpmArgs)
        bindClickBizTag(item, binding.ivCollection, "media_collect", "媒体收藏", collectSpmArgs)
        bindClickBizTag(item, binding.llCollection, "media_collect", "媒体收藏", collectSpmArgs)

        // Type codes are 7 author, 8 content, 21 or 22 follow, 31 share, 41 comment, 51 or 52
        // like, and 61 or 62 collect. In the toggle pairs, the code ending in 1 is sent when the
        // item is already in that state.
        binding.iv.setOnClickListener {
            onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 7))
        }
        // The tap is routed through performClick, so onTripAction receives binding.iv as the
        // clicked view either way.
        binding.tv.setOnClickListener { binding.iv.performClick() }

        binding.ivCover.setOnClickListener {
            onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 8))
        }
        binding.tvTitle.setOnClickListener { binding.ivCover.performClick() }

        // The listener is chosen when the row is bound and captures item and position at that
        // time. Repeated taps keep sending the same code and element_state until the row is bound
        // again.
        if (item.isFollow) {
            binding.flow.setOnClickListener {
                // element_state records the state the tap leads to: "0" means unfollow. The tag is
                // updated before onTripAction is called. The user fields are added again because
                // updateToggleStateTag drops any null values copied from the existing tag.
                updateToggleStateTag(
                    view = binding.flow,
                    isSelected = false,
                    extraArgs = mapOf(
                        "media_user_id" to item.userId,
                        "media_user_name" to item.userName,
                        "userName" to item.userName
                    )
                )
                onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 21))
            }
        } else {
            // When the item is not followed, the tap records element_state "1" and sends type 22.
            binding.flow.setOnClickListener {
                updateToggleStateTag(
                    view = binding.flow,
                    isSelected = true,
                    extraArgs = mapOf(
                        "media_user_id" to item.userId,
                        "media_user_name" to item.userName,
                        "userName" to item.userName
                    )
                )
                onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 22))
            }
        }

        binding.ivShare.setOnClickListener {
            onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 31))
        }
        binding.llShare.setOnClickListener { binding.ivShare.performClick() }

        binding.ivComment.setOnClickListener {
            onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 41))
        }
        binding.llComment.setOnClickListener { binding.ivComment.performClick() }

        if (item.isLike) {
            binding.ivLike.setOnClickListener {
                // No extraArgs are passed here, so the tag keeps the like map from bindClickBizTag
                // plus element_state.
                updateToggleStateTag(binding.ivLike, false)
                onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 51))
            }
            binding.llLike.setOnClickListener { binding.ivLike.performClick() }
        } else {
            binding.ivLike.setOnClickListener {
                updateToggleStateTag(binding.ivLike, true)
                onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 52))
            }
            binding.llLike.setOnClickListener { binding.ivLike.performClick() }
        }

        if (item.isCollect) {
            // This mirrors the like toggle: an already collected item sends 61 with state "0", and
            // an uncollected one sends 62 with state "1".
            binding.ivCollection.setOnClickListener {
                updateToggleStateTag(binding.ivCollection, false)
                onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 61))
            }
            binding.llCollection.setOnClickListener { binding.ivCollection.performClick() }
        } else {
            binding.ivCollection.setOnClickListener {
                updateToggleStateTag(binding.ivCollection, true)
                onTripAction.onClick(it, mapOf("data" to item, "position" to position, "type" to 62))
            }
            binding.llCollection.setOnClickListener { binding.ivCollection.performClick() }
        }
    }

    /**
     * The map starts with destId and destName. resourceId is copied under both resourceId and
     * content_id, and contentShowType under both contentShowType and content_type, each only when
     * not blank. extraArgs is added last, so it overrides any key it shares with these. The
     * finished map replaces any earlier tag on the view.
     */
    private fun bindClickBizTag(
        response: MediaContentResponse,
        view: View,
        destId: String,
        destName: String,
        extraArgs: Map<String, Any?> = emptyMap()
    ) {

        val bizTag = mutableMapOf<String, Any?>(
            "destId" to destId,
            "destName" to destName
        )

        if (!response.resourceId.isNullOrBlank()) {
            bizTag["resourceId"] = response.resourceId
            bizTag["content_id"] = response.resourceId
        }
        if (!response.contentShowType.isNullOrBlank()) {
            bizTag["contentShowType"] = response.contentShowType
            bizTag["content_type"] = response.contentShowType
        }
        if (!response.userId.isNullOrBlank()) {
            bizTag["userId"] = response.userId
        }

        bizTag.putAll(extraArgs)
        // None of the maps in bindAfterExecute define element_key, so it comes from spm_points.
        // For example, "content_like" becomes element_key "content_like". A missing or blank
        // spm_points leaves element_key unset.
        if (!bizTag.containsKey("element_key")) {
            val fallbackElementKey = bizTag["spm_points"]?.toString()?.trim().orEmpty()
            if (fallbackElementKey.isNotEmpty()) {
                bizTag["element_key"] = fallbackElementKey
            }
        }

        view.setTag(R.id.spm_business_args_tag, bizTag)
    }

    private fun updateToggleStateTag(
        view: View,
        isSelected: Boolean,
        extraArgs: Map<String, Any?> = emptyMap()
    ) {
        // A missing tag, or one that is not a Map, yields a map holding only element_state and the
        // extras.
        val tagValue = view.getTag(R.id.spm_business_args_tag)
        val bizTag = mutableMapOf<String, Any?>()

        when (tagValue) {
            is Map<*, *> -> {
                // Non-String keys and null values are skipped. For example, a null userId stored
                // by the follow map is removed here.
                tagValue.forEach { (key, value) ->
                    val mapKey = key as? String ?: return@forEach
                    if (value != null) {
                        bizTag[mapKey] = value
                    }
                }
            }
        }

        // element_state is written before extraArgs, so an extra with the same key would replace
        // it.
        bizTag["element_state"] = if (isSelected) "1" else "0"
        bizTag.putAll(extraArgs)
        // A fresh map replaces the tag; the map previously stored is not modified.
        view.setTag(R.id.spm_business_args_tag, bizTag)
    }
}
