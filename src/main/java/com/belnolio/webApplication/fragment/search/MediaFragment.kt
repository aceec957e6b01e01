/*
 * Shows one user's media content as a paged list, with toggles for follow, like and collect, a
 * share stub, navigation to the content, and a full-screen comment dialog. lazyLoadData and the
 * refresh and load-more listeners request pages, and observers in createObserver merge each page
 * into mediaContentList and notify the adapter. Row clicks arrive in onClick, which records
 * currentClickPosition before any request, and the toggle observers later patch the row at that
 * position. Comment clicks store commentResourceId and query comments, whose result refills
 * queryCommentList and calls showCommentDialog. That method builds the dialog once and reuses it
 * on later calls. Analytics arguments are kept as a view tag by bindClickBizTag and
 * updateToggleStateTag, and reportManualMediaClick reads them.
 */
package com.belnolio.webApplication.fragment.search

import android.app.Dialog
import android.content.Context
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
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentMediaBinding
import com.belnolio.webApplication.fragment.main.MediaActivity
import com.belnolio.webApplication.fragment.main.MediaContentAdapter
import com.belnolio.webApplication.fragment.main.MediaViewModel
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.databinding.CommentDetailsBinding
import com.belnolio.webview.net.bean.MediaContentResponse
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener

class MediaFragment : BaseMvvmFragment<MediaViewModel, FragmentMediaBinding>(), OnClickListener {
    /**
     * The same list object is handed to MediaContentAdapter in initView, so changes here reach the
     * screen only through the notify calls that follow them.
     */
    private var mediaContentList = arrayListOf<MediaContentResponse>()
    /**
     * Cleared and refilled in place, never reassigned, because CommentDetailsAdapter holds this
     * exact list.
     */
    private var queryCommentList = arrayListOf<QueryCommentResponse>()
    /**
     * Set by a type 41 click and used by every comment query, by sendComment and as resourceId in
     * analytics args.
     */
    private var commentResourceId = ""
    /**
     * Page 1 tells the list observer to replace the list; larger values append.
     */
    private var pageNo = 1
    /**
     * Overwritten on every onClick, before the click type is checked. Toggle observers index
     * mediaContentList with it when their result arrives.
     */
    private var currentClickPosition = 0
    /**
     * Set together with queryComment by a type 1 click in the comment adapter, so the reply
     * observer knows which row to redraw.
     */
    private var queryCommentPosition = 0
    /**
     * Created on the first showCommentDialog call and never set back to null, so later calls take
     * the reuse path.
     */
    private var mBottomSheetDialog: Dialog? = null
    private var commentDetailsBinding: CommentDetailsBinding? = null
    private var adapter: CommentDetailsAdapter? = null
    private var queryComment: QueryCommentResponse? = null

    /**
     * Builds analytics args from the last clicked row. getOrNull yields null for a position
     * outside the list, and filterValues then drops those null entries. With an empty list, only
     * resourceId and mediaUserId can remain.
     */
    private fun currentMediaArgs(): Map<String, Any?> {
        val currentMedia = mediaContentList.getOrNull(currentClickPosition)
        return buildMap {
            put("resourceId", commentResourceId)
            put("contentShowType", currentMedia?.contentShowType)
            put("userId", currentMedia?.userId)
            // mediaUserId is this fragment's own userId argument, while userId is the user of the
            // clicked item.
            put("mediaUserId", arguments?.getString("userId"))
        }.filterValues { it != null }
    }

