/*
 * Shows a horizontal strip of recommended media accounts and a paged vertical feed of media
 * content, and sends follow, like, collect, share and comment actions from both lists to the view
 * model. onClick records which list and which position were tapped, tags the tapped view with
 * tracking arguments, reports the tap and starts the request. The LiveData observers in
 * createObserver then apply each server result to the row at the recorded position and report
 * success or error. Comments open in a bottom dialog that is built on first use and reused
 * afterwards; its list also backs the status loader through getWrapView and
 * getStatusLoaderAdapter. Paging lives in pageNo, which refresh resets to 1 and load-more
 * increments before the feed observer decides whether to replace or append.
 */
package com.belnolio.webApplication.fragment.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.bean.StatusBean
import com.belnolio.comon.dialog.CustomerShareDialog
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.net.ShareResponse
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.BelnolioStatusAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentMainSonMediaBinding
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.databinding.CommentDetailsBinding
import com.belnolio.webview.net.bean.MediaContentResponse
import com.belnolio.webview.net.bean.MediaRecommendResponse
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.ui.WebViewFragment
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener
import com.xuexiang.xui.widget.statelayout.StatusLoader

/**
 * Holds a horizontal strip of recommended media accounts (rvH) and a paged vertical content list
 * (rvV). Clicks record isFromRecommendStrip and currentClickPosition, and the LiveData observers
 * use those fields to find which row a server result belongs to.
 */
