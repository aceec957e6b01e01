/*
 * Shows one short video full screen and plays it with AliPlayer. The video is loaded by the
 * "resourceId" intent extra, and a history entry is added for it. Results come back through
 * view-model LiveData. When a detail with status 1 arrives, it shows the content, starts the
 * player and wires the like, collect, comment, share and play-toggle controls. Each control calls
 * the view model, and the matching observer updates the counters, the selected state and the
 * tracking reports. Comments open in a dialog that is built on the first list result and reused on
 * every later one. Clickable views carry tracking maps in a view tag.
 */
package com.belnolio.webApplication.fragment.main

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.bean.StatusBean
import com.belnolio.comon.dialog.CustomerShareDialog
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.view.BelnolioStatusAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityShortVideoLandBinding
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.databinding.CommentDetailsBinding
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener
import com.xuexiang.xui.widget.statelayout.StatusLoader

/**
 * Supplies page tracking data through spmPageNameForTrack and spmPageArgsForTrack, and provides
 * the comment list's status views through getWrapView and getStatusLoaderAdapter.
 */
class ShortVideoLandActivity : BaseMvvmActivity<ShortVideoViewModel, ActivityShortVideoLandBinding>(),
        SpmPageTrackProvider {
    /**
     * Stays null until a status-1 detail arrives and is set back to null in onDestroy. Every use
     * goes through ?., so pause, start and stop calls made without a player do nothing.
     */
    private var mAliPlayer: AliPlayer? = null
    /**
     * Built by the first showCommentDialog call and reused afterwards; closing it only dismisses
     * it.
     */
    private var mBottomSheetDialog: Dialog? = null
    /**
     * Starts true, and only a tap on the display view changes it. onPause leaves it unchanged, so
     * onResume restarts playback only when the user had not paused.
     */
    private var isPlaying = true
    /**
     * Holds the same object the detail observer captured in the click listeners. Like and collect
     * results change isLike and isCollect here, and the next click reads those new values.
     */
    private var queryShortVideo: RecommendContentListResponse? = null
    /**
     * Copied from totalLikes on each like click, then moved by 1 when the result succeeds. For
     * example, totalLikes 10 gives 10 on click, and a successful like makes it 11 and writes 11
     * back.
     */
    private var likeNum: Int = 0
    /**
     * Works the same way as likeNum, starting from totalCollections on each collect click.
     */
    private var collectionNum: Int = 0
    /**
     * Empty until the comment button is tapped. Sending a comment and reloading the list both use
     * it.
     */
    private var commentResourceId = ""
    /**
     * This list instance is passed to CommentDetailsAdapter. Observers refill it in place, so the
     * adapter always reads the current comments.
     */
    private var queryCommentList = ArrayList<QueryCommentResponse>()
    private var adapter: CommentDetailsAdapter? = null
    /**
     * Remembered on a type-1 adapter click, so the reply-list result knows which comment to fill
     * and which row to refresh.
     */
    private var queryComment: QueryCommentResponse? = null
    private var queryCommentPosition: Int = 0

    private var statusAdapter: BelnolioStatusAdapter? = null
    /**
     * Null until the comment dialog is first built. getWrapView and getStatusLoaderAdapter return
     * null until then.
     */
    private var commentDetailsBinding: CommentDetailsBinding? = null

    /**
     * Puts in only non-blank values. resourceId falls back to commentResourceId, so with no video
     * loaded and no comment opened the map is empty.
     */
    private fun currentShortBizArgs(): Map<String, Any> {
        return buildMap {
            val resourceId = queryShortVideo?.resourceId ?: commentResourceId
            if (!resourceId.isNullOrBlank()) {
                put("resourceId", resourceId)
            }
            val contentShowType = queryShortVideo?.contentShowType
            if (!contentShowType.isNullOrBlank()) {
                put("contentShowType", contentShowType)
            }
            val userId = queryShortVideo?.userId
            if (!userId.isNullOrBlank()) {
                put("userId", userId)
            }
        }
    }

    /**
     * Picks the area and point from substrings of destId, and the first match wins.
     * "short_video_land_comment_close" hits the comment_close branch before the general comment
     * branch, giving comment/close. "short_video_land_empty_back" gives nav/back.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        val (area, point) = when {
            destId.contains("back") -> "nav" to "back"
            destId.contains("share") -> "toolbar" to "content_share"
            destId.contains("like") -> "toolbar" to "content_like"
            destId.contains("collect") -> "toolbar" to "content_collect"
            destId.contains("comment_close") || destId.contains("mask_close") -> "comment" to "close"
            destId.contains("comment") || destId.contains("input") -> "comment" to "content_comment"
            destId.contains("toggle_play") || destId.endsWith("_play") -> "player_control" to "play_toggle"
            else -> "cell" to "content_open"
        }
        val data = mutableMapOf<String, Any?>()
        data["destId"] = destId
        data["destName"] = destName
        data["spm_area"] = area
        data["spm_points"] = point
        data["element_name"] = destName
        data["element_type"] = "button"
        // The extra map goes in last, so its keys replace the computed ones. This is how the share
        // button's "icon" replaces "button".
        data.putAll(extra)
        view.setTag(R.id.spm_business_args_tag, data)
    }

    /**
     * Copies the current tag map but keeps only String keys with non-null values, so null entries
     * from spmCommon are dropped. It then adds element_state as "1" or "0" for the state after the
     * click. Callers run it before the request, so it records the intended state, not the
     * confirmed one.
     */
    private fun updateToggleStateTag(view: View, selectedAfterClick: Boolean) {
        val data = mutableMapOf<String, Any>()
        val existing = view.getTag(R.id.spm_business_args_tag)
        if (existing is Map<*, *>) {
            existing.forEach { (k, v) ->
                if (k is String && v != null) data[k] = v
            }
        }
        data["element_state"] = if (selectedAfterClick) "1" else "0"
        view.setTag(R.id.spm_business_args_tag, data)
    }

    /**
     * Both the back arrow and the empty-state button close the activity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivBack.also { iv ->
            bindClickBizTag(iv, "short_video_land_back", "短视频横屏返回")
            iv.setOnClickListener { finish() }
        }
        mDatabind.tvKnow.also { tv ->
            bindClickBizTag(tv, "short_video_land_empty_back", "短视频横屏空态返回")
            tv.setOnClickListener { finish() }
        }
    }

    /**
     * All observers are registered before the detail request and the history call at the end, so
     * the detail result reaches the observer below.
     */
    override fun createObserver() {
        mViewModel.postShareLiveData.observe(this) {
            if (it != null) {
                // The callback reports the share outcome against the video currently loaded.
                CustomerShareDialog(this, it, true) { context, share, _ ->
                    QuickTrackingMediaClickReporter.reportShortShareResult(
                        context,
                        share,
                        "分享",
                        queryShortVideo,
                    )
                }.show()
            }
        }
        // A successful send reloads the whole list. That result reaches the list observer, which
        // shows the dialog again with fresh data.
        mViewModel.sendCommentLiveData.observe(this) {
            if (it != null) {
                ToastUtil.success("评论成功~")
                mViewModel.queryCommentList(commentResourceId, null, null, "99")
            }
        }
        // Refills the shared list in place, then shows the dialog, or builds it on first use.
        mViewModel.queryCommentListLiveData.observe(this) {
            if (it != null) {
                queryCommentList.clear()
                queryCommentList.addAll(it)
                showCommentDialog()
            }
        }
        // Only non-empty reply lists are applied. They replace the replies of the comment
        // remembered from the last type-1 click, and only its row is redrawn.
        mViewModel.queryCommentSonListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                queryComment?.replyList?.clear()
                queryComment?.replyList?.addAll(it)
                commentDetailsBinding!!.rv.adapter?.notifyItemChanged(queryCommentPosition)
            }
        }
        // true means success and false means failure; null is ignored. The increment depends on
        // likeNum having been copied from totalLikes in the click handler.
        mViewModel.postAppLikeLiveData.observe(this) {
            if (it == true) {
                likeNum += 1
                queryShortVideo?.isLike = true
                queryShortVideo?.totalLikes = likeNum
                mDatabind.tvLike.text = likeNum.toString()
                mDatabind.ivLike.isSelected = true
                ToastUtil.success("点赞成功~")
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "点赞",
                    queryShortVideo,
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "点赞",
                    queryShortVideo,
                    "error",
                )
            }
        }
        // Mirrors the like observer, but it subtracts 1 and clears the selected state.
        mViewModel.postAppLikeCancelLiveData.observe(this) {
            if (it == true) {
                likeNum -= 1
                queryShortVideo?.isLike = false
                queryShortVideo?.totalLikes = likeNum
                mDatabind.tvLike.text = likeNum.toString()
                mDatabind.ivLike.isSelected = false
                ToastUtil.success("已取消点赞~")
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "取消点赞",
                    queryShortVideo,
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "取消点赞",
                    queryShortVideo,
                    "error",
                )
            }
        }
        // Same pattern for collections, using the collectionNum copied on click.
        mViewModel.postAppCollectionsAddLiveData.observe(this) {
            if (it == true) {
                collectionNum += 1
                queryShortVideo?.isCollect = true
                queryShortVideo?.totalCollections = collectionNum
                mDatabind.tvCollection.text = collectionNum.toString()
                mDatabind.ivCollection.isSelected = true
                ToastUtil.success("收藏成功~")
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "收藏",
                    queryShortVideo,
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "收藏",
                    queryShortVideo,
                    "error",
                )
            }
        }
        // Mirrors the add-collection observer, subtracting 1 on success.
        mViewModel.postAppCollectionsCancelLiveData.observe(this) {
            if (it == true) {
                collectionNum -= 1
                queryShortVideo?.isCollect = false
                queryShortVideo?.totalCollections = collectionNum
                mDatabind.tvCollection.text = collectionNum.toString()
                mDatabind.ivCollection.isSelected = false
                ToastUtil.success("已取消收藏~")
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "取消收藏",
                    queryShortVideo,
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportShortInteractionResult(
                    this,
                    "取消收藏",
                    queryShortVideo,
                    "error",
                )
            }
        }
        // Status 1 shows the content and sets it up. Any other status, or a null value, shows the
        // empty layout instead. A new player is created for each status-1 value that arrives.
        mViewModel.queryShortVideoLiveData.observe(this) {
            if (it != null) {
                if (it.status == 1) {
                    mDatabind.clContent.visibility = View.VISIBLE
                    mDatabind.clEmpty.visibility = View.GONE
                    queryShortVideo = it
                    // Shared tracking args for the toolbar buttons. Values may be null here; they
                    // are dropped when updateToggleStateTag rewrites a tag.
                    val spmCommon =
                        linkedMapOf<String, Any?>(
                            "resourceId" to it.resourceId,
                            "contentShowType" to it.contentShowType,
                            "userId" to it.userId,
                        )
                    mDatabind.tvTitle.text = it.userName
                    mDatabind.ivLike.isSelected = it.isLike
                    mDatabind.ivCollection.isSelected = it.isCollect
                    mDatabind.tvLike.text = it.totalLikes.toString()
                    mDatabind.tvMessage.text = it.totalComments.toString()
                    mDatabind.tvCollection.text = it.totalCollections.toString()
                    // The display view and source are set before prepare, and start follows
                    // prepare.
                    mAliPlayer = AliPlayerFactory.createAliPlayer(this)
                    //设置渲染View类型，SurfaceView或者TextureView
                    mDatabind.aliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
                    mAliPlayer?.setDisplayView(mDatabind.aliDisplayView)
                    val urlSource = UrlSource()
                    urlSource.setUri(it.mediaUrl)
                    mAliPlayer?.setDataSource(urlSource)
                    mAliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
                    //准备
                    mAliPlayer?.prepare()
                    //播放
                    mAliPlayer?.start()
                    //喜欢
                    mDatabind.ivLike.also { iv ->
                        bindClickBizTag(iv, "short_video_land_like", "点赞按钮", spmCommon)
                        // Chooses cancel or like from the current isLike, which the like observers
                        // flip on success. A failed request leaves isLike unchanged, so the next
                        // tap sends the same request again.
                        iv.setOnClickListener { _ ->
                        updateToggleStateTag(mDatabind.ivLike, !it.isLike)
                        likeNum = it.totalLikes
                        QuickTrackingMediaClickReporter.reportShortClick(
                            this@ShortVideoLandActivity,
                            if (it.isLike) "取消点赞" else "点赞",
                            it,
                        )
                        if (it.isLike) {
                            mViewModel.postAppLikeCancel(it.resourceId)
                        } else {
                            mViewModel.postAppLike(it.resourceId)
                        }
                    }
                    }
                    //评论
                    mDatabind.ivMessage.also { iv ->
                        bindClickBizTag(iv, "short_video_land_comment", "评论按钮", spmCommon)
                        // Records which resource the comments belong to, then requests the list.
                        // The dialog opens only when that result arrives.
                        iv.setOnClickListener { _ ->
                        commentResourceId = it.resourceId
                        mViewModel.queryCommentList(commentResourceId, null, null, "99")
                    }
                    }
                    //收藏
                    mDatabind.ivCollection.also { iv ->
                        bindClickBizTag(iv, "short_video_land_collect", "收藏按钮", spmCommon)
                        // Works the same way as the like click, with "SHORT_VIDEO" as the
                        // collection type.
                        iv.setOnClickListener { _ ->
                        updateToggleStateTag(mDatabind.ivCollection, !it.isCollect)
                        collectionNum = it.totalCollections
                        QuickTrackingMediaClickReporter.reportShortClick(
                            this@ShortVideoLandActivity,
                            if (it.isCollect) "取消收藏" else "收藏",
                            it,
                        )
                        if (it.isCollect) {
                            mViewModel.postAppCollectionsCancel(it.resourceId, "SHORT_VIDEO")
                        } else {
                            mViewModel.postAppCollectionsAdd(it.resourceId, "SHORT_VIDEO")
                        }
                    }
                    }
                    //分享
                    mDatabind.ivShare.also { iv ->
                        bindClickBizTag(iv, "short_video_land_share", "分享按钮", buildMap {
                            putAll(spmCommon)
                            put("spm_area", "toolbar")
                            put("spm_points", "content_share")
                            put("element_name", "分享")
                            put("element_type", "icon")
                        })
                        iv.setOnClickListener { _ ->
                        QuickTrackingMediaClickReporter.reportShortClick(
                            this@ShortVideoLandActivity,
                            "分享",
                            it,
                        )
                        // The response arrives in postShareLiveData, which opens the share dialog.
                        mViewModel.postShare(it.resourceId, it.contentShowType, "category")
                    }
                    }
                    //视频播放暂停
                    mDatabind.aliDisplayView.also { view ->
                        bindClickBizTag(view, "short_video_land_toggle_play", "播放暂停切换", spmCommon)
                        // The tag stores the state after the tap. Pausing shows ivPlay and
                        // resuming hides it.
                        view.setOnClickListener {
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
                    }
                } else {
                    mDatabind.clContent.visibility = View.GONE
                    mDatabind.clEmpty.visibility = View.VISIBLE
                }
            } else {
                mDatabind.clContent.visibility = View.GONE
                mDatabind.clEmpty.visibility = View.VISIBLE
            }
        }
        // getStringExtra gives null when the extra is absent, and toString on null yields the text
        // "null", which is then passed on.
        val resourceId = intent.getStringExtra("resourceId").toString()
        mViewModel.getShortVideoDetails(resourceId)
        mViewModel.addHistory(resourceId, "SHORT_VIDEO", null, null,null)
    }

    /**
     * Returns null before the comment dialog exists.
     */
    override fun getWrapView(): View? {
        return commentDetailsBinding?.rv
    }

    /**
     * Created once, on the first call made after the binding exists. Before that it returns null.
     */
    override fun getStatusLoaderAdapter(): StatusLoader.Adapter? {
        if (statusAdapter == null && commentDetailsBinding != null) {
            val bean = StatusBean(commentDetailsBinding!!.rv)
            bean.txt = "暂无评论~"
            bean.imgSrcId = R.drawable.icon_no_message
            statusAdapter = BelnolioStatusAdapter(bean)
        }
        return statusAdapter
    }

    /**
     * After the first call, this only refreshes the existing dialog and shows it again. The first
     * call builds the dialog, binding, listeners and adapter.
     */
    private fun showCommentDialog() {
        if (mBottomSheetDialog != null) {
            if (queryCommentList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
                // Gives every comment a new empty reply list, so replies shown earlier collapse
                // until they are requested again.
                queryCommentList.forEach() {
                    it.replyList = ArrayList<QueryCommentSonResponse>()
                }
                adapter?.notifyDataSetChanged()
            }
            mBottomSheetDialog!!.show()
            return
        }

        // Same reset as the refresh path, applied before the adapter first reads the list.
        queryCommentList.forEach() {
            it.replyList = ArrayList<QueryCommentSonResponse>()
        }

        mBottomSheetDialog = Dialog(this, R.style.CommonBottomDialog)
        commentDetailsBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.comment_details, null, false
        )
        if (commentDetailsBinding == null) return
        // Must run after commentDetailsBinding is inflated, because getWrapView and
        // getStatusLoaderAdapter both read it and return null before then.
        initLoadingStatusViewIfNeed()
        if (queryCommentList.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        // Dismisses without clearing anything, so the next list result reuses this dialog.
        commentDetailsBinding!!.ivClose.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }
        // Both close controls share one destId and differ only in name. The args are captured
        // once, when the dialog is built, and are not refreshed on later opens.
        bindClickBizTag(
            commentDetailsBinding!!.ivClose,
            "short_video_land_comment_close",
            "横屏评论弹窗关闭",
            currentShortBizArgs(),
        )
        commentDetailsBinding!!.viewClose.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }
        bindClickBizTag(
            commentDetailsBinding!!.viewClose,
            "short_video_land_comment_close",
            "横屏评论弹窗蒙层关闭",
            currentShortBizArgs(),
        )
        // This destId contains "comment", so the tag gets area comment and point content_comment.
        bindClickBizTag(
            commentDetailsBinding!!.etMsg,
            "short_video_land_comment_input",
            "横屏评论输入",
            currentShortBizArgs(),
        )
        commentDetailsBinding!!.etMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                var content = s?.toString() ?: ""
                // Runs of whitespace are collapsed only for counting; the field text itself is not
                // rewritten. For example, "a   b" counts as 3 characters.
                content = content.replace("\\s{2,}".toRegex(), " ")
                val contentLength = content.length
                // With 141 plain characters, the range 140..141 is searched. A 141-character
                // prefix counts 141 and a 140-character prefix counts 140, so 140 is kept and the
                // last character is deleted.
                if (contentLength > 140) {
                    ToastUtil.toast("评论字数超过限制~")
                    // Keeps the longest start that counts 140 or fewer. Deleting re-enters
                    // afterTextChanged, and on that pass the check stops.
                    s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
                }
            }
        })
        // Shared by the send listener and the adapter callback. A reply tap sets it, and sending
        // clears it. While it is null, the next send posts a top-level comment. Because the dialog
        // is built once, the value survives between openings.
        var commentId: String? = null
        commentDetailsBinding!!.etMsg.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returns true for every action, so all of them are consumed. Only the send action
            // with non-empty text posts a comment.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val content = commentDetailsBinding!!.etMsg.text.toString()
                    if (content.isNotEmpty()) {
                        sendComment(content, commentId)
                        commentId = null
                        commentDetailsBinding!!.etMsg.text?.clear()
                        hideSoftKeyboard(this@ShortVideoLandActivity)
                    }
                }
                return true
            }
        })
        adapter = CommentDetailsAdapter(queryCommentList, object : OnWebActionClickListener {
            override fun onClick(binding: View, params: Map<String, Any>) {
                // Expects Int values for "position" and "type". Types other than 1, 2 and 3 do
                // nothing.
                val position = params["position"] as Int
                when (params["type"] as Int) {
                    //评论/回复列表
                    1 -> {
                        val item = params["data"] as QueryCommentResponse
                        queryComment = item
                        queryCommentPosition = position
                        // The result is handled by the queryCommentSonListLiveData observer, which
                        // fills this item's replies.
                        mViewModel.queryCommentSonList(
                            item.resourceId, item.rootCommentId, null, "99"
                        )
                    }
                    //回复一级评论
                    2 -> {
                        val item = params["data"] as QueryCommentResponse
                        // The next send becomes a reply to this comment. Focus moves to the input
                        // and the keyboard is requested.
                        commentId = item.commentId
                        commentDetailsBinding!!.etMsg.requestFocus()
                        val imm: InputMethodManager =
                            commentDetailsBinding!!.etMsg.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(commentDetailsBinding!!.etMsg, 0)
                    }
                    //回复二级评论
                    3 -> {
                        val item = params["data"] as QueryCommentSonResponse
                        // A reply to a second-level comment uses that reply's own commentId as the
                        // parent.
                        commentId = item.commentId
                        commentDetailsBinding!!.etMsg.requestFocus()
                        val imm: InputMethodManager =
                            commentDetailsBinding!!.etMsg.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(commentDetailsBinding!!.etMsg, 0)
                    }
                }
            }

        })
        // A vertical list is used for the comments and their replies.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        commentDetailsBinding!!.rv.layoutManager = linearLayoutManager
        commentDetailsBinding!!.rv.adapter = adapter

        mBottomSheetDialog!!.setContentView(commentDetailsBinding!!.root)
        // The window fills the screen. Adjust-resize lets the keyboard shrink the layout, and the
        // keyboard starts hidden.
        mBottomSheetDialog!!.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        mBottomSheetDialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        //底部弹窗背景透明
        mBottomSheetDialog!!.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        // Shown only at the end of the first build; later calls show it from the refresh path.
        mBottomSheetDialog!!.show()
    }

    /**
     * Reports a tracking click named as either a reply or a post, then sends the comment. The
     * result goes to sendCommentLiveData.
     */
    private fun sendComment(content: String, commentId: String?) {
        val isReply = !commentId.isNullOrBlank()
        val elementName = if (isReply) "回复评论" else "发表评论"
        // Falls back from the loaded video to the intent extra and then to "SHORT_VIDEO". With no
        // video loaded and no extra, the value is "SHORT_VIDEO".
        val contentShowType =
            queryShortVideo?.contentShowType
                ?: intent.getStringExtra("contentShowType")
                ?: "SHORT_VIDEO"
        val extra =
            linkedMapOf<String, Any?>(
                "spm_area" to "comment",
                "spm_points" to "content_comment",
                "element_name" to elementName,
                "element_type" to "input",
                "resourceId" to commentResourceId,
                "contentShowType" to contentShowType,
            )
        if (isReply) {
            // The parent id is added only for replies, so top-level posts have no such key.
            extra["parent_comment_id"] = commentId
        }
        SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), elementName, extra)
        mViewModel.sendComment(commentResourceId, commentId, content)
    }
    /**
     * Starts from currentShortBizArgs and then fills in a missing resourceId or contentShowType
     * from the intent extras. Before the detail loads, with no comment opened, resourceId
     * therefore comes from the intent.
     */
    override fun spmPageArgsForTrack(): Any {
        return mutableMapOf<String, Any?>().apply {
            putAll(currentShortBizArgs())
            if (!containsKey("resourceId")) {
                val resourceId = intent.getStringExtra("resourceId")
                if (!resourceId.isNullOrBlank()) put("resourceId", resourceId)
            }
            if (!containsKey("contentShowType")) {
                val contentShowType = intent.getStringExtra("contentShowType")
                if (!contentShowType.isNullOrBlank()) put("contentShowType", contentShowType)
            }
        }
    }

    /**
     * The page name is fixed; it does not depend on the loaded content.
     */
    override fun spmPageNameForTrack(): String {
        return "content_short"
    }
    /**
     * Pauses the player but leaves isPlaying unchanged, so onResume can restore the user's choice.
     */
    override fun onPause() {
        super.onPause()
        mAliPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isPlaying) mAliPlayer?.start()

    }

    /**
     * Stops and releases the player, then drops the reference so later ?. calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAliPlayer?.stop()
        mAliPlayer?.release()
        mAliPlayer = null
    }

    /**
     * Returning true enables the base activity's translucent status bar option.
     */
    override fun needTranslucentStatusBar(): Boolean {
        return true
    }
}