    /**
     * The first substring match on destId picks the area and points pair. For example,
     * "media_detail_comment_close" gives comment/close and "media_detail_comment_input" gives
     * comment/content_comment. The map is only stored on the view and nothing is reported here.
     */
    private fun bindClickBizTag(view: View, destId: String, destName: String, extra: Map<String, Any?> = emptyMap()) {
        val (spmArea, spmPoints) = when {
            destId.contains("share") -> "toolbar" to "content_share"
            destId.contains("follow") -> "toolbar" to "content_follow"
            destId.contains("like") -> "toolbar" to "content_like"
            destId.contains("collect") -> "toolbar" to "content_collect"
            // Must stay before the generic "comment" check, otherwise close ids would fall into
            // comment/content_comment.
            destId.contains("comment_close") || destId.contains("mask_close") -> "comment" to "close"
            destId.contains("comment") || destId.contains("input") -> "comment" to "content_comment"
            else -> "cell" to "content_open"
        }
        val business = buildMap<String, Any?> {
            put("destId", destId)
            put("destName", destName)
            put("spm_area", spmArea)
            put("spm_points", spmPoints)
            put("element_name", destName)
            put("element_type", "button")
        }.toMutableMap().apply {
            putAll(currentMediaArgs())
            putAll(extra.filterValues { it != null })
        }
        view.setTag(R.id.spm_business_args_tag, business)
    }

    /**
     * Starts from a copy of the view's current tag, so arguments set earlier survive. It then
     * records the toggle state the click leads to ("1" on, "0" off) and stores a new map rather
     * than editing the old one.
     */
    private fun updateToggleStateTag(view: View, selectedAfterClick: Boolean, extra: Map<String, Any?> = emptyMap()) {
        val business = mutableMapOf<String, Any?>()
        // only String keys of the existing tag are carried over
        (view.getTag(R.id.spm_business_args_tag) as? Map<*, *>)?.forEach { (key, value) ->
            (key as? String)?.let { business[it] = value }
        }
        business["element_state"] = if (selectedAfterClick) "1" else "0"
        business.putAll(extra.filterValues { it != null })
        view.setTag(R.id.spm_business_args_tag, business)
    }

