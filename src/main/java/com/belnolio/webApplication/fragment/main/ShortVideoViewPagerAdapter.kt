/*
 * Binds each short-video page: the author avatar, the counters, an optional product strip and a
 * description that collapses past two lines, plus a dedicated AliPlayer for every bound position
 * with mute, fullscreen and tap-to-play controls. Three maps keyed by adapter position share
 * state: the player, its PlayerState and the play-button view. setCurrentPlayingPosition, pause
 * and resume act on the entries at currentPlayingPosition, and onViewRecycled releases the
 * recycled holder's player and drops its player and state entries. bindAfterExecute stores an
 * analytics argument map on each control as a view tag, and its click handlers update the toggle
 * state in that tag before passing the item, position and a numeric type to onTripAction.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.LayoutViewpager2ItemShortVideoBinding
import com.belnolio.webApplication.net.bean.ShortVideoResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebLoadingDialog

/**
 * 全屏、播放、喜欢、关注事件封装成OnClickListener 统一监听
 */
class ShortVideoViewPagerAdapter(
    val dataList: ArrayList<ShortVideoResponse>,
    val onTripAction: OnClickListener, private val loadingDialog: WebLoadingDialog?
) : BaseDataBindingAdapter<ShortVideoResponse, LayoutViewpager2ItemShortVideoBinding>(
    dataList,
    R.layout.layout_viewpager2_item_short_video
) {
    /**
     * Per-position playback state. Binding sets STOPPED, clicks and the position methods set
     * PLAYING or PAUSED, and a tap on the display view handles PAUSED and STOPPED the same way, by
     * starting playback.
     */
    enum class PlayerState {
        PLAYING,
        PAUSED,
        STOPPED
    }

    /**
     * Holds the player created by the most recent bind of each position, so lookups by position
     * reach the player that owns that page's display view.
     */
    private val playerMap = mutableMapOf<Int, AliPlayer>()  // 管理播放器的映射
    private val playerStateMap = mutableMapOf<Int, PlayerState>() // 管理播放器是否播放状态map
    /**
     * Holds each position's centre play button (ivPlay), so the position methods can hide it while
     * playing and show it while paused.
     */
    private val viewMap = mutableMapOf<Int, View>()
    /**
     * -1 means nothing has been selected yet. The first setCurrentPlayingPosition call therefore
     * finds no previous player to stop.
     */
    private var currentPlayingPosition = -1  // 追踪当前正在播放的视频的位置
    override fun bindItem(
        binding: LayoutViewpager2ItemShortVideoBinding,
        item: ShortVideoResponse,
        position: Int
    ) {
        // The same oval drawable serves as placeholder and error image. DiskCacheStrategy.RESOURCE
        // keeps the decoded result on disk rather than the original download.
        Glide.with(binding.ivAvatar.context).asBitmap().error(R.drawable.share_image_loading_oval)
            .placeholder(R.drawable.share_image_loading_oval)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(item.avatar).skipMemoryCache(false).dontAnimate()
            .into(binding.ivAvatar)
        binding.tvLike.text = item.totalLikes.toString()
        binding.tvMessage.text = item.totalComments.toString()
        binding.tvCollection.text = item.totalCollections.toString()
        binding.tvShare.text = item.totalShares.toString()
        binding.tvTitle.text = item.userName
        //商品
        if (item.productFlag == true) {
            binding.clShop.visibility = View.VISIBLE
            binding.tvShop.text = "购物｜" + item.productInfoResponse?.promotionTitle
        } else {
            binding.clShop.visibility = View.GONE
        }
        // 描述
        // 描述添加话题
        if (item.topics.isNotEmpty()) {
            // Prefix and separator are both "#", so topics ["a", "b"] become "#a#b", appended
            // directly after title and desc.
            val topicStr: String = item.topics.joinToString(prefix = "#", separator = "#")
            binding.tvDes.text = item.title + item.desc + topicStr
        } else {
            binding.tvDes.text = item.title + item.desc
        }
        // Resets the limit to unlimited before layout so lineCount measures the full text. Without
        // this, a reused view left at 2 lines could never report more than 2 lines, and the expand
        // toggle would stay hidden.
        binding.tvDes.maxLines = Int.MAX_VALUE
        binding.tvDes.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once, on the first layout after binding. More than two lines collapses the text
            // to two and shows the "展开" toggle; otherwise the toggle is hidden.
            override fun onGlobalLayout() {
                // 移除监听器，避免重复回调
                binding.tvDes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 此时tvDes.lineCount已准确
                if (binding.tvDes.lineCount > 2) {
                    binding.tvDes.maxLines = 2
                    binding.tvDesExpand.text = "展开"
                    binding.tvDesExpand.visibility = View.VISIBLE
                    // Analytics arguments for the toggle. element_state starts at "0", which
                    // matches the collapsed state set just above.
                    binding.tvDesExpand.setTag(
                        R.id.spm_business_args_tag, mapOf(
                            "destId" to "short_desc_expand",
                            "destName" to "展开收起",
                            "spm_area" to "cell",
                            "spm_points" to "content_expand",
                            "element_name" to "展开收起",
                            "element_type" to "button",
                            "element_key" to "content_expand",
                            "element_state" to "0",
                            "resourceId" to item.resourceId,
                            "content_id" to item.resourceId,
                            "userId" to item.userId,
                            "contentShowType" to item.contentShowType,
                            "content_type" to item.contentShowType
                        )
                    )
                    binding.tvDesExpand.setOnClickListener {
                        // The button's own text carries the state: "展开" means the text is
                        // collapsed now, so this click expands it.
                        val toExpand = binding.tvDesExpand.text == "展开"
                        // Copies only the String-keyed entries of the existing tag into a new
                        // mutable map, because the stored tag is typed as a read-only Map.
                        // updateToggleStateTag does the same.
                        val currentArgs = mutableMapOf<String, Any?>()
                        (binding.tvDesExpand.getTag(R.id.spm_business_args_tag) as? Map<*, *>)?.forEach { (k, v) ->
                            if (k is String) {
                                currentArgs[k] = v
                            }
                        }
                        // Records the state after the click: "1" for expanded, "0" for collapsed.
                        currentArgs["element_state"] = if (toExpand) "1" else "0"
                        binding.tvDesExpand.setTag(R.id.spm_business_args_tag, currentArgs)
                        if (toExpand) {
                            binding.tvDes.maxLines = Int.MAX_VALUE
                            binding.tvDesExpand.text = "收起"
                        } else {
                            binding.tvDes.maxLines = 2
                            binding.tvDesExpand.text = "展开"
                        }
                    }
                } else {
                    binding.tvDesExpand.visibility = View.GONE
                }
            }
        })


        // Selection mirrors the item's flags at bind time. The click handlers below do not change
        // these flags.
        binding.ivAdd.isSelected = item.isFollow
        binding.ivLike.isSelected = item.isLike
        binding.ivCollection.isSelected = item.isCollect
        // A fresh player is built on every bind, using the application context rather than the
        // view's context.
        val mAliPlayer =
            AliPlayerFactory.createAliPlayer(binding.aliDisplayView.context.applicationContext)
        binding.aliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
        mAliPlayer.setDisplayView(binding.aliDisplayView)
        val source = UrlSource()
        source.uri = item.mediaUrl
        mAliPlayer.setDataSource(source)
        val cacheConfig = CacheConfig()
        //开启缓存功能
        cacheConfig.mEnable = true
        mAliPlayer.setCacheConfig(cacheConfig)
        //设置自适应清晰度
        mAliPlayer.selectTrack(-1)
        //视频循环播放设置
        mAliPlayer.isLoop = true
        //设置是否尽可能快的播放画面。启用此功能首帧渲染和seek过程会加速
        mAliPlayer.setFastStart(true)
        mAliPlayer.setOption(2, 1)
        // Chooses the layout from the reported width/height ratio. For example, 1920x1080 gives
        // 1.78, which is at least 1.7, so the fullscreen button shows. 1080x1920 gives 0.56, so
        // the button becomes INVISIBLE, which keeps its space, and the video is scaled with aspect
        // fit.
        mAliPlayer.setOnVideoSizeChangedListener { width, height ->
            //宽/高
            val aspectRatio = width.toFloat() / height
            if (aspectRatio >= 1.7) {
                //横向视频显示全屏按钮
                binding.llFullscreen.visibility = View.VISIBLE
            } else {
                //竖向视频隐藏全屏按钮并按比例适配
                binding.llFullscreen.visibility = View.INVISIBLE
                mAliPlayer.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT

            }
        }
        // Registers this page's player and play button under its position so the adapter-level
        // methods can find them later.
        playerMap[position] = mAliPlayer
        viewMap[position] = binding.ivPlay
        // The icon is chosen from the state before the toggle: if the player is muted now, it
        // shows the sound icon and then unmutes.
        binding.ivSound.setOnClickListener {
            //静音设置/取消静音
            if (mAliPlayer.isMute) {
                binding.ivSound.setImageResource(R.drawable.icon_video_sound)
            } else {
                binding.ivSound.setImageResource(R.drawable.icon_video_no_sound)
            }
            mAliPlayer.isMute = !mAliPlayer.isMute
        }
        // Opens a separate landscape activity, identified only by resourceId and contentShowType,
        // instead of rotating this player.
        binding.llFullscreen.setOnClickListener {
            binding.root.context?.let {
                //横向屏幕全屏处理进入全屏单独页面处理
                it.startActivity(
                    Intent(it, ShortVideoLandActivity::class.java).putExtra(
                        "resourceId",
                        item.resourceId
                    ).putExtra(
                        "contentShowType",
                        item.contentShowType
                    )
                )
            }
        }
        //退出全屏
        binding.ivExitFullscreen.setOnClickListener {
            // Undoes a rotated fullscreen state: hides the exit button, resets rotation to 0 and
            // shows the fullscreen button, function bar and info panel again.
            binding.ivExitFullscreen.visibility = View.INVISIBLE
            mAliPlayer.rotateMode = IPlayer.RotateMode.ROTATE_0
            binding.llFullscreen.visibility = View.VISIBLE
            binding.llFunction.visibility = View.VISIBLE
            binding.llInfo.visibility = View.VISIBLE
        }
        //默认情况下播放器处于停止状态
        playerStateMap[position] = PlayerState.STOPPED  // 初始化为停止状态
        //点击播放按钮
        binding.ivPlay.setOnClickListener {
            // Starts without calling prepare here. Only setCurrentPlayingPosition calls prepare on
            // a player.
            mAliPlayer.start()
            playerStateMap[position] = PlayerState.PLAYING
            binding.ivPlay.visibility = View.GONE
        }
        //暂停/开始播放
        binding.aliDisplayView.setOnClickListener {
            // A null state means this position has no entry, for example after onViewRecycled
            // removed it, so the tap is ignored.
            when (playerStateMap[position]) {
                PlayerState.PLAYING -> {  // 视频正在播放
                    // 处理暂停逻辑
                    mAliPlayer.pause()
                    playerStateMap[position] = PlayerState.PAUSED  // 更新状态为暂停
                    binding.ivPlay.visibility = View.VISIBLE
                }

                PlayerState.PAUSED, PlayerState.STOPPED -> {
                    // 处理播放逻辑
                    mAliPlayer.start()
                    playerStateMap[position] = PlayerState.PLAYING  // 更新状态为播放
                    binding.ivPlay.visibility = View.GONE
                }

                null -> Unit
            }
        }
    }

    override fun bindAfterExecute(
        binding: LayoutViewpager2ItemShortVideoBinding,
        item: ShortVideoResponse,
        position: Int
    ) {
        // Calls the base implementation first, then attaches analytics tags and click listeners.
        super.bindAfterExecute(binding, item, position)
        // Each call stores an analytics map on the view. Its element_key comes from spm_points, so
        // this button gets "content_follow".
        bindClickBizTag(
            item,
            binding.ivAdd,
            "short_follow",
            "关注",
            mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_follow",
                "element_name" to "关注",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivLike,
            "short_like",
            "点赞",
            mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_like",
                "element_name" to "点赞",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivMessage,
            "short_comment",
            "评论",
            mapOf(
                "spm_area" to "comment",
                "spm_points" to "content_comment",
                "element_name" to "评论",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivCollection,
            "short_collect",
            "收藏",
            mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_collect",
                "element_name" to "收藏",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivShare,
            "short_share",
            "分享",
            mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_share",
                "element_name" to "分享",
                "element_type" to "icon"
            )
        )
        bindClickBizTag(
            item,
            binding.clShop,
            "short_shop",
            "商品",
            mapOf(
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to "商品",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivSound,
            "short_sound",
            "静音切换",
            mapOf(
                "spm_area" to "player_control",
                "spm_points" to "play_mute_toggle",
                "element_name" to "静音切换",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.llFullscreen,
            "short_fullscreen",
            "全屏",
            mapOf(
                "spm_area" to "player",
                "spm_points" to "play_fullscreen",
                "element_name" to "全屏",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.aliDisplayView,
            "short_play_toggle",
            "播放区点击",
            mapOf(
                "spm_area" to "player_control",
                "spm_points" to "play_toggle",
                "element_name" to "播放区点击",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivPlay,
            "short_play",
            "播放",
            mapOf(
                "spm_area" to "player_control",
                "spm_points" to "play_toggle",
                "element_name" to "播放",
                "element_type" to "button"
            )
        )
        bindClickBizTag(
            item,
            binding.ivExitFullscreen,
            "short_exit_fullscreen",
            "退出全屏",
            mapOf(
                "spm_area" to "player",
                "spm_points" to "play_exit_fullscreen",
                "element_name" to "退出全屏",
                "element_type" to "button"
            )
        )
        // The tag records the target state (the opposite of item.isFollow) before onTripAction
        // runs. Follow also adds the author's id and name to the tag.
        binding.ivAdd.setOnClickListener {
            updateToggleStateTag(
                binding.ivAdd, !item.isFollow, mapOf(
                    "media_user_id" to item.userId,
                    "media_user_name" to item.userName,
                    "userName" to item.userName
                )
            )
            // The outer `it` is the clicked view and the inner `it` is the map being filled. Type
            // codes used here: 1 like, 2 comment, 3 collect, 4 share, 5 follow, 6 product.
            onTripAction.onClick(it, mutableMapOf<String, Any>().also {
                it["data"] = item
                it["position"] = position
                it["type"] = 5 //关注
                it["imageView"] = binding.ivAdd
            })
        }
        // Like and collect also pass their counter TextView and icon, while follow passes only its
        // icon.
        binding.ivLike.setOnClickListener {
            updateToggleStateTag(binding.ivLike, !item.isLike)
            onTripAction.onClick(it, mutableMapOf<String, Any>().also {
                it["data"] = item
                it["position"] = position
                it["type"] = 1 //点赞
                it["textView"] = binding.tvLike
                it["imageView"] = binding.ivLike
            })
        }
        // Comment, share and product clicks send only data, position and type, and change no tag
        // state.
        binding.ivMessage.setOnClickListener {
            onTripAction.onClick(it, mutableMapOf<String, Any>().also {
                it["data"] = item
                it["position"] = position
                it["type"] = 2 // 需要吧这条数据的详情带过去
            })
        }
        binding.ivCollection.setOnClickListener {
            updateToggleStateTag(binding.ivCollection, !item.isCollect)
            onTripAction.onClick(it, mutableMapOf<String, Any>().also {
                it["data"] = item
                it["position"] = position
                it["type"] = 3 //收藏
                it["textView"] = binding.tvCollection
                it["imageView"] = binding.ivCollection
            })
        }
        binding.ivShare.setOnClickListener {
            onTripAction.onClick(it, mutableMapOf<String, Any>().also {
                it["data"] = item
                it["position"] = position
                it["type"] = 4 //分享
            })
        }
        binding.clShop.setOnClickListener {
            onTripAction.onClick(it, mutableMapOf<String, Any>().also {
                it["data"] = item
                it["position"] = position
                it["type"] = 6 //商品
            })
        }
    }

    /**
     * Builds the shared base arguments and adds extra with `+`, so any key in extra replaces the
     * base value. When spm_points is missing or blank, element_key falls back to "content_open".
     */
    private fun bindClickBizTag(
        item: ShortVideoResponse,
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        val elementKey = extra["spm_points"]?.toString()?.takeIf { it.isNotBlank() } ?: "content_open"
        view.setTag(
            R.id.spm_business_args_tag, mapOf(
                "destId" to destId,
                "destName" to destName,
                "resourceId" to item.resourceId,
                "content_id" to item.resourceId,
                "userId" to item.userId,
                "contentShowType" to item.contentShowType,
                "content_type" to item.contentShowType,
                "element_key" to elementKey
            ) + extra
        )
    }

    /**
     * Rebuilds the view's tag as a mutable copy and sets element_state to "1" or "0". Extra is
     * applied last, so it can overwrite any earlier key, including element_state. With no Map tag
     * present, it starts from an empty map.
     */
    private fun updateToggleStateTag(view: View, toState: Boolean, extra: Map<String, Any?> = emptyMap()) {
        val currentArgs = mutableMapOf<String, Any?>()
        (view.getTag(R.id.spm_business_args_tag) as? Map<*, *>)?.forEach { (k, v) ->
            if (k is String) {
                currentArgs[k] = v
            }
        }
        currentArgs["element_state"] = if (toState) "1" else "0"
        extra.forEach { (k, v) -> currentArgs[k] = v }
        view.setTag(R.id.spm_business_args_tag, currentArgs)
    }

    /**
     * Switching, for example from 0 to 1, stops player 0 and marks it PAUSED, prepares player 1,
     * starts it and hides its play button only if isVisible, marks it PLAYING and then moves
     * currentPlayingPosition to 1. Calling again with the same position changes nothing, apart
     * from showing and dismissing the dialog.
     */
    fun setCurrentPlayingPosition(position: Int, isVisible: Boolean) {
        loadingDialog?.show()
        if (currentPlayingPosition != position) {
            // 停止上一个正在播放的播放器
            playerMap[currentPlayingPosition]?.stop()
            // The old page is marked PAUSED, not STOPPED. A later tap on its display view starts
            // it either way.
            playerStateMap[currentPlayingPosition] = PlayerState.PAUSED
            //播放位置为传递下来的position的播放器
            val player = playerMap[position]
            player?.let {
                // 预加载指定位置的播放器
                player.prepare()
                //判断当前这个场景是否展示
                if (isVisible) {
                    player.start()
                    viewMap[position]?.visibility = View.GONE
                }
                // Set to PLAYING even when isVisible is false and start was skipped. The next tap
                // on the display view would then pause it rather than start it.
                playerStateMap[position] = PlayerState.PLAYING
            }
            currentPlayingPosition = position
        }
        loadingDialog?.dismiss()
    }

    /**
     * Acts only on the current position. The play button is shown again so the page invites a
     * restart.
     */
    fun pause() {
        // 暂停当前播放器
        playerMap[currentPlayingPosition]?.pause()
        playerStateMap[currentPlayingPosition] = PlayerState.PAUSED
        viewMap[currentPlayingPosition]?.visibility = View.VISIBLE
    }

    /**
     * Mirrors pause: restarts the current player, marks it PLAYING and hides its play button.
     */
    fun resume() {
        playerMap[currentPlayingPosition]?.start()
        playerStateMap[currentPlayingPosition] = PlayerState.PLAYING
        viewMap[currentPlayingPosition]?.visibility = View.GONE
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Keyed by the holder's adapterPosition at recycle time. The released player and its state
        // are removed, and a later bind of that position creates both again.
        playerMap[holder.adapterPosition]?.release()
        playerMap.remove(holder.adapterPosition)
        playerStateMap.remove(holder.adapterPosition)
    }

}