class MainSonMediaFragment :
    BaseMvvmFragment<MainSonViewModel, FragmentMainSonMediaBinding>(),
    OnClickListener {

    companion object {
        /**
         * Stores destId and destName in the arguments Bundle under keys of the same names, so they
         * are kept when the system recreates the fragment.
         */
        fun newInstance(destId: String, destName: String): MainSonMediaFragment {
            val fragment = MainSonMediaFragment()
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The three lists are passed by reference to their adapters (rvH, rvV and the comment dialog
     * list). Any change made here shows on screen only after a notify call on the matching
     * adapter.
     */
    private val mediaRecommendList: ArrayList<MediaRecommendResponse> = ArrayList()
    private val mediaContentList: ArrayList<MediaContentResponse> = ArrayList()
    private val queryCommentList: ArrayList<QueryCommentResponse> = ArrayList()

    /**
     * Created by the first showCommentDialog call and reused by every later call, so it stays null
     * until comments have been loaded once.
     */
    private var mBottomSheetDialog: Dialog? = null
    /**
     * Comment list adapter, built together with the dialog; showCommentDialog only notifies it
     * when the dialog is reused.
     */
    private var adapter: CommentDetailsAdapter? = null

    /**
     * Built lazily by getStatusLoaderAdapter once commentDetailsBinding exists, then kept for the
     * fragment's lifetime.
     */
    private var statusAdapter: BelnolioStatusAdapter? = null

    /**
     * Set by type 41 clicks. It is the resource for comment reloads after a send, for sendComment
     * and for the resourceId key in currentMediaArgs.
     */
    private var commentResourceId = ""
    /**
     * Page number of the feed, starting at 1. Refresh sets it to 1 and load-more increments it
     * before each request. The feed observer reads it to decide whether to clear the list before
     * adding rows.
     */
    private var pageNo = 1
    /**
     * Index into mediaRecommendList when isFromRecommendStrip is true, otherwise into
     * mediaContentList. It is overwritten on every click, so a result that arrives after a newer
     * click is applied to the newer position.
     */
    private var currentClickPosition = 0
    /**
     * True only while the latest click was type 11 or 12 from the recommend strip. onClick sets it
     * back to false at the start of every click.
     */
    private var isFromRecommendStrip = false

    /**
     * The top-level comment whose replies were last requested by an adapter type 1 click, with its
     * row index in queryCommentPosition. The reply observer writes into this object's replyList.
     */
    private var queryComment: QueryCommentResponse? = null
    private var queryCommentPosition = 0

    // region commentDetailsBinding
    private var commentDetailsBinding: CommentDetailsBinding? = null
    // endregion

    private fun currentMediaArgs(): Map<String, Any> {
        // Always reads the content feed, even after a strip click. getOrNull gives null for a
        // position outside the list, and null values are then filtered out. For example, position
        // 5 in a three-item feed leaves only resourceId in the map.
        val item = mediaContentList.getOrNull(currentClickPosition)
        return linkedMapOf<String, Any?>(
            "resourceId" to commentResourceId,
            "contentShowType" to item?.contentShowType,
            "userId" to item?.userId
        ).filterValues { it != null } as Map<String, Any>
    }

    /**
     * Stores a tracking map under the view's spm_business_args_tag. The area and point come from
     * substrings of destId, tested in the order written, and the first match wins.
     * "media_comment_close" hits the comment_close test before the plain comment test and gets
     * comment/close. "media_comment_input" gets comment/content_comment, and
     * "media_recommend_more" reaches the more branch and gets nav/more_open.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        val area: String
        val pointId: String
        when {
            destId.contains("share") -> {
                area = "toolbar"
                pointId = "content_share"
            }
            destId.contains("follow") -> {
                area = "toolbar"
                pointId = "content_follow"
            }
            destId.contains("like") -> {
                area = "toolbar"
                pointId = "content_like"
            }
            destId.contains("collect") -> {
                area = "toolbar"
                pointId = "content_collect"
            }
            destId.contains("comment_close") || destId.contains("mask_close") -> {
                area = "comment"
                pointId = "close"
            }
            destId.contains("comment") || destId.contains("input") -> {
                area = "comment"
                pointId = "content_comment"
            }
            destId.contains("more") -> {
                area = "nav"
                pointId = "more_open"
            }
            else -> {
                area = "cell"
                pointId = "content_open"
            }
        }

        // Base keys. element_type starts as "button" and changes only if extra supplies another
        // value.
        val data = mutableMapOf<String, Any?>(
            "destId" to destId,
            "destName" to destName,
            "spm_area" to area,
            "spm_points" to pointId,
            "element_name" to destName,
            "element_type" to "button"
        )
        // Media args are added after the base keys and before extra, so a non-null extra value
        // wins on a shared key such as userId. Null extra values are dropped and never erase a
        // key.
        data.putAll(currentMediaArgs())
        data.putAll(extra.filterValues { it != null })
        view.setTag(R.id.spm_business_args_tag, data)
    }

    /**
     * Replaces the stored tag with a copy instead of editing it in place. Only entries whose key
     * is a String are copied. With no tag, or a tag that is not a map, the copy starts empty.
     */
    private fun updateToggleStateTag(
        view: View,
        selectedAfterClick: Boolean,
        extra: Map<String, Any?> = emptyMap()
    ) {
        val oldData = (view.getTag(R.id.spm_business_args_tag) as? Map<*, *>)
            ?.entries
            ?.mapNotNull { entry ->
                (entry.key as? String)?.let { key -> key to entry.value }
            }
            ?.toMap()
            ?.toMutableMap()
            ?: mutableMapOf()

        // selectedAfterClick comes from onClick. For example, type 52 passes true and stores "1",
        // and its cancel counterpart 51 passes false and stores "0".
        oldData["element_state"] = if (selectedAfterClick) "1" else "0"
        oldData.putAll(extra.filterValues { it != null })
        view.setTag(R.id.spm_business_args_tag, oldData)
    }

    /**
     * Sends the view's stored tag if there is one, otherwise the current media args. For types 52,
     * 51, 62 and 61, onClick updates the tag first, so the report carries the new element_state.
     * Type 31 makes no tag update and sends whatever the view already held.
     */
    private fun reportManualMediaClick(view: View, actionName: String) {
        val args = view.getTag(R.id.spm_business_args_tag) ?: currentMediaArgs()
        SpmUploadUtil.getInstance().setClickEvent(
            SpmPositionBean(),
            actionName,
            args
        )
    }

    /**
     * Shared callback for both list adapters. params must hold Int "type" and "position" and a
     * "data" object of the class that type expects, otherwise the casts throw.
     * currentClickPosition is overwritten for every type, including navigation-only types 13, 8
     * and 7, so the next result observer uses the newest click.
     */
    override fun onClick(
        view: View,
        params: Map<String, Any>
    ) {
        super.onClick(view, params)
        val type = params["type"] as Int
        isFromRecommendStrip = false
        currentClickPosition = params["position"] as Int
        var mediaContentBean: MediaContentResponse
        when (type) {
            // Types 11 and 12 come from the recommend strip. 11 calls postCancelFollow and 12
            // calls postAddFollow for the item's mediaUserId. Both set isFromRecommendStrip, so
            // the follow observers start from mediaRecommendList.
            11 -> {
                isFromRecommendStrip = true
                val mediaRecommendItem = params["data"] as MediaRecommendResponse
                updateToggleStateTag(
                    view,
                    selectedAfterClick = false,
                    extra = mapOf(
                        "media_user_id" to mediaRecommendItem.mediaUserId,
                        "media_user_name" to mediaRecommendItem.nickname,
                        "userId" to mediaRecommendItem.mediaUserId,
                        "userName" to mediaRecommendItem.nickname
                    )
                )
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromRecommend(ctx, "取消关注", mediaRecommendItem)
                }
                mViewModel.postCancelFollow(mediaRecommendItem.mediaUserId)
            }

            12 -> {
                isFromRecommendStrip = true
                val mediaRecommendItem = params["data"] as MediaRecommendResponse
                updateToggleStateTag(
                    view,
                    selectedAfterClick = true,
                    extra = mapOf(
                        "media_user_id" to mediaRecommendItem.mediaUserId,
                        "media_user_name" to mediaRecommendItem.nickname,
                        "userId" to mediaRecommendItem.mediaUserId,
                        "userName" to mediaRecommendItem.nickname
                    )
                )
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromRecommend(ctx, "关注", mediaRecommendItem)
                }
                mViewModel.postAddFollow(mediaRecommendItem.mediaUserId)
            }

            // Opens MediaActivity for the strip item's mediaUserId. No request is sent, so no
            // observer reacts to this click.
            13 -> {
                val mediaRecommendItem = params["data"] as MediaRecommendResponse
                startActivity(
                    Intent(
                        context,
                        MediaActivity::class.java
                    )
                        .putExtra(
                            "mediaUserId",
                            mediaRecommendItem.mediaUserId
                        )
                )
            }

            // region V
            8 -> {
                // Type 8 reports the tap and then navigates by content type. Both steps are
                // skipped when the fragment has no context.
                mediaContentBean = params["data"] as MediaContentResponse
                val ctx = context
                if (ctx != null) {
                    QuickTrackingHomeClickReporter.report(
                        ctx,
                        mediaContentBean.resourceId,
                        mediaContentBean.title,
                        mediaContentBean.contentShowType,
                        mediaContentBean.userName,
                        mediaContentBean.dateStr
                    )
                    NavigationUtil.navigateByContentType(
                        ctx,
                        mediaContentBean.contentShowType,
                        mediaContentBean.resourceId
                    )
                }
            }
            // Type 7 opens MediaActivity for the feed item's author, passing its userId under the
            // mediaUserId extra.
            7 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                startActivity(
                    Intent(
                        context,
                        MediaActivity::class.java
                    )
                        .putExtra(
                            "mediaUserId",
                            mediaContentBean.userId
                        )
                )
            }
            // endregion
            22 -> {
                // Types 22 and 21 follow and unfollow from a feed row. isFromRecommendStrip stays
                // false, so the observers start from mediaContentList at currentClickPosition.
                mediaContentBean = params["data"] as MediaContentResponse
                updateToggleStateTag(
                    view,
                    selectedAfterClick = true,
                    extra = mapOf(
                        "media_user_id" to mediaContentBean.userId,
                        "media_user_name" to mediaContentBean.userName,
                        "userName" to mediaContentBean.userName
                    )
                )
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(ctx, "关注", mediaContentBean)
                }
                mViewModel.postAddFollow(mediaContentBean.userId)
            }
            21 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                updateToggleStateTag(
                    view,
                    selectedAfterClick = false,
                    extra = mapOf(
                        "media_user_id" to mediaContentBean.userId,
                        "media_user_name" to mediaContentBean.userName,
                        "userName" to mediaContentBean.userName
                    )
                )
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(
                        ctx,
                        "取消关注",
                        mediaContentBean
                    )
                }
                mViewModel.postCancelFollow(mediaContentBean.userId)
            }

            // Reports the share tap and asks for share data. The share dialog opens only if
            // postShareLiveData later delivers a non-null response.
            31 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                reportManualMediaClick(view, "分享")
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(ctx, "分享", mediaContentBean)
                }
                mViewModel.postShare(mediaContentBean.resourceId, mediaContentBean.contentShowType, "category")
            }

            // Remembers the resource and asks for its comments. The dialog opens only when
            // queryCommentListLiveData delivers a non-null list. Every comment query in this class
            // passes the same "99" argument.
            41 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                commentResourceId = mediaContentBean.resourceId
                mViewModel.queryCommentList(commentResourceId, null, null, "99")
            }

            // Types 52 and 51 like and unlike; types 62 and 61 collect and uncollect. Each change
            // is applied to mediaContentList at currentClickPosition only when the matching
            // observer receives true.
            52 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                updateToggleStateTag(view, selectedAfterClick = true)
                reportManualMediaClick(view, "点赞")
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(ctx, "点赞", mediaContentBean)
                }
                mViewModel.postAppLike(mediaContentBean.resourceId)
            }

            51 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                updateToggleStateTag(view, selectedAfterClick = false)
                reportManualMediaClick(view, "取消点赞")
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(ctx, "取消点赞", mediaContentBean)
                }
                mViewModel.postAppLikeCancel(mediaContentBean.resourceId)
            }

            62 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                updateToggleStateTag(view, selectedAfterClick = true)
                reportManualMediaClick(view, "收藏")
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(ctx, "收藏", mediaContentBean)
                }
                mViewModel.postAppCollectionsAdd(mediaContentBean.resourceId, mediaContentBean.contentShowType)
            }

            61 -> {
                mediaContentBean = params["data"] as MediaContentResponse
                updateToggleStateTag(view, selectedAfterClick = false)
                reportManualMediaClick(view, "取消收藏")
                context?.let { ctx ->
                    QuickTrackingMediaClickReporter.reportShortClickFromMediaContent(ctx, "取消收藏", mediaContentBean)
                }
                mViewModel.postAppCollectionsCancel(mediaContentBean.resourceId, mediaContentBean.contentShowType)
            }
        }
    }

    /**
     * Wires listeners and adapters once. The llMore tag is bound here with the media args of
     * currentClickPosition as it is now, before any click has moved it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // region H
        bindClickBizTag(
            mDatabind.llMore,
            "media_recommend_more",
            "媒体推荐更多",
            mapOf(
                "spm_area" to "nav",
                "spm_points" to "more_open",
                "element_name" to "媒体推荐更多",
                "element_type" to "button"
            )
        )
        // Opens the recommend-follows web page in an activity. Nothing happens if the fragment has
        // no context.
        mDatabind.llMore.setOnClickListener {
            context?.let {
                WebViewFragment.startWebFragmentInActivity(
                    it,
                    Constants.RECOMMEND_FOLLOWS_PAGE
                )
            }
        }

        // setHasFixedSize tells RecyclerView that item changes do not change its own size, so item
        // notifications do not force the parent to lay out again.
        mDatabind.rvH.apply {
            adapter = MediaRecommendAdapter(mediaRecommendList, this@MainSonMediaFragment)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
        }
        // endregion

        // region V
        mDatabind.rvV.apply {
            adapter = MediaContentAdapter(mediaContentList, this@MainSonMediaFragment)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
        }

        // Pull-to-refresh reloads the strip and the first feed page. The feed observer then sees
        // pageNo 1 and replaces the list instead of appending.
        mDatabind.refreshLayout.setOnRefreshListener {
            pageNo = 1
            mViewModel.getMediaRecommendList()
            mViewModel.getMediaContentList(pageNo, null, null)
        }
        // pageNo is raised before the request and stays raised even when that page comes back
        // empty.
        mDatabind.refreshLayout.setOnLoadMoreListener {
            pageNo++
            mViewModel.getMediaContentList(pageNo, null, null)
        }
        // endregion
    }

    /**
     * Every action observer reads currentClickPosition and isFromRecommendStrip when the result
     * arrives, not when the click happened.
     */
    override fun createObserver() {
        super.createObserver()
        // region H
        mViewModel.getMediaRecommendListLiveData.observe(this) {
            // A null or empty result clears the strip and hides its container clH; a non-empty one
            // replaces the strip contents and shows it.
            if (it != null && it.isNotEmpty()) {
                mediaRecommendList.clear()
                mediaRecommendList.addAll(it)
                mDatabind.rvH.adapter?.notifyDataSetChanged()
                mDatabind.clH.visibility = View.VISIBLE
            } else {
                mediaRecommendList.clear()
                mDatabind.rvH.adapter?.notifyDataSetChanged()
                mDatabind.clH.visibility = View.GONE
            }
        }
        // endregion

        // region V
        mViewModel.getMediaContentListLiveData.observe(this) {
            // Both loaders are stopped on every delivery, whichever of refresh or load-more
            // started the request.
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()

            var startPosition = 0

            // Page 1 replaces the feed; later pages append to it.
            if (pageNo == 1) {
                mediaContentList.clear()
            }
            if (it != null && it.records.isNotEmpty()) {
                // Example: with 10 rows held, a page of 10 gives notifyItemRangeInserted(10, 10).
                // On page 1 startPosition is 0, so the whole list is redrawn.
                startPosition = mediaContentList.size

                mediaContentList.addAll(it.records)

                if (startPosition == 0) {
                    mDatabind.rvV.adapter?.notifyDataSetChanged()
                } else {
                    mDatabind.rvV.adapter?.notifyItemRangeInserted(
                        startPosition,
                        it.records.size
                    )
                }
            } else {
                // A null or empty page switches load-more to its no-more-data state, on page 1 as
                // well as later pages.
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // endregion

        // region sendComment 回复评论
        mViewModel.sendCommentLiveData.observe(this) {
            // A null value means no comment was sent, so nothing happens.
            if (it == null) return@observe

            ToastUtil.success("评论成功~")

            // Reloads the comments after a send. Through the queryCommentList observer,
            // showCommentDialog runs again and shows the new list in the same dialog.
            mViewModel.queryCommentList(commentResourceId, null, null, "99")
        }
        // endregion

        // region 评论列表
        mViewModel.queryCommentListLiveData.observe(this) {
            // Every non-null list, including an empty one, opens or refreshes the dialog;
            // showCommentDialog then picks the empty or content state.
            if (it != null) {
                queryCommentList.clear()
                queryCommentList.addAll(it)
                showCommentDialog()
            }
        }

        // The replies of the comment that was expanded last are redrawn in its row.
        mViewModel.queryCommentSonListLiveData.observe(this) {
            // Null or empty replies leave the expanded row unchanged. Otherwise that comment's
            // replyList is replaced and only its row is redrawn. The !! needs the dialog binding,
            // which exists whenever the request came from the dialog's type 1 click.
            if (it.isNullOrEmpty()) return@observe
            queryComment?.replyList?.clear()
            queryComment?.replyList?.addAll(it)
            commentDetailsBinding!!.rv.adapter?.notifyItemChanged(queryCommentPosition)
        }

        // endregion

        // region postAppAddFollow 关注
        mViewModel.postAppAddFollowLiveData.observe(this) {
            // Only true changes rows; false only reports an error, and null does nothing. For a
            // strip click, the chip at currentClickPosition is flagged first, then feed rows whose
            // userId matches its mediaUserId. return@forEachIndexed ends only the current lambda
            // call, so the loop goes on and every matching row is updated.
            if (it == true) {
                when {
                    isFromRecommendStrip -> {
                        mediaRecommendList[currentClickPosition].followFlag = true
                        mDatabind.rvH.adapter?.notifyItemChanged(
                            currentClickPosition
                        )

                        mediaContentList.forEachIndexed { index, mediaContentBean ->
                            if (mediaContentBean.userId == mediaRecommendList[currentClickPosition].mediaUserId) {
                                mediaContentBean.isFollow = true
                                mDatabind.rvV.adapter?.notifyItemChanged(index)
                                return@forEachIndexed
                            }
                        }
                    }

                    else -> {
                        // getOrNull lets the position fall outside the feed. Then clickedItem is
                        // null, and both loops below change nothing.
                        val clickedItem = mediaContentList.getOrNull(currentClickPosition)
                        clickedItem?.isFollow = true
                        mDatabind.rvV.adapter?.notifyItemChanged(
                            currentClickPosition
                        )

                        // Flags strip entries for the same account, so the strip and the feed show
                        // the same follow state.
                        mediaRecommendList.forEachIndexed { index, mediaRecommendResponse ->
                            if (clickedItem != null && mediaRecommendResponse.mediaUserId == clickedItem.userId) {
                                mediaRecommendResponse.followFlag = true
                                mDatabind.rvH.adapter?.notifyItemChanged(index)
                                return@forEachIndexed
                            }
                        }

                        // Flags every feed row by the same author. Example: if the author posted
                        // rows 2 and 7 and row 2 was tapped, rows 2 and 7 both become followed.
                        mediaContentList.forEachIndexed { index, mediaContentBean ->
                            if (clickedItem != null && mediaContentBean.userId == clickedItem.userId) {
                                mediaContentBean.isFollow = true
                                mDatabind.rvV.adapter?.notifyItemChanged(index)
                                return@forEachIndexed
                            }
                        }
                    }
                }
                // The toast and the success report come after the rows are updated. The report
                // looks up the item with getOrNull, so a position outside the list reports a null
                // item.
                ToastUtil.success("关注成功~")
                val ctx = context ?: return@observe
                if (isFromRecommendStrip) {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromRecommend(
                        ctx,
                        "关注",
                        mediaRecommendList.getOrNull(currentClickPosition),
                        "success"
                    )
                } else {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                        ctx,
                        "关注",
                        mediaContentList.getOrNull(currentClickPosition),
                        "success"
                    )
                }
            } else if (it == false) {
                val ctx = context ?: return@observe
                if (isFromRecommendStrip) {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromRecommend(
                        ctx,
                        "关注",
                        mediaRecommendList.getOrNull(currentClickPosition),
                        "error"
                    )
                } else {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                        ctx,
                        "关注",
                        mediaContentList.getOrNull(currentClickPosition),
                        "error"
                    )
                }
            }
        }
        // endregion

        // region postAppCancelFollow 取消关注
        mViewModel.postAppCancelFollowLiveData.observe(this) {
            // Mirrors the follow observer but clears the flags. The feed branch reads
            // mediaContentList directly at currentClickPosition instead of through getOrNull.
            if (it == true) {
                when {
                    isFromRecommendStrip -> {
                        mediaRecommendList[currentClickPosition].followFlag = false
                        mDatabind.rvH.adapter?.notifyItemChanged(
                            currentClickPosition
                        )

                        mediaContentList.forEachIndexed { index, mediaContentBean ->
                            if (mediaContentBean.userId == mediaRecommendList[currentClickPosition].mediaUserId) {
                                mediaContentBean.isFollow = false
                                mDatabind.rvV.adapter?.notifyItemChanged(index)
                                return@forEachIndexed
                            }
                        }
                    }

                    else -> {
                        // Clears the tapped row first; the two loops then clear matching strip
                        // entries and every feed row by the same author.
                        mediaContentList[currentClickPosition].isFollow = false
                        mDatabind.rvV.adapter?.notifyItemChanged(
                            currentClickPosition
                        )

                        mediaRecommendList.forEachIndexed { index, mediaRecommendResponse ->
                            if (mediaRecommendResponse.mediaUserId == mediaContentList[currentClickPosition].userId) {
                                mediaRecommendResponse.followFlag = false
                                mDatabind.rvH.adapter?.notifyItemChanged(index)
                                return@forEachIndexed
                            }
                        }

                        mediaContentList.forEachIndexed { index, mediaContentBean ->
                            if (mediaContentBean.userId == mediaContentList[currentClickPosition].userId) {
                                mediaContentBean.isFollow = false
                                mDatabind.rvV.adapter?.notifyItemChanged(index)
                                return@forEachIndexed
                            }
                        }
                    }
                }
                // Toast and success report follow the row updates, in the same order as in the
                // follow observer.
                ToastUtil.success("已取消关注~")
                val ctx = context ?: return@observe
                if (isFromRecommendStrip) {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromRecommend(
                        ctx,
                        "取消关注",
                        mediaRecommendList.getOrNull(currentClickPosition),
                        "success"
                    )
                } else {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                        ctx,
                        "取消关注",
                        mediaContentList.getOrNull(currentClickPosition),
                        "success"
                    )
                }
            } else if (it == false) {
                val ctx = context ?: return@observe
                if (isFromRecommendStrip) {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromRecommend(
                        ctx,
                        "取消关注",
                        mediaRecommendList.getOrNull(currentClickPosition),
                        "error"
                    )
                } else {
                    QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                        ctx,
                        "取消关注",
                        mediaContentList.getOrNull(currentClickPosition),
                        "error"
                    )
                }
            }
        }
        // endregion

        // region postAppLike 点赞
        mViewModel.postAppLikeLiveData.observe(this) {
            // Updates the row locally instead of reloading: isLike is set and totalLikes grows by
            // one, so a row showing 41 likes shows 42.
            if (it == true) {
                mediaContentList[currentClickPosition].isLike = true
                mediaContentList[currentClickPosition].totalLikes += 1
                mDatabind.rvV.adapter?.notifyItemChanged(
                    currentClickPosition
                )

                ToastUtil.success("点赞成功~")
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "点赞",
                    mediaContentList.getOrNull(currentClickPosition),
                    "success"
                )
            } else if (it == false) {
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "点赞",
                    mediaContentList.getOrNull(currentClickPosition),
                    "error"
                )
            }
        }
        // endregion

        // region postAppLikeCancel 取消点赞
        mViewModel.postAppLikeCancelLiveData.observe(this) {
            // Subtracts one like and clears isLike on the row at currentClickPosition, then
            // redraws only that row.
            if (it == true) {
                mediaContentList[currentClickPosition].totalLikes -= 1
                mediaContentList[currentClickPosition].isLike = false
                mDatabind.rvV.adapter?.notifyItemChanged(
                    currentClickPosition
                )

                ToastUtil.success("已取消点赞~")
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "取消点赞",
                    mediaContentList.getOrNull(currentClickPosition),
                    "success"
                )
            } else if (it == false) {
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "取消点赞",
                    mediaContentList.getOrNull(currentClickPosition),
                    "error"
                )
            }
        }
        // endregion

        // region postAppCollectionsAdd 收藏
        mViewModel.postAppCollectionsAddLiveData.observe(this) {
            // Sets isCollect and adds one to totalCollections on the tapped row; false only
            // reports an error.
            if (it == true) {
                mediaContentList[currentClickPosition].isCollect = true
                mediaContentList[currentClickPosition].totalCollections += 1
                mDatabind.rvV.adapter?.notifyItemChanged(
                    currentClickPosition
                )

                ToastUtil.success("收藏成功~")
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "收藏",
                    mediaContentList.getOrNull(currentClickPosition),
                    "success"
                )
            } else if (it == false) {
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "收藏",
                    mediaContentList.getOrNull(currentClickPosition),
                    "error"
                )
            }
        }
        // endregion

        // region postAppCollectionsCancel 取消收藏
        mViewModel.postAppCollectionsCancelLiveData.observe(this) {
            // Clears isCollect and subtracts one from totalCollections on the tapped row before
            // redrawing it.
            if (it == true) {
                mediaContentList[currentClickPosition].isCollect = false
                mediaContentList[currentClickPosition].totalCollections -= 1
                mDatabind.rvV.adapter?.notifyItemChanged(
                    currentClickPosition
                )
                ToastUtil.success("已取消收藏~")
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "取消收藏",
                    mediaContentList.getOrNull(currentClickPosition),
                    "success"
                )
            } else if (it == false) {
                val ctx = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromMediaContent(
                    ctx,
                    "取消收藏",
                    mediaContentList.getOrNull(currentClickPosition),
                    "error"
                )
            }
        }
        // endregion

        // region share 分享
        mViewModel.postShareLiveData.observe(
            this
        ) { response: ShareResponse? ->
            response?.let {
                // The row is read when the response arrives and kept in the dialog callback. The
                // share result is therefore reported against that row even if currentClickPosition
                // changes while the dialog is open, and nothing is reported if the row was
                // missing.
                val shareItem = mediaContentList.getOrNull(currentClickPosition)
                // The callback gets the channel picked in the dialog and reports it together with
                // the kept row.
                CustomerShareDialog(requireContext(), it, true) { ctx, channel, _ ->
                    shareItem?.let { data ->
                        QuickTrackingMediaClickReporter.reportShortShareResultFromMediaContent(
                            ctx, channel, "分享", data
                        )
                    }
                }.show()
            }
        }
        // endregion
    }

    /**
     * First load uses the current pageNo, which is 1 unless paging has already moved it.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getMediaRecommendList()
        mViewModel.getMediaContentList(pageNo, null, null)
    }

    /**
     * Null until the comment dialog is first built. After that the status view wraps the dialog's
     * comment list, not the feed.
     */
    override fun getWrapView(): View? {
        return commentDetailsBinding?.rv
    }

    /**
     * Returns null while commentDetailsBinding is null. After that the adapter is built once, with
     * the empty-comments text and icon, and reused.
     */
    override fun getStatusLoaderAdapter(): StatusLoader.Adapter? {
        if (statusAdapter == null && commentDetailsBinding != null) {
            statusAdapter = BelnolioStatusAdapter(
                StatusBean(
                    commentDetailsBinding!!.rv
                ).apply {
                    txt = "暂无评论~"
                    imgSrcId = R.drawable.icon_no_message
                }
            )
        }
        return statusAdapter
    }

    /**
     * Waits 100 ms on the view's message queue before asking the input method to show. By then the
     * focus request made in the etMsg click listener has already been posted.
     */
    private fun showSoftKeyboard(editText: View) {
        editText.postDelayed({
            val inputMethodManager =
                editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, 0)
        }, 100)
    }

    /**
     * The first call builds, wires and shows the dialog. Later calls only reset replies, refresh
     * the list, rebind the tracking tags for the current item and show it again.
     */
    private fun showCommentDialog() {
        // The listeners built on the first call capture that call's commentSonId. Each later call
        // creates a new local that no listener reads, so the reply target lives in the first
        // call's variable.
        var commentSonId: String? = null
        if (mBottomSheetDialog != null) {
            if (queryCommentList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
                // Gives every top comment an empty replyList. Replies expanded during an earlier
                // opening are dropped and must be fetched again with a type 1 click.
                queryCommentList.forEach {
                    it.replyList = ArrayList()
                }
                adapter?.notifyDataSetChanged()
            }
            // The tags carry the media args, so they are bound again for the item now opened.
            commentDetailsBinding?.let { binding ->
                bindClickBizTag(binding.ivClose, "media_comment_close", "媒体评论弹窗关闭", mapOf("spm_area" to "comment", "spm_points" to "close", "element_name" to "媒体评论弹窗关闭", "element_type" to "button"))
                bindClickBizTag(binding.viewClose, "media_comment_close", "媒体评论弹窗关闭", mapOf("spm_area" to "comment", "spm_points" to "close", "element_name" to "媒体评论弹窗关闭", "element_type" to "button"))
                bindClickBizTag(binding.etMsg, "media_comment_input", "媒体评论输入", mapOf("spm_area" to "comment", "spm_points" to "content_comment", "element_name" to "媒体评论输入", "element_type" to "button"))
            }
            mBottomSheetDialog!!.show()
            return
        } else {
            queryCommentList.forEach {
                it.replyList = ArrayList()
            }
        }

        // Clearing commentSonId on dismiss means the next opening starts a top-level comment
        // rather than a reply.
        mBottomSheetDialog = Dialog(requireContext(), R.style.CommonBottomDialog)
        mBottomSheetDialog!!.setOnDismissListener { commentSonId = null }
        commentDetailsBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.comment_details,
            null,
            false
        )
        // If inflation gives no binding, the method stops before any listener is wired or the
        // dialog is shown.
        if (commentDetailsBinding == null) return

        // Runs after commentDetailsBinding is assigned, because getWrapView and
        // getStatusLoaderAdapter in this class return null until it exists.
        initLoadingStatusViewIfNeed()

        if (queryCommentList.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }

        commentDetailsBinding?.let { binding ->
            binding.ivClose.setOnClickListener {
                // Tapping the close icon or the viewClose area dismisses the dialog, which also
                // clears the reply target.
                mBottomSheetDialog!!.dismiss()
            }
            bindClickBizTag(
                binding.ivClose,
                "media_comment_close",
                "媒体评论弹窗关闭",
                mapOf(
                    "spm_area" to "comment",
                    "spm_points" to "close",
                    "element_name" to "媒体评论弹窗关闭",
                    "element_type" to "button"
                )
            )
            binding.viewClose.setOnClickListener {
                mBottomSheetDialog!!.dismiss()
            }
            bindClickBizTag(
                binding.viewClose,
                "media_comment_close",
                "媒体评论弹窗关闭",
                mapOf(
                    "spm_area" to "comment",
                    "spm_points" to "close",
                    "element_name" to "媒体评论弹窗关闭",
                    "element_type" to "button"
                )
            )

            // A user who is not logged in gets the dialog dismissed and an INTENT_LOGIN event
            // sent, and the field gains no focus. Otherwise the field becomes focusable, shows its
            // cursor, takes focus and opens the keyboard. Adapter reply clicks reach this code
            // through performClick and pass the same check.
            binding.etMsg.setOnClickListener {
                if (!ValidateUtils.isLogin()) {
                    mBottomSheetDialog?.dismiss()
                    EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
                    return@setOnClickListener
                }
                binding.etMsg.apply {
                    isFocusableInTouchMode = true
                    isCursorVisible = true
                    requestFocus()
                }
                showSoftKeyboard(binding.etMsg)
            }
            bindClickBizTag(
                binding.etMsg,
                "media_comment_input",
                "媒体评论输入",
                mapOf(
                    "spm_area" to "comment",
                    "spm_points" to "content_comment",
                    "element_name" to "媒体评论输入",
                    "element_type" to "button"
                )
            )
            // Limits the comment to 140 counted characters on every change to the field.
            binding.etMsg.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Runs of two or more whitespace characters count as one space for the limit
                    // only; the field text itself is left as typed. For example, 150 typed
                    // characters containing one 11-space run count as 140 and are kept, while 150
                    // characters with no runs count as 150 and are cut to 140.
                    val text = (s?.toString() ?: "").replace("\\s{2,}".toRegex(), " ")
                    if (text.length > 140) {
                        ToastUtil.toast("评论字数超过限制~")
                        // The raw text is cut to its longest start that counts 140 or fewer. The
                        // delete fires afterTextChanged again, and the text is then counted anew.
                        s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
                    }
                }
            })

            // Returning true consumes every editor action, including ones that send nothing.
            binding.etMsg.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //发送请求
                    val text = binding.etMsg.text.toString()
                    // Uses isNotEmpty, so text made only of spaces is still sent. After sending,
                    // the reply target is cleared, so the next send is top-level unless another
                    // reply is picked.
                    if (text.isNotEmpty()) {
                        sendComment(text, commentSonId)
                        commentSonId = null

                        binding.etMsg.text?.clear()
                        // 隐藏软键盘
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(binding.etMsg.windowToken, 0)
                    }
                }
                true
            }

            // The adapter reports three click types. Types 2 and 3 pick a reply target; type 1
            // loads the replies of a top comment.
            adapter = CommentDetailsAdapter(queryCommentList, object : OnWebActionClickListener {
                override fun onClick(binding: View, params: Map<String, Any>) {
                    val position = params["position"] as Int
                    val type = params["type"] as Int
                    when (type) {
                        // Types 2 and 3 set the reply target to the tapped comment's commentId,
                        // then click etMsg so the login check and keyboard opening run.
                        2 -> {
                            val queryCommentResponse = params["data"] as QueryCommentResponse
                            commentSonId = queryCommentResponse.commentId
                            commentDetailsBinding!!.etMsg.performClick()
                        }

                        3 -> {
                            val queryCommentResponse = params["data"] as QueryCommentSonResponse
                            commentSonId = queryCommentResponse.commentId
                            commentDetailsBinding!!.etMsg.performClick()
                        }

                        // Stores the comment and its row, then requests replies by resourceId and
                        // rootCommentId. The result is applied by the queryCommentSonListLiveData
                        // observer.
                        1 -> {
                            queryComment = params["data"] as QueryCommentResponse
                            queryCommentPosition = position

                            mViewModel.queryCommentSonList(
                                queryComment!!.resourceId,
                                queryComment!!.rootCommentId,
                                null,
                                "99"
                            )
                        }
                    }
                }
            })
            // Vertical list for the comments, using the same queryCommentList instance that the
            // observers refill.
            binding.rv.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.rv.adapter = adapter
        }

        // The inflated root becomes the dialog content, and the window is stretched to fill the
        // screen in both directions.
        mBottomSheetDialog!!.setContentView(commentDetailsBinding!!.root)
        mBottomSheetDialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The keyboard stays hidden when the window first appears, and the window resizes when the
        // keyboard opens, so the input field is not covered.
        mBottomSheetDialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Makes the design_bottom_sheet container transparent if the window has a view with that
        // id; if not, nothing changes.
        mBottomSheetDialog!!.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            }

        // Shown only on the first build; later calls return earlier through the reuse branch.
        mBottomSheetDialog!!.show()
    }

    /**
     * Reports and sends a comment. It is a reply when commentSonId is not blank, and the reply
     * adds parent_comment_id to the report. Item fields come from the feed at
     * currentClickPosition, which the type 41 click set, unless a later click moved it. Unlike
     * currentMediaArgs, null values in this map are not filtered out.
     */
    private fun sendComment(text: String, commentSonId: String?) {
        val isReply = !commentSonId.isNullOrBlank()
        val actionName = if (isReply) "回复评论" else "发表评论"
        val clickItem = mediaContentList.getOrNull(currentClickPosition)
        val spmData = linkedMapOf<String, Any?>(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to actionName,
            "element_type" to "input",
            "resourceId" to commentResourceId,
            "contentShowType" to clickItem?.contentShowType,
            "userId" to clickItem?.userId,
            "mediaUserId" to clickItem?.userId
        )
        if (isReply) {
            spmData["parent_comment_id"] = commentSonId
        }
        SpmUploadUtil.getInstance().setClickEvent(
            SpmPositionBean(),
            actionName,
            spmData
        )
        // The resource is commentResourceId from the last type 41 click; commentSonId is null for
        // a top-level comment.
        mViewModel.sendComment(commentResourceId, commentSonId, text, false)
    }
}