    /**
     * Called after updateToggleStateTag in the like and collect branches, so the report carries
     * element_state. If the view has no map tag, it falls back to fresh currentMediaArgs.
     */
    private fun reportManualMediaClick(view: View, actionName: String) {
        @Suppress("UNCHECKED_CAST")
        val args = (view.getTag(R.id.spm_business_args_tag) as? Map<String, Any?>) ?: currentMediaArgs()
        SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), actionName, args)
    }

    companion object {
        /**
         * initView and lazyLoadData read both arguments with !!, so the fragment needs them set,
         * as done here, or those calls throw.
         */
        fun newInstance(userId: String, contentType: String): MediaFragment {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putString("contentType", contentType)
            val fragment = MediaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rv.layoutManager =
            LinearLayoutManager(mDatabind.rv.context, RecyclerView.VERTICAL, false)
        mDatabind.rv.adapter = MediaContentAdapter(mediaContentList, this, false)
        mDatabind.rv.setHasFixedSize(true)
        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll, up or down, asks the host to collapse. The cast requires
                // the host activity to be MediaActivity.
                if (dy != 0) {
                    (activity as MediaActivity).collapse()
                }
            }
        })
        mDatabind.refreshLayout.setOnRefreshListener {
            // Reset before the request so the list observer replaces the list instead of
            // appending.
            pageNo = 1
            mViewModel.getMediaContentList(
                pageNo,
                arguments!!.getString("userId")!!,
                arguments!!.getString("contentType")!!
            )
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so when the result arrives pageNo is the page that
            // was asked for.
            pageNo++
            mViewModel.getMediaContentList(
                pageNo,
                arguments!!.getString("userId")!!,
                arguments!!.getString("contentType")!!
            )
        }

    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getMediaContentListLiveData.observe(this) {
            // Both finish calls run on every result, whichever of refresh or load-more was
            // pending.
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()
            // On page 1 the old rows are removed and the adapter is told at once, before any new
            // rows are added.
            if (pageNo == 1) {
                mediaContentList.clear()
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
            if (it != null && it.records.isNotEmpty()) {
                mDatabind.empty.llEmpty.visibility = View.GONE
                val size = mediaContentList.size
                mediaContentList.addAll(it.records)
                // A full notify when the list was empty, otherwise a range insert. For example,
                // with 10 rows and a 10-record page, the call is notifyItemRangeInserted(10, 10).
                if (size == 0) mDatabind.rv.adapter?.notifyDataSetChanged()
                else mDatabind.rv.adapter?.notifyItemRangeInserted(size, it.records.size)
            } else {
                // A null or empty page ends load-more. The empty view appears only when no rows
                // are held at all, for example after a page-1 reload that came back empty.
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                if (mediaContentList.isEmpty()) mDatabind.empty.llEmpty.visibility = View.VISIBLE
            }
        }
        mViewModel.sendCommentLiveData.observe(this) {
            it?.let { _ ->
                ToastUtil.success("评论成功~")
                // Runs the same query as opening the comments, so the new comment appears through
                // queryCommentListLiveData and showCommentDialog, which also resets every reply
                // list.
                mViewModel.queryCommentList(commentResourceId, null, null, "99")
            }
        }

        mViewModel.queryCommentListLiveData.observe(this) {
            it?.let { it1 ->
                queryCommentList.clear()
                // Each non-null result replaces the comments and opens or refreshes the dialog.
                queryCommentList.addAll(it1)
                showCommentDialog()
            }
        }

        // The replies of the comment that was expanded last are redrawn in its row.
        mViewModel.queryCommentSonListLiveData.observe(this) {
            // A null or empty result is ignored, so the row keeps the replies it already shows.
            if (it.isNullOrEmpty()) return@observe
            // Edits the replyList of the item stored by the type 1 click, then redraws that row.
            queryComment?.replyList?.clear()
            queryComment?.replyList?.addAll(it)
            // The binding exists here because type 1 clicks come only from the dialog's adapter.
            commentDetailsBinding!!.rv.adapter?.notifyItemChanged(queryCommentPosition)
        }

        mViewModel.postAppAddFollowLiveData.observe(this) {
            if (it == true) {
                // Only a true result changes the item. It applies to the row at
                // currentClickPosition at the moment the result arrives.
                mediaContentList[currentClickPosition].isFollow = true
                mDatabind.rv.adapter?.notifyItemChanged(currentClickPosition)
                ToastUtil.success("关注成功~")
            }
        }
        mViewModel.postAppCancelFollowLiveData.observe(this) {
            if (it == true) {
                mediaContentList[currentClickPosition].isFollow = false
                mDatabind.rv.adapter?.notifyItemChanged(currentClickPosition)
                ToastUtil.success("已取消关注~")
            }
        }
        mViewModel.postAppLikeLiveData.observe(this) {
            if (it == true) {
                mediaContentList[currentClickPosition].isLike = true
                // The count moves together with the flag, so 5 likes become 6 here and return to 5
                // on cancel.
                mediaContentList[currentClickPosition].totalLikes++
                mDatabind.rv.adapter?.notifyItemChanged(currentClickPosition)
                ToastUtil.success("点赞成功~")
            }
        }
        mViewModel.postAppLikeCancelLiveData.observe(this) {
            if (it == true) {
                // Undoes the increment made by a successful like.
                mediaContentList[currentClickPosition].totalLikes--
                mediaContentList[currentClickPosition].isLike = false
                mDatabind.rv.adapter?.notifyItemChanged(currentClickPosition)
                ToastUtil.success("已取消点赞~")
            }
        }
        mViewModel.postAppCollectionsAddLiveData.observe(this) {
            if (it == true) {
                mediaContentList[currentClickPosition].isCollect = true
                // Same counting rule as likes, applied to collections.
                mediaContentList[currentClickPosition].totalCollections++
                mDatabind.rv.adapter?.notifyItemChanged(currentClickPosition)
                ToastUtil.success("收藏成功~")
            }
        }
        mViewModel.postAppCollectionsCancelLiveData.observe(this) {
            if (it == true) {
                mediaContentList[currentClickPosition].isCollect = false
                // Undoes the increment made by a successful collect.
                mediaContentList[currentClickPosition].totalCollections--
                mDatabind.rv.adapter?.notifyItemChanged(currentClickPosition)
                ToastUtil.success("已取消收藏~")
            }
        }

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load uses the current pageNo, which is 1 for a new fragment.
        mViewModel.getMediaContentList(
            pageNo,
            arguments!!.getString("userId")!!,
            arguments!!.getString("contentType")!!
        )
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // params must hold Int values under "type" and "position", or these casts throw. In each
        // pair of codes, the odd-ending one removes and the even-ending one adds: 21/22 follow,
        // 51/52 like, 61/62 collect.
        val type = params["type"] as Int
        currentClickPosition = params["position"] as Int
        when (type) {
            21 -> {
                val item = params["data"] as MediaContentResponse
                // Follow clicks only update the tag with the author's id and name, and make no
                // manual report here.
                updateToggleStateTag(view, false, mapOf("media_user_id" to item.userId, "media_user_name" to item.userName, "userName" to item.userName))
                mViewModel.postCancelFollow(item.userId)
            }
            22 -> {
                val item = params["data"] as MediaContentResponse
                updateToggleStateTag(view, true, mapOf("media_user_id" to item.userId, "media_user_name" to item.userName, "userName" to item.userName))
                mViewModel.postAddFollow(item.userId)
            }
            31 -> {
                // Share sends only the analytics report and a toast, with no request.
                reportManualMediaClick(view, "分享")
                ToastUtil.toast("敬请期待~")
            }
            41 -> {
                val item = params["data"] as MediaContentResponse
                // Also fixes which content sendComment and the comment reloads refer to later.
                commentResourceId = item.resourceId
                mViewModel.queryCommentList(commentResourceId, null, null, "99")
            }
            51 -> {
                val item = params["data"] as MediaContentResponse
                updateToggleStateTag(view, false)
                reportManualMediaClick(view, "取消点赞")
                mViewModel.postAppLikeCancel(item.resourceId)
            }
            52 -> {
                val item = params["data"] as MediaContentResponse
                updateToggleStateTag(view, true)
                reportManualMediaClick(view, "点赞")
                mViewModel.postAppLike(item.resourceId)
            }
            61 -> {
                val item = params["data"] as MediaContentResponse
                updateToggleStateTag(view, false)
                reportManualMediaClick(view, "取消收藏")
                mViewModel.postAppCollectionsCancel(item.resourceId, item.contentShowType)
            }
            62 -> {
                val item = params["data"] as MediaContentResponse
                updateToggleStateTag(view, true)
                reportManualMediaClick(view, "收藏")
                mViewModel.postAppCollectionsAdd(item.resourceId, item.contentShowType)
            }
            // Types 7 and 8 open the content by its show type. Nothing happens while the fragment
            // has no context.
            7, 8 -> {
                val item = params["data"] as MediaContentResponse
                context?.let {
                    NavigationUtil.navigateByContentType(
                        it,
                        item.contentShowType, item.resourceId
                    )
                }
            }
        }
    }

    private fun showSoftKeyboard(view: View) {
        // Asks for the keyboard 100 ms later, after the focus request made by the etMsg click
        // handler.
        view.postDelayed({
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                view,
                0
            )
            //显示软件盘
        }, 100)
    }

    private fun showCommentDialog() {
        // On later calls only the visibility, adapter and click tags are refreshed, because the
        // dialog, its views and its listeners already exist.
        if (mBottomSheetDialog != null) {
            //数据显示
            if (queryCommentList.isEmpty()) {
                // Reuse path: the visibility rules match the first-build path below.
                commentDetailsBinding?.empty?.llEmpty?.visibility = View.VISIBLE
                commentDetailsBinding?.rv?.visibility = View.GONE
            } else {
                commentDetailsBinding?.rv?.visibility = View.VISIBLE
                commentDetailsBinding?.empty?.llEmpty?.visibility = View.GONE
                // Each comment gets a new empty reply list on every reload, so any expanded
                // replies are collapsed.
                for (item in queryCommentList) {
                    item.replyList = ArrayList<QueryCommentSonResponse>()
                }
                adapter?.notifyDataSetChanged()
            }

            // The tags are rebound on every show because currentMediaArgs may now point to a
            // different row than when the dialog was built.
            commentDetailsBinding?.let { view ->
                bindClickBizTag(view.ivClose, "media_detail_comment_close", "媒体详情评论关闭", mapOf("spm_area" to "comment", "spm_points" to "close", "element_name" to "媒体详情评论关闭", "element_type" to "button"))
                bindClickBizTag(view.viewClose, "media_detail_comment_close", "媒体详情评论关闭", mapOf("spm_area" to "comment", "spm_points" to "close", "element_name" to "媒体详情评论关闭", "element_type" to "button"))
                bindClickBizTag(view.etMsg, "media_detail_comment_input", "媒体详情评论输入", mapOf("spm_area" to "comment", "spm_points" to "content_comment", "element_name" to "媒体详情评论输入", "element_type" to "button"))
            }

            mBottomSheetDialog!!.show()
            return
        }

        // First build: reply lists start empty here as well.
        for (item in queryCommentList) {
            item.replyList = ArrayList<QueryCommentSonResponse>()
        }

        //第一次进
        mBottomSheetDialog =
            Dialog(this.context!!, R.style.CommonBottomDialog)
        commentDetailsBinding = DataBindingUtil.inflate<CommentDetailsBinding>(
            layoutInflater,
            R.layout.comment_details,
            null,
            false
        )
        if (commentDetailsBinding == null) {
            return
        }

        initLoadingStatusViewIfNeed()

        //数据显示：
        if (queryCommentList.isEmpty()) {
            commentDetailsBinding?.empty?.llEmpty?.visibility = View.VISIBLE
            commentDetailsBinding?.rv?.visibility = View.GONE
        } else {
            commentDetailsBinding?.rv?.visibility = View.VISIBLE
            commentDetailsBinding?.empty?.llEmpty?.visibility = View.GONE
        }

        // The close icon and the viewClose view both only dismiss, and the dismiss listener then
        // clears the reply target.
        commentDetailsBinding!!.ivClose.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }
        bindClickBizTag(commentDetailsBinding!!.ivClose, "media_detail_comment_close", "媒体详情评论关闭", mapOf("spm_area" to "comment", "spm_points" to "close", "element_name" to "媒体详情评论关闭", "element_type" to "button"))
        commentDetailsBinding!!.viewClose.setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }
        bindClickBizTag(commentDetailsBinding!!.viewClose, "media_detail_comment_close", "媒体详情评论关闭", mapOf("spm_area" to "comment", "spm_points" to "close", "element_name" to "媒体详情评论关闭", "element_type" to "button"))

        // Null means a top-level comment. Reply clicks of type 2 and 3 set it, and a send or a
        // dismiss clears it. The listeners below are built once, so this variable lives as long as
        // the dialog.
        var parentCommentId: String? = null
        //键盘相关
        commentDetailsBinding!!.etMsg.setOnClickListener {
            // A user who is not logged in gets no keyboard. The dialog closes and INTENT_LOGIN is
            // posted instead.
            if (!ValidateUtils.isLogin()) {
                mBottomSheetDialog?.dismiss()
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
                return@setOnClickListener
            }
            // Focus and cursor are turned on only after the login check passes.
            commentDetailsBinding!!.etMsg.isFocusableInTouchMode = true
            commentDetailsBinding!!.etMsg.isCursorVisible = true
            commentDetailsBinding!!.etMsg.requestFocus()
            showSoftKeyboard(commentDetailsBinding!!.etMsg)
        }

        bindClickBizTag(commentDetailsBinding!!.etMsg, "media_detail_comment_input", "媒体详情评论输入", mapOf("spm_area" to "comment", "spm_points" to "content_comment", "element_name" to "媒体详情评论输入", "element_type" to "button"))

        commentDetailsBinding!!.etMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // Runs of two or more whitespace characters count as one for the limit: "a   b"
                // counts as 3. Over 140, the raw text is cut to its longest start that counts 140
                // or fewer. That deletion re-enters this method, which then stops because the
                // length is back within the limit.
                val newText = text.replace("\\s{2,}".toRegex(), " ")
                val length = newText.length
                if (length > 140) {
                    ToastUtil.toast("评论字数超过限制~")
                    // The search starts at 140 because a raw prefix of 140 characters never counts
                    // more than 140. Since the total count is over 140, the raw length is also
                    // over 140, so the range is never empty and last always finds a match. With
                    // 150 plain characters, characters 140 to 150 are deleted.
                    s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
                }
            }
        })
        // Only the send action with non-empty raw text sends a comment. The handler returns true
        // for every action, so every action is consumed here.
        commentDetailsBinding!!.etMsg.setOnEditorActionListener { v, actionId, event ->
            //判断是否是发送键
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val msg = commentDetailsBinding!!.etMsg.text.toString()
                if (msg.isNotEmpty()) {
                    // The reply target is passed before it is cleared, so the cleared value never
                    // reaches sendComment.
                    sendComment(msg, parentCommentId)
                    parentCommentId = null
                    commentDetailsBinding!!.etMsg.text?.clear()
                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(commentDetailsBinding!!.etMsg.windowToken, 0)
                }
            }
            return@setOnEditorActionListener true
        }

        // Adapter click types: 1 loads the replies of a comment, 2 replies to a top-level comment,
        // and 3 replies to a reply.
        adapter = CommentDetailsAdapter(queryCommentList, object : OnWebActionClickListener {
            override fun onClick(binding: View, params: Map<String, Any>) {
                val position = params["position"] as Int
                val type = params["type"] as Int
                when (type) {
                    1 -> {
                        val item = params["data"] as QueryCommentResponse
                        queryComment = item
                        queryCommentPosition = position
                        // Replies are queried by the comment's resourceId and rootCommentId.
                        mViewModel.queryCommentSonList(
                            item.resourceId,
                            item.rootCommentId,
                            null,
                            "99"
                        )
                    }

                    2 -> {
                        val item = params["data"] as QueryCommentResponse
                        parentCommentId = item.commentId
                        // performClick runs the etMsg click handler, so replying also needs a
                        // login and gets focus and the keyboard from there.
                        commentDetailsBinding!!.etMsg.performClick()
                    }

                    3 -> {
                        val item = params["data"] as QueryCommentSonResponse
                        parentCommentId = item.commentId
                        commentDetailsBinding!!.etMsg.performClick()
                    }
                }
            }

        })
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        commentDetailsBinding!!.rv.layoutManager = layoutManager
        commentDetailsBinding!!.rv.adapter = adapter
        mBottomSheetDialog!!.setContentView(commentDetailsBinding!!.root)
        // Clearing the target on dismiss means reopening the dialog starts a top-level comment.
        mBottomSheetDialog!!.setOnDismissListener { parentCommentId = null }

        //设置宽高全屏
        mBottomSheetDialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //解决弹出键盘遮挡输入框
        mBottomSheetDialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Makes the container background transparent if a view with that id exists in the window;
        // otherwise the call does nothing.
        mBottomSheetDialog!!.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)

        // Shows the dialog after its content, listeners and window settings are in place.
        mBottomSheetDialog!!.show()
    }

    /**
     * Treats the comment as a reply only when parentCommentId is non-blank. The analytics event is
     * sent before the request. Unlike currentMediaArgs, this map is built directly and keeps null
     * values. The request's result comes back through sendCommentLiveData, which reloads the
     * comments.
     */
    private fun sendComment(message: String?, parentCommentId: String?) {
        val isReply = !parentCommentId.isNullOrBlank()
        val commentActionName = if (isReply) "回复评论" else "发表评论"
        val currentMedia = mediaContentList.getOrNull(currentClickPosition)
        val commentExtra = linkedMapOf(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to commentActionName,
            "element_type" to "input",
            "resourceId" to commentResourceId,
            "contentShowType" to currentMedia?.contentShowType,
            "userId" to currentMedia?.userId,
            "mediaUserId" to arguments?.getString("userId")
        )
        if (isReply) {
            commentExtra["parent_comment_id"] = parentCommentId
        }
        SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), commentActionName, commentExtra)
        mViewModel.sendComment(commentResourceId, parentCommentId, message)
    }
}
