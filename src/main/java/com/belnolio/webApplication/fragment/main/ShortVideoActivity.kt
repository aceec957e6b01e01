/*
 * Shows one short video from the resourceId in the launching intent: it plays the video, shows the
 * author and counters, and offers follow, like, collect, share, comment, product purchase and
 * fullscreen actions. All work starts in createObserver, which registers every LiveData observer
 * before it requests the details and records history, so no result is missed. Each click hands a
 * request to the view model, and the matching observer updates the cached video object, the
 * counters and the selected states, but only on success. Views that trigger tracking get a
 * business-args tag from bindClickBizTag, and toggles also get their post-click state from
 * updateToggleStateTag.
 */
package com.belnolio.webApplication.fragment.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.bean.StatusBean
import com.belnolio.comon.dialog.CustomerShareDialog
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.track.QuickTrackingPageMetaProvider
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.BelnolioStatusAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityShortVideoBinding
import com.belnolio.webApplication.databinding.ShopDialogBinding
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.util.SpmUploadPage
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.databinding.CommentDetailsBinding
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener
import com.xuexiang.xui.widget.statelayout.StatusLoader

class ShortVideoActivity : BaseMvvmActivity<ShortVideoViewModel, ActivityShortVideoBinding>(),
    QuickTrackingPageMetaProvider,
    SpmPageTrackProvider {
    /**
     * The last video with status 1. It is the same object that the click lambdas capture as `it`,
     * so the observers' writes to isFollow, isLike, isCollect and the totals are seen on the next
     * click.
     */
    private var queryShortVideo: RecommendContentListResponse? = null
    private var mAliPlayer: AliPlayer? = null
    /**
     * Starts true because the player is started as soon as the details arrive. It is kept in step
     * with ivPlay by the tap handler, onPause and onResume.
     */
    private var isPlaying = true
    /**
     * Working counters for the like and collect results. Each is reloaded from the video's total
     * in its click handler just before the request, then moved by one in the success observer.
     */
    private var likeNum = 0
    private var collectionNum = 0
    /**
     * Set only when the comment button is tapped. Comment list reloads and new comments use it,
     * and currentShortBizArgs falls back to it.
     */
    private var commentResourceId: String = ""

    /** 当前正在操作的评论在主列表 [queryCommentList] 中的下标 */
    private var queryCommentPosition = 0

    /** 当前展开二级评论的那条评论 */
    private var queryComment: QueryCommentResponse? = null
    /**
     * A single list instance that is cleared and refilled in place and handed to the comment
     * adapter. Because of this, refreshing the adapter is enough after a reload.
     */
    private var queryCommentList = ArrayList<QueryCommentResponse>()
    /**
     * Built once by the first showCommentDialog call and reused afterwards. Its binding and
     * adapter are created with it.
     */
    private var mBottomSheetDialog: Dialog? = null
    private var commentDetailsBinding: CommentDetailsBinding? = null
    private var statusAdapter: BelnolioStatusAdapter? = null
    private var adapter: CommentDetailsAdapter? = null

    /**
     * Builds tracking args from the loaded video, falling back to commentResourceId for the id.
     * Blank values are left out, so with nothing loaded and no comment opened the map is empty.
     */
    private fun currentShortBizArgs(): Map<String, Any?> = buildMap {
        val short = queryShortVideo
        val resourceId = short?.resourceId ?: commentResourceId
        if (resourceId.isNotBlank()) put("resourceId", resourceId)
        short?.contentShowType?.takeIf { it.isNotBlank() }?.let { put("contentShowType", it) }
        short?.userId?.takeIf { it.isNotBlank() }?.let { put("userId", it) }
    }

    /**
     * Stores the tracking map that a click on this view reports. The area/point pair is chosen by
     * the first substring that matches, so order matters. For example "short_video_comment_close"
     * hits the close branch before the general comment branch, and "short_video_exit_fullscreen"
     * hits exit before fullscreen.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        val (spmArea, spmPoints) = when {
            destId.contains("back") -> "nav" to "back"
            destId.contains("share") -> "toolbar" to "content_share"
            destId.contains("follow") -> "toolbar" to "content_follow"
            destId.contains("like") -> "toolbar" to "content_like"
            destId.contains("collect") -> "toolbar" to "content_collect"
            destId.contains("comment_close") || destId.contains("mask_close") -> "comment" to "close"
            // "short_video_comment_input" lands here, because it contains neither "comment_close"
            // nor "mask_close".
            destId.contains("comment") || destId.contains("input") -> "comment" to "content_comment"
            destId.contains("exit_fullscreen") -> "player" to "play_exit_fullscreen"
            destId.contains("fullscreen") -> "player" to "play_fullscreen"
            destId.contains("mute") || destId.contains("sound") -> "player_control" to "play_mute_toggle"
            // endsWith("_play") lets ids such as "x_play" count as play toggles even without
            // "toggle_play".
            destId.contains("toggle_play") || destId.endsWith("_play") -> "player_control" to "play_toggle"
            destId.contains("desc_expand") -> "cell" to "content_expand"
            // "short_video_shop_close" reaches this branch, because none of the earlier substrings
            // occur in it, so it is tagged cell/content_open.
            destId.contains("shop") -> "cell" to "content_open"
            else -> "cell" to "content_open"
        }
        // Extra entries are added last and override the defaults. The share button uses this to
        // replace element_type "button" with "icon".
        view.setTag(
            R.id.spm_business_args_tag,
            buildMap<String, Any?> {
                put("destId", destId)
                put("destName", destName)
                put("spm_area", spmArea)
                put("spm_points", spmPoints)
                put("element_name", destName)
                put("element_type", "button")
                putAll(extra)
            },
        )
    }

    /**
     * Re-tags a toggle with the state it will have after this click. It is called before the
     * request is sent. For example, liking an unliked video passes true, which gives element_state
     * "1".
     */
    private fun updateToggleStateTag(view: View, selectedAfterClick: Boolean, extra: Map<String, Any?> = emptyMap()) {
        val current = LinkedHashMap<String, Any>()
        // Copies only String keys with non-null values from the existing tag. A missing or non-map
        // tag starts an empty map, so the result then holds only element_state and the extras.
        val tag = view.getTag(R.id.spm_business_args_tag)
        if (tag is Map<*, *>) {
            for ((key, value) in tag) {
                if (key is String && value != null) {
                    current[key] = value
                }
            }
        }
        val merged = buildMap<String, Any?> {
            putAll(current)
            put("element_state", if (selectedAfterClick) "1" else "0")
            putAll(extra)
        }
        view.setTag(R.id.spm_business_args_tag, merged)
    }

    /**
     * Both the back arrow and the empty-state button close the screen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindClickBizTag(mDatabind.ivBack, "short_video_back", "短视频返回")
        mDatabind.ivBack.setOnClickListener { finish() }
        bindClickBizTag(mDatabind.tvKnow, "short_video_empty_back", "短视频空态返回")
        mDatabind.tvKnow.setOnClickListener { finish() }
    }

    /**
     * Shared by every product-dialog event. cntSpm is set again before each report.
     */
    private var buySpmPositionBean = SpmPositionBean()

    /**
     * Builds a new product dialog on each call. If inflation yields no binding, nothing is shown
     * or reported. Close, mask tap and buy each dismiss the dialog. Close and mask also report a
     * close click, while buy hands off to jumpBrowserBuy.
     */
    private fun showShopDialog(info: QueryShopResponse.ProductInfo) {
        val dialog = Dialog(this, R.style.CommonBottomDialog)
        val binding: ShopDialogBinding? = DataBindingUtil.inflate(
            this.layoutInflater,
            R.layout.shop_dialog,
            null,
            false
        )
        if (binding == null) {
            return
        }
        GlideUtil.load(binding.ivCover.getContext(), info.productImgs, binding.ivCover)
        binding.tvDesc.setText(info.productName)
        binding.tvPrice.setText("¥" + info.price)
        bindClickBizTag(binding.ivClose, "short_video_shop_close", "商品弹窗关闭", currentShortBizArgs())
        binding.ivClose.setOnClickListener {
            buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
            SpmUploadUtil.getInstance().setClickEvent(
                buySpmPositionBean, "关闭商品弹窗",
                info
            )
            dialog.dismiss()
        }
        binding.tvBuy.setText("去" + info.thirdPlatformTypeName + "购买")
        bindClickBizTag(binding.tvBuy, "short_video_shop_buy", "商品弹窗购买", currentShortBizArgs())
        binding.tvBuy.setOnClickListener {
            dialog.dismiss()
            jumpBrowserBuy(info)
        }
        bindClickBizTag(binding.viewNoContent, "short_video_shop_close", "商品弹窗蒙层关闭", currentShortBizArgs())
        binding.viewNoContent.setOnClickListener {
            buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
            SpmUploadUtil.getInstance().setClickEvent(
                buySpmPositionBean, "关闭商品弹窗",
                info
            )
            dialog.dismiss()
        }
        // 商品弹窗曝光
        buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
        // The current time in milliseconds is passed as the exposure start time.
        val exposureTime = java.lang.String.valueOf(System.currentTimeMillis())
        // The exposure is reported before the dialog is actually shown.
        SpmUploadUtil.getInstance().setExposureEvent(buySpmPositionBean, "商品弹窗曝光", exposureTime, info, null)
        dialog.setContentView(binding.root)
        // The window fills the screen. The bottom-sheet frame, if the layout has one, is made
        // transparent so that only the dialog's own content shows.
        dialog.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.getWindow()?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }

    /**
     * Reports the purchase click with the extra code "2005" and then opens productLink in an
     * external viewer.
     */
    private fun jumpBrowserBuy(item: QueryShopResponse.ProductInfo) {
        // === SPM：跳转用户访问（外链 2005） ===
        buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
        SpmUploadUtil.getInstance().setClickEvent(
            buySpmPositionBean, "购买挂载商品",
            item, "2005"
        )
        val uri = Uri.parse(item.productLink)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets the viewer open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app handles the link, a toast is shown instead of starting an activity
        // that would throw.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            ToastUtil.toast("当前设备不支持打开该链接")
        }
    }

    override fun createObserver() {
        // Only the first product is shown. A null or empty product list shows nothing.
        mViewModel.queryShopLiveData.observe(this) { it ->
            it?.productInfo?.let {
                if (it.isNotEmpty()) {
                    showShopDialog(it[0])
                }
            }
        }

        mViewModel.postShareLiveData.observe(this) {
            it?.let {
                // The share callback reports the chosen channel against the currently loaded
                // video.
                val dialog = CustomerShareDialog(
                    this,
                    it,
                    true
                ) { ctx, channelName, _ ->
                    QuickTrackingMediaClickReporter.reportShortShareResult(ctx, channelName, "分享", queryShortVideo)
                }
                dialog.show()
            }
        }

        // A null result means the send did not succeed, so nothing happens. On success the comment
        // list is reloaded with the same arguments the comment button uses, and that list observer
        // reopens the dialog.
        mViewModel.sendCommentLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            ToastUtil.success("评论成功~")
            this.mViewModel.queryCommentList(
                commentResourceId,
                null,
                null,
                "99"
            )
        }

        // Replaces the shared list in place and shows the dialog. On later calls this refreshes
        // the existing dialog instead of building a new one.
        mViewModel.queryCommentListLiveData.observe(this) {
            it?.let {
                queryCommentList.clear()
                queryCommentList.addAll(it)
                showCommentDialog()
            }
        }

        // Fills the replies of the comment last tapped with type 1 and redraws only its row at
        // queryCommentPosition. A null or empty result leaves the current replies as they are.
        // This path is reached only after the dialog and its binding exist.
        mViewModel.queryCommentSonListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                queryComment?.replyList?.clear()
                queryComment?.replyList?.addAll(it)
                commentDetailsBinding!!.rv.adapter?.notifyItemChanged(queryCommentPosition)
            }
        }

        // In this and the following toggle observers, true updates the cached video, the icon and
        // the toast and reports success. false only reports an error, and null does nothing.
        mViewModel.postAppAddFollowLiveData.observe(this) {
            when (it) {
                true -> {
                    queryShortVideo?.isFollow = true
                    mDatabind.ivAdd.isSelected = true
                    ToastUtil.success("关注成功~")
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "关注", queryShortVideo, "success")
                }

                false -> {
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "关注", queryShortVideo, "error")
                }

                null -> {}
            }
        }

        mViewModel.postAppCancelFollowLiveData.observe(this) {
            when (it) {
                true -> {
                    queryShortVideo?.isFollow = false
                    mDatabind.ivAdd.isSelected = false
                    ToastUtil.success("已取消关注~")
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "取消关注", queryShortVideo, "success")
                }

                false -> {
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "取消关注", queryShortVideo, "error")
                }

                null -> {}
            }
        }

        // Example: totalLikes 10 gives likeNum 10 at the click, and success makes it 11, which is
        // written back to totalLikes. The next click therefore starts from 11, and a cancel brings
        // it back to 10.
        mViewModel.postAppLikeLiveData.observe(this) {
            when (it) {
                true -> {
                    likeNum++
                    queryShortVideo?.isLike = true
                    queryShortVideo?.totalLikes = likeNum
                    mDatabind.tvLike.text = likeNum.toString()
                    mDatabind.ivLike.isSelected = true
                    ToastUtil.success("点赞成功~")
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "点赞", queryShortVideo, "success")
                }

                false -> {
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "点赞", queryShortVideo, "error")
                }

                null -> {}
            }
        }

        mViewModel.postAppLikeCancelLiveData.observe(this) {
            when (it) {
                true -> {
                    likeNum--
                    queryShortVideo?.isLike = false
                    queryShortVideo?.totalLikes = likeNum
                    mDatabind.tvLike.text = likeNum.toString()
                    mDatabind.ivLike.isSelected = false
                    ToastUtil.success("已取消点赞~")
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "取消点赞", queryShortVideo, "success")
                }

                false -> {
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "取消点赞", queryShortVideo, "error")
                }

                null -> {}
            }
        }

        // Works like likes: collectionNum was reloaded from totalCollections in the click handler,
        // then it is moved by one and written back.
        mViewModel.postAppCollectionsAddLiveData.observe(this) {
            when (it) {
                true -> {
                    collectionNum++
                    queryShortVideo?.isCollect = true
                    queryShortVideo?.totalCollections = collectionNum
                    mDatabind.tvCollection.text = collectionNum.toString()
                    mDatabind.ivCollection.isSelected = true
                    ToastUtil.success("收藏成功~")
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "收藏", queryShortVideo, "success")
                }

                false -> {
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "收藏", queryShortVideo, "error")
                }

                null -> {}
            }
        }

        mViewModel.postAppCollectionsCancelLiveData.observe(this) {
            when (it) {
                true -> {
                    collectionNum--
                    queryShortVideo?.isCollect = false
                    queryShortVideo?.totalCollections = collectionNum
                    mDatabind.tvCollection.text = collectionNum.toString()
                    mDatabind.ivCollection.isSelected = false
                    ToastUtil.success("已取消收藏~")
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "取消收藏", queryShortVideo, "success")
                }

                false -> {
                    QuickTrackingMediaClickReporter.reportShortInteractionResult(this, "取消收藏", queryShortVideo, "error")
                }

                null -> {}
            }
        }

        // A null result or any status other than 1 shows the empty layout. In that case
        // queryShortVideo keeps its previous value and nothing else is bound.
        mViewModel.queryShortVideoLiveData.observe(this) {
            it?.let {
                if (it.status != 1) {
                    // 没有视频时，显示空布局；有视频时，显示内容布局
                    mDatabind.clContent.visibility = View.GONE
                    mDatabind.clEmpty.visibility = View.VISIBLE
                    return@observe
                } else {
                    mDatabind.clContent.visibility = View.VISIBLE
                    mDatabind.clEmpty.visibility = View.GONE
                }
                this.queryShortVideo = it
                // Passed to every tag bound below, so each click reports the video's id, display
                // type and author.
                val bizArgs = linkedMapOf<String, Any?>(
                    "resourceId" to it.resourceId,
                    "contentShowType" to it.contentShowType,
                    "userId" to it.userId,
                )
                mDatabind.tvTitle.text = it.userName
                // The shop entry shows only when productFlag is exactly true, so a null flag hides
                // it. Tapping the entry fetches products by resourceId, and the result opens
                // showShopDialog.
                if (it.productFlag != true) {
                    mDatabind.clShop.visibility = View.GONE
                } else {
                    mDatabind.clShop.visibility = View.VISIBLE
                    mDatabind.tvShop.text = "购物｜" + it.productInfoResponse?.promotionTitle
                    bindClickBizTag(mDatabind.tvShop, "short_video_shop", "商品入口", bizArgs)
                    mDatabind.tvShop.setOnClickListener { _ ->
                        this.mViewModel.queryShopByResourceId(it.resourceId)
                    }
                }
                // Example: title "A", desc "B" and topics ["x","y"] give "AB#x#y". Without topics
                // the text is just "AB".
                if (it.topics.isNotEmpty()) {
                    mDatabind.tvDes.text = it.title + it.desc + "#" + it.topics.joinToString("#")
                } else {
                    mDatabind.tvDes.text = it.title + it.desc
                }
                //判断mDatabind.tvDes中的内容是否超过2行文字
                if (mDatabind.tvDes.lineCount > 2) {
                    // 设置最多2行
                    mDatabind.tvDes.maxLines = 2
                    mDatabind.tvDesExpand.text = "展开"
                    mDatabind.tvDesExpand.visibility = View.VISIBLE
                    bindClickBizTag(mDatabind.tvDesExpand, "short_video_desc_expand", "展开收起", bizArgs)
                    // The current button text decides the direction. "展开" removes the line limit,
                    // and any other text restores two lines.
                    mDatabind.tvDesExpand.setOnClickListener {
                        if (mDatabind.tvDesExpand.text == "展开") {
                            // 展开：不设置最大行数限制
                            mDatabind.tvDes.maxLines = Integer.MAX_VALUE
                            mDatabind.tvDesExpand.text = "收起"
                        } else {
                            // 收起：恢复为最大2行
                            mDatabind.tvDes.maxLines = 2
                            mDatabind.tvDesExpand.text = "展开"
                        }
                    }
                } else {
                    mDatabind.tvDesExpand.visibility = View.GONE
                }
                mDatabind.tvLocation.text = it.source
                mDatabind.ivAdd.isSelected = it.isFollow
                mDatabind.ivLike.isSelected = it.isLike
                mDatabind.ivCollection.isSelected = it.isCollect
                mDatabind.tvLike.text = it.totalLikes.toString()
                mDatabind.tvMessage.text = it.totalComments.toString()
                mDatabind.tvCollection.text = it.totalCollections.toString()
                mDatabind.tvShare.text = it.totalShares.toString()
                GlideUtil.load(mDatabind.ivAvatar.getContext(), it.avatar, mDatabind.ivAvatar)
                // 初始化播放器
                mAliPlayer = AliPlayerFactory.createAliPlayer(this@ShortVideoActivity)
                mDatabind.aliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
                mAliPlayer?.setDisplayView(mDatabind.aliDisplayView)
                val source = UrlSource()
                source.setUri(it.mediaUrl)
                mAliPlayer?.setDataSource(source)
                //根据播放器获取视频画幅宽高属性，判断视频宽高比是否达到1.7
                mAliPlayer?.setOnVideoSizeChangedListener { width, height ->
                    if (width.toFloat() / height >= 1.7) {
                        mDatabind.llFullscreen.visibility = View.VISIBLE
                    } else {
                        mDatabind.llFullscreen.visibility = View.INVISIBLE
                        mAliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
                    }
                }
                mAliPlayer?.prepare()
                mAliPlayer?.start()
                bindClickBizTag(mDatabind.ivAdd, "short_video_follow", "关注按钮", bizArgs)
                // The request depends on the current isFollow. That flag changes only in the
                // follow observers after success, so a failed request leaves the next tap doing
                // the same thing.
                mDatabind.ivAdd.setOnClickListener { _ ->
                    updateToggleStateTag(
                        mDatabind.ivAdd,
                        !it.isFollow,
                        mapOf(
                            "media_user_id" to it.userId,
                            "media_user_name" to it.userName,
                            "userName" to it.userName,
                        ),
                    )
                    val followElementName = if (it.isFollow) "取消关注" else "关注"
                    QuickTrackingMediaClickReporter.reportShortClick(
                        this@ShortVideoActivity,
                        followElementName,
                        it,
                    )
                    if (it.isFollow) {
                        mViewModel.postCancelFollow(it.userId)
                    } else {
                        mViewModel.postAddFollow(it.userId)
                    }
                }
                bindClickBizTag(mDatabind.llLike, "short_video_like", "点赞按钮", bizArgs)
                // likeNum is reloaded from the cached total here, so the success observer counts
                // from the latest known value.
                mDatabind.llLike.setOnClickListener { _ ->
                    updateToggleStateTag(mDatabind.llLike, !it.isLike)
                    likeNum = it.totalLikes
                    val likeElementName = if (it.isLike) "取消点赞" else "点赞"
                    QuickTrackingMediaClickReporter.reportShortClick(
                        this@ShortVideoActivity,
                        likeElementName,
                        it,
                    )
                    if (it.isLike) {
                        mViewModel.postAppLikeCancel(it.resourceId)
                    } else {
                        mViewModel.postAppLike(it.resourceId)
                    }
                }
                bindClickBizTag(mDatabind.llMessage, "short_video_comment", "评论按钮", bizArgs)
                // Remembers which video the comments belong to, then loads its list. The list
                // observer opens the dialog.
                mDatabind.llMessage.setOnClickListener { _ ->
                    commentResourceId = it.resourceId
                    this.mViewModel.queryCommentList(
                        commentResourceId,
                        null,
                        null,
                        "99"
                    )
                }
                bindClickBizTag(mDatabind.llCollection, "short_video_collect", "收藏按钮", bizArgs)
                mDatabind.llCollection.setOnClickListener { _ ->
                    updateToggleStateTag(mDatabind.llCollection, !it.isCollect)
                    collectionNum = it.totalCollections
                    val collectsElementName = if (it.isCollect) "取消收藏" else "收藏"
                    QuickTrackingMediaClickReporter.reportShortClick(
                        this@ShortVideoActivity,
                        collectsElementName,
                        it,
                    )
                    if (it.isCollect) {
                        mViewModel.postAppCollectionsCancel(it.resourceId, "SHORT_VIDEO")
                    } else {
                        mViewModel.postAppCollectionsAdd(it.resourceId, "SHORT_VIDEO")
                    }
                }
                // The extra map overrides element_type to "icon" and element_name to "分享". The
                // area and point match what the "share" id already maps to.
                bindClickBizTag(
                    mDatabind.llShare,
                    "short_video_share",
                    "分享按钮",
                    LinkedHashMap<String, Any?>(bizArgs).apply {
                        put("spm_area", "toolbar")
                        put("spm_points", "content_share")
                        put("element_name", "分享")
                        put("element_type", "icon")
                    },
                )
                mDatabind.llShare.setOnClickListener { _ ->
                    QuickTrackingMediaClickReporter.reportShortClick(
                        this@ShortVideoActivity,
                        "分享",
                        it,
                    )
                    mViewModel.postShare(
                        it.resourceId,
                        it.contentShowType,
                        "category"
                    )
                }
                bindClickBizTag(mDatabind.ivSound, "short_video_mute", "静音切换", bizArgs)
                // The icon shows the state after the click. When the player is currently muted,
                // the sound-on icon is set and the player is then unmuted. With no player the safe
                // call leaves mute unchanged.
                mDatabind.ivSound.setOnClickListener {
                    if (mAliPlayer?.isMute == true) {
                        mDatabind.ivSound.setImageResource(R.drawable.icon_video_sound)
                    } else {
                        mDatabind.ivSound.setImageResource(R.drawable.icon_video_no_sound)
                    }
                    mAliPlayer?.isMute = mAliPlayer?.isMute != true
                }
                bindClickBizTag(mDatabind.llFullscreen, "short_video_fullscreen", "全屏观看", bizArgs)
                // The fullscreen screen gets the resourceId from this screen's intent. For
                // contentShowType the loaded video is preferred, then the intent extra, then an
                // empty string.
                mDatabind.llFullscreen.setOnClickListener {
                    startActivity(
                        Intent(
                            this@ShortVideoActivity,
                            ShortVideoLandActivity::class.java
                        ).putExtra(
                            "resourceId",
                            this@ShortVideoActivity.intent.getStringExtra("resourceId")
                                .toString()
                        ).putExtra(
                            "contentShowType",
                            queryShortVideo?.contentShowType
                                ?: this@ShortVideoActivity.intent.getStringExtra("contentShowType")
                                .orEmpty()
                        )
                    )
                }
                bindClickBizTag(mDatabind.ivExitFullscreen, "short_video_exit_fullscreen", "退出全屏", bizArgs)
                // Restores the portrait layout: rotation 0, aspect-fit scaling, and the fullscreen
                // entry, side controls, info block and back arrow shown again.
                mDatabind.ivExitFullscreen.setOnClickListener {
                    mDatabind.ivExitFullscreen.visibility = View.INVISIBLE
                    mAliPlayer?.rotateMode = IPlayer.RotateMode.ROTATE_0
                    mAliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
                    mDatabind.llFullscreen.visibility = View.VISIBLE
                    mDatabind.llFunction.visibility = View.VISIBLE
                    mDatabind.llInfo.visibility = View.VISIBLE
                    mDatabind.ivBack.visibility = View.VISIBLE
                }
                bindClickBizTag(mDatabind.aliDisplayView, "short_video_toggle_play", "播放暂停切换", bizArgs)
                // Tapping the video pauses or resumes it. isPlaying and the ivPlay overlay are
                // flipped together, and the tag records the state after the tap.
                mDatabind.aliDisplayView.setOnClickListener {
                    updateToggleStateTag(mDatabind.aliDisplayView, !isPlaying)
                    if (isPlaying) {
                        mAliPlayer?.pause()
                        isPlaying = false
                        mDatabind.ivPlay.visibility = View.VISIBLE
                    } else {
                        mAliPlayer?.start()
                        isPlaying = true
                        mDatabind.ivPlay.visibility = View.GONE
                    }
                }
            } ?: run {
                mDatabind.clContent.visibility = View.GONE
                mDatabind.clEmpty.visibility = View.VISIBLE
            }
        }

        // Read once here so that the details request and the history entry use the same id.
        val resourceId = this.resourceId.toString()

        mViewModel.getShortVideoDetails(
            resourceId
        )

        mViewModel.addHistory(
            resourceId,
            "SHORT_VIDEO",
            null,
            null,
            null
        )
    }

    /**
     * Read from the intent on every access. The tracking args use it until details have loaded.
     */
    private val resourceId get() = this.intent.getStringExtra("resourceId")

    /**
     * Returns null until the comment dialog has been built. The status adapter below is built on
     * the same list view.
     */
    override fun getWrapView(): View? = commentDetailsBinding?.rv

    /**
     * Built lazily and only once the comment binding exists. Before the first comment dialog it
     * returns null.
     */
    override fun getStatusLoaderAdapter(): StatusLoader.Adapter? {
        if (null == statusAdapter && commentDetailsBinding != null) {
            val bean = StatusBean(commentDetailsBinding!!.rv)
            bean.txt = "暂无评论~"
            bean.imgSrcId = R.drawable.icon_no_message
            statusAdapter = BelnolioStatusAdapter(bean)
        }
        return statusAdapter
    }

    /**
     * On the first call it builds the dialog, binding, listeners and adapter, then shows it. Later
     * calls only switch between the empty and content states, reset the replies and show the
     * existing dialog. In both paths every comment's replies are reset to a new empty list, so
     * replies reopen collapsed and the reply observer has a list to fill.
     */
    private fun showCommentDialog() {
        //操作的评论 id
        var parentCommentId: String? = null
        if (mBottomSheetDialog != null) {
            if (queryCommentList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
                for (queryCommentListDto in queryCommentList) {
                    queryCommentListDto.replyList = java.util.ArrayList<QueryCommentSonResponse>()
                }
                adapter?.notifyDataSetChanged()
            }
            // 显示弹窗
            mBottomSheetDialog!!.show()
            return
        } else {
            for (queryCommentListDto in queryCommentList) {
                queryCommentListDto.replyList = java.util.ArrayList<QueryCommentSonResponse>()
            }
        }
        mBottomSheetDialog = Dialog(this, R.style.CommonBottomDialog)
        commentDetailsBinding = DataBindingUtil.inflate(
            this.layoutInflater,
            R.layout.comment_details,
            null,
            false
        )
        if (commentDetailsBinding == null) {
            return
        }
        // Needs commentDetailsBinding, which is why this runs after inflation and before
        // showEmpty/showContent.
        initLoadingStatusViewIfNeed()
        if (queryCommentList.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        commentDetailsBinding!!.ivClose.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }
        bindClickBizTag(commentDetailsBinding!!.ivClose, "short_video_comment_close", "评论弹窗关闭", currentShortBizArgs())
        commentDetailsBinding!!.viewClose.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }
        bindClickBizTag(commentDetailsBinding!!.viewClose, "short_video_comment_close", "评论弹窗蒙层关闭", currentShortBizArgs())
        // 输入框点击事件
        bindClickBizTag(commentDetailsBinding!!.etMsg, "short_video_comment_input", "评论弹窗输入", currentShortBizArgs())
        // Guests get the dialog closed and a login event sent. Logged-in users get the field
        // focused and the keyboard requested. Reply actions reach this path through performClick,
        // so they pass the same login check.
        commentDetailsBinding!!.etMsg.setOnClickListener {
            // 验证登录
            if (!ValidateUtils.isLogin()) {
                mBottomSheetDialog?.dismiss()
                EventMassage.sendEvent(
                    EventBusBean(
                        EventCode.INTENT_LOGIN,
                        0
                    )
                )
            } else {
                // 显示键盘并聚焦
                commentDetailsBinding!!.etMsg.isFocusableInTouchMode = true
                commentDetailsBinding!!.etMsg.isCursorVisible = true
                commentDetailsBinding!!.etMsg.requestFocus()
                showSoftKeyboard(commentDetailsBinding!!.etMsg)
            }
        }
        //添加监听
        commentDetailsBinding!!.etMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // Send with non-blank text posts the comment and then clears the reply target, the field
        // and the keyboard. Any editor action, including an ignored empty send, is consumed
        // because the listener returns true.
        commentDetailsBinding!!.etMsg.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val text = commentDetailsBinding!!.etMsg.text.toString()
                if (text.isNotEmpty()) {
                    sendComment(text, parentCommentId)
                    parentCommentId = null
                    commentDetailsBinding!!.etMsg.text?.clear()
                    hideSoftKeyboard(this@ShortVideoActivity)
                }
            }
            true
        }

        /**
         * 评论列表
         */
        adapter = CommentDetailsAdapter(queryCommentList, object : OnWebActionClickListener {
            // type 1 loads replies for the tapped comment and remembers the comment and its row.
            // Types 2 and 3 set the reply target from a comment or a reply and open the input.
            // Other types are ignored.
            override fun onClick(view: View, params: Map<String, Any>) {
                val position = params["position"] as Int
                when (params["type"] as Int) {
                    1 -> {
                        //注意调用层级
                        val queryCommentDto = params["data"] as QueryCommentResponse
                        //缓存原始评论
                        queryComment = queryCommentDto
                        queryCommentPosition = position
                        // 获取二级评论
                        mViewModel.queryCommentSonList(
                            queryCommentDto.resourceId,
                            queryCommentDto.rootCommentId,
                            null,
                            "99"
                        )
                    }

                    2 -> {
                        val queryCommentDto = params["data"] as QueryCommentResponse
                        parentCommentId = queryCommentDto.commentId
                        commentDetailsBinding!!.etMsg.performClick()
                    }

                    3 -> {
                        val queryCommentSonDto = params["data"] as QueryCommentSonResponse
                        parentCommentId = queryCommentSonDto.commentId
                        commentDetailsBinding!!.etMsg.performClick()
                    }

                    else -> {}
                }
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        commentDetailsBinding!!.rv.setLayoutManager(layoutManager)
        commentDetailsBinding!!.rv.setAdapter(adapter)
        // 设置内容视图
        mBottomSheetDialog?.setContentView(commentDetailsBinding!!.root)
        mBottomSheetDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 设置软键盘模式
        mBottomSheetDialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )

        // 设置背景透明
        mBottomSheetDialog?.window?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        // 显示弹窗
        mBottomSheetDialog?.show()
    }

    /**
     * A non-blank parentCommentId makes this a reply. The event then says "回复评论" and carries
     * parent_comment_id. contentShowType falls back from the loaded video to the intent extra and
     * then to "SHORT_VIDEO".
     */
    private fun sendComment(text: String, parentCommentId: String?) {
        val isReply = !parentCommentId.isNullOrBlank()
        val elementName = if (isReply) "回复评论" else "发表评论"
        val commentInputExtra = linkedMapOf<String, Any?>(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to elementName,
            "element_type" to "input",
            "resourceId" to commentResourceId,
            "contentShowType" to (
                this.queryShortVideo?.contentShowType
                    ?: this@ShortVideoActivity.intent.getStringExtra("contentShowType")
                    ?: "SHORT_VIDEO"
            ),
        )
        if (isReply) {
            commentInputExtra["parent_comment_id"] = parentCommentId
        }
        SpmUploadUtil.getInstance().setClickEvent(
            SpmPositionBean(),
            elementName,
            commentInputExtra,
        )
        this.mViewModel.sendComment(commentResourceId, parentCommentId, text)
    }

    /**
     * 显示软键盘
     */
    private fun showSoftKeyboard(view: View) {
        // The 100 ms delay lets the preceding requestFocus settle before the keyboard is
        // requested.
        view.postDelayed({
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.showSoftInput(view, 0)
        }, 100)
    }

    /**
     * Pausing the screen always pauses playback and shows the play overlay, keeping isPlaying in
     * step.
     */
    override fun onPause() {
        super.onPause()
        mAliPlayer?.pause()
        isPlaying = false
        mDatabind.ivPlay.visibility = View.VISIBLE
    }

    /**
     * Resuming always restarts playback, even if the user had paused by tapping. Before the
     * details arrive there is no player, so only the flag and the overlay change.
     */
    override fun onResume() {
        super.onResume()
        mAliPlayer?.start()
        isPlaying = true
        mDatabind.ivPlay.visibility = View.GONE
    }

    /**
     * Stops and releases the player and then drops the reference, so later pause or resume calls
     * do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAliPlayer?.stop()
        mAliPlayer?.release()
        mAliPlayer = null
    }

    override fun quickTrackingChannelName(): String = "短视频"
    override fun quickTrackingPageId(): String = "short_pg"
    override fun quickTrackingPageName(): String = "短视频详情"
    override fun quickTrackingPageTitle(): String = "短视频详情"
    /**
     * Prefers the loaded video's id and falls back to the intent extra. Blank values are omitted,
     * and contentShowType is added only once the details have loaded.
     */
    override fun quickTrackingPageArgsForTrack(): Map<String, Any> {
        return buildMap {
            val shortRid = queryShortVideo?.resourceId?.takeIf { it.isNotBlank() }
                ?: resourceId?.takeIf { it.isNotBlank() }
            shortRid?.let { put("resourceId", it) }
            queryShortVideo?.contentShowType?.takeIf { it.isNotBlank() }?.let {
                put("contentShowType", it)
            }
        }
    }

    override fun needTranslucentStatusBar(): Boolean = true

    override fun spmPageNameForTrack(): String = "content_short"
    /**
     * Uses the same args as the other tracker.
     */
    override fun spmPageArgsForTrack(): Any? = quickTrackingPageArgsForTrack()
}
