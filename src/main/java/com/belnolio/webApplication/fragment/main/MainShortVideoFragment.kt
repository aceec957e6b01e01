/*
 * Shows a vertically swiped feed of short videos in a ViewPager2 and handles each video's like,
 * collect, share, follow, comment and product actions. Pages are requested from the view model on
 * first load, on pull-to-refresh and when the last item is selected; the page observer appends
 * them to dataList and notifies ShortVideoViewPagerAdapter. Taps on a page come back through
 * onClick, which records the tapped position and views before calling the view model, and the
 * result observers later write into dataList and those views. Per-video dwell events open in
 * reportShortVideoPageIn and close in reportShortVideoPageOut, with currentSpmVideoOpenTime
 * marking an open interval; page selection, visibility changes and view destruction drive these
 * two methods.
 */
package com.belnolio.webApplication.fragment.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.priredex.network.net.bean.spm.SpmEventsBean
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.bean.StatusBean
import com.belnolio.comon.dialog.CustomerShareDialog
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.BelnolioStatusAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.databinding.FragmentMainShortVideoBinding
import com.belnolio.webApplication.databinding.ShopDialogBinding
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.net.bean.ShortVideoResponse
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.track.SpmFragmentTrackProvider
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.SpmUploadPage
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.databinding.CommentDetailsBinding
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.ui.WebLoadingDialog
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener
import com.xuexiang.xui.widget.statelayout.StatusLoader
import java.util.UUID

class MainShortVideoFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainShortVideoBinding>(),
    OnClickListener, SpmFragmentTrackProvider {
    companion object {
        /**
         * Stores a null sortRule as -1 because a Bundle cannot hold a null Int; initView turns -1
         * back into null.
         */
        fun newInstance(sortRule: Int?, destName:String?): MainShortVideoFragment {
            val bundle = Bundle()
            bundle.putInt("sortRule", sortRule ?: -1)
            bundle.putString("destName", destName)
            return MainShortVideoFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Cleared and appended in place and never reassigned; on the first page the same list object
     * is handed to ShortVideoViewPagerAdapter.
     */
    private var dataList = ArrayList<ShortVideoResponse>()
    /**
     * Handed to CommentDetailsAdapter and refilled in place by the comment list observer, so the
     * adapter only needs a notify call after each refill.
     */
    private var queryCommentList = ArrayList<QueryCommentResponse>()
    private var adapter: CommentDetailsAdapter? = null
    private var commentDetailsBinding: CommentDetailsBinding? = null
    private var mBottomSheetDialog: Dialog? = null
    private var viewPagerAdapter: ShortVideoViewPagerAdapter? = null
    /**
     * Resource id of the video whose control was tapped last, set in onClick; comment queries and
     * sendComment use it.
     */
    private var commentResourceId = ""
    /**
     * Position bean for the per-video page open/close events; its cntSpm is set in initView and
     * again each time the fragment becomes visible.
     */
    private var spmPositionBean = SpmPositionBean()
    /**
     * Separate bean for the product dialog's exposure and click events, so setting its cntSpm to
     * the BuyShop page leaves the video page bean unchanged.
     */
    private var buySpmPositionBean = SpmPositionBean()
    private var statusAdapter: BelnolioStatusAdapter? = null
    private var eventsBean: SpmEventsBean? = null

    /**
     * Index into dataList of the last tapped video; the follow, like and collect observers write
     * into dataList at this index, so it must be set by onClick before the result arrives.
     */
    private var currentClickPosition = 0
    /**
     * Top-level comment whose replies were requested, with its row index; the reply observer fills
     * this object's replyList and refreshes only that row.
     */
    private var queryComment: QueryCommentResponse? = null
    private var queryCommentPosition = 0

    // 短视频浏览事件：仅在可见时记录页面 in/out
    private var currentSpmVideoPosition: Int = -1
    /**
     * Non-null only while a page-in has been sent for currentSpmVideoPosition without a matching
     * page-out; the value is the open time in milliseconds as a string.
     */
    private var currentSpmVideoOpenTime: String? = null
    /**
     * A new UUID for each fresh listing (view setup and pull-to-refresh), sent with every page
     * request of that listing.
     */
    private var queryId = ""
    /**
     * Created in initView and handed to each new ShortVideoViewPagerAdapter.
     */
    private var loadingDialog: WebLoadingDialog? = null
    /**
     * Ignores positions outside dataList. It does not close an earlier interval itself, so callers
     * send a page-out first or check that currentSpmVideoOpenTime is null.
     */
    private fun reportShortVideoPageIn(position: Int) {
        if (position !in dataList.indices) return
        val item = dataList[position]
        val openTime = System.currentTimeMillis().toString()
        currentSpmVideoPosition = position
        currentSpmVideoOpenTime = openTime
        SpmUploadUtil.getInstance().setPageOpenEvent(spmPositionBean, buildShortVideoSpmArgs(item))
    }

    /**
     * Sends a close only when an interval is open, so repeated calls send at most one close for
     * each page-in. If the cached position is no longer inside dataList it returns without
     * clearing the open time.
     */
    private fun reportShortVideoPageOut() {
        val position = currentSpmVideoPosition
        val openTime = currentSpmVideoOpenTime ?: return
        if (position !in dataList.indices) return
        val item = dataList[position]
        SpmUploadUtil.getInstance().setPageCloseEvent(spmPositionBean, openTime, buildShortVideoSpmArgs(item))
        currentSpmVideoOpenTime = null
    }



    /**
     * Keeps only non-blank fields, in insertion order; for example a blank resourceId with
     * contentShowType "SHORT_VIDEO" yields just {contentShowType=SHORT_VIDEO}.
     */
    private fun buildShortVideoSpmArgs(item: ShortVideoResponse): Map<String, Any> {
        val args = linkedMapOf<String, Any>()

        item.resourceId?.takeIf { it.isNotBlank() }?.let { args["resourceId"] = it }
        item.contentShowType?.takeIf { it.isNotBlank() }?.let { args["contentShowType"] = it }
        return args
    }

    /**
     * Reads the item at currentClickPosition with getOrNull, so an out-of-range index yields only
     * the extra entries; extra is applied last and replaces any key of the same name.
     */
    private fun currentShortVideoArgs(extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val args = linkedMapOf<String, Any?>()
        val item = dataList.getOrNull(currentClickPosition)
        item?.resourceId?.takeIf { it.isNotBlank() }?.let { args["resourceId"] = it }
        item?.contentShowType?.takeIf { it.isNotBlank() }?.let { args["contentShowType"] = it }
        item?.userId?.takeIf { it.isNotBlank() }?.let { args["userId"] = it }
        args.putAll(extra)
        return args
    }

    /**
     * Builds the tracking map for a control and stores it as a view tag. The video args are taken
     * from currentClickPosition at bind time, not at click time, which is why the comment dialog
     * binds its tags again each time it is shown.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        // The first matching branch wins, so the order matters: "comment_close" and "mask_close"
        // are tested before "comment", and "exit_fullscreen" before "fullscreen". For example
        // "short_video_shop_mask_close" matches "mask_close" and gives comment/close, while
        // "short_video_shop_close" falls through to "shop" and gives cell/content_open.
        val (spmArea, spmPoints) = when {
            destId.contains("share") -> "toolbar" to "content_share"
            destId.contains("follow") -> "toolbar" to "content_follow"
            destId.contains("like") -> "toolbar" to "content_like"
            destId.contains("collect") -> "toolbar" to "content_collect"
            destId.contains("comment_close") || destId.contains("mask_close") -> "comment" to "close"
            destId.contains("comment") || destId.contains("input") -> "comment" to "content_comment"
            destId.contains("exit_fullscreen") -> "player" to "play_exit_fullscreen"
            destId.contains("fullscreen") -> "player" to "play_fullscreen"
            destId.contains("mute") || destId.contains("sound") -> "player_control" to "play_mute_toggle"
            destId.contains("toggle_play") || destId.endsWith("_play") -> "player_control" to "play_toggle"
            destId.contains("desc_expand") -> "cell" to "content_expand"
            destId.contains("shop") -> "cell" to "content_open"
            else -> "cell" to "content_open"
        }
        val businessArgs = linkedMapOf<String, Any?>(
            "destId" to destId,
            "destName" to destName,
            "spm_area" to spmArea,
            "spm_points" to spmPoints,
            "element_name" to destName,
            "element_type" to "button"
        )
        // Added after the fixed keys, so an extra entry named like one of them (for example
        // "destName") replaces it.
        businessArgs.putAll(currentShortVideoArgs(extra))
        view.setTag(R.id.spm_business_args_tag, businessArgs)
    }

    /**
     * Prepares the page tracking code, a new listing id, the sort rule and the pager before any
     * page is loaded.
     */
    override fun initView(savedInstanceState: Bundle?) {
        spmPositionBean.cntSpm = SpmUploadPage.HomeVideo + ".0.0"
        queryId = UUID.randomUUID().toString()
        // A missing arguments bundle gives -1, and -1 then becomes null so that no sort rule is
        // sent to the view model.
        sortRule = arguments?.getInt("sortRule") ?: -1
        if (sortRule == -1) {
            sortRule = null
        }
        loadingDialog = WebLoadingDialog(requireContext())
        // Resets paging to the first page with no cursor and a new listing id; the page observer
        // clears dataList and builds a new adapter when pageNo is 1.
        mDatabind.refreshLayout.setOnRefreshListener {
            pageNo = 1
            lastResourceId = null
            queryId = UUID.randomUUID().toString()
            mViewModel.queryShortVideoNew(pageNo, sortRule, queryId, lastResourceId)
        }

        // 设置为垂直方向，实现上下滑动
        mDatabind.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL


        // Keeps the dwell interval, paging, playback position and history in step with the
        // selected page.
        mDatabind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Positions can be outside dataList while the list is being rebuilt after a
                // refresh; those selections are ignored.
                if (position !in dataList.indices) return

                // 先结束上一条的页面驻留事件
                if (currentSpmVideoPosition != position) {
                    reportShortVideoPageOut()

                    // 切换后只有“真正可见”才记录本条页面 in；不可见时只更新缓存位置，等 onVisibleChanged(true) 再补
                    if (isRealVisible()) {
                        reportShortVideoPageIn(position)
                    } else {
                        // Caches the position without an open time, so that onVisibleChanged later
                        // finds no open interval and sends the page-in.
                        currentSpmVideoPosition = position
                    }
                } else {
                    // 同一条重新 onPageSelected 触发时，如果当前真正可见 且 之前没有开区间，补记一次 in
                    if (isRealVisible() && currentSpmVideoOpenTime == null) {
                        reportShortVideoPageIn(position)
                    }
                }

                // 滑到最后一条，加载更多
                if (position == dataList.size - 1 && !isLoadingMore) {
                    // isLoadingMore blocks a second request while one is pending and is reset by
                    // the page observer on any result. With 10 items, selecting index 9 requests
                    // page 2 using the resourceId of item 9 as the cursor; an empty or null reply
                    // still leaves pageNo advanced.
                    isLoadingMore = true
                    pageNo++
                    // 加载更多列表
                    mViewModel.queryShortVideoNew(pageNo, sortRule, queryId, lastResourceId)

                }
                // Passes the selected position together with whether the fragment is really
                // visible, so the adapter gets the visibility state along with the new position.
                val adapter = mDatabind.viewPager2.adapter
                if (adapter is ShortVideoViewPagerAdapter) {
                    adapter.setCurrentPlayingPosition(position, isRealVisible())
                }
                // Runs on every selection, including a repeated selection of the same item and
                // selections while the fragment is hidden.
                mViewModel.addHistory(dataList[position].resourceId, "SHORT_VIDEO",null,null,null)
            }
        })

        // ViewPager2 keeps up to 20 pages on each side of the current one attached instead of
        // recreating them on each swipe.
        mDatabind.viewPager2.offscreenPageLimit = 20
        mDatabind.viewPager2.currentItem = 0
    }

    /**
     * Paging state shared by the refresh listener, the page-selection callback, initData and the
     * page observer.
     */
    private var pageNo = 1
    private var isLoadingMore = false
    private var lastResourceId: String? = null
    /**
     * Starts at -1 but is always replaced in initView by either a real rule or null.
     */
    private var sortRule: Int? = -1

    /**
     * Points the status views at the comment list rather than the pager; it is null until the
     * comment dialog has been inflated.
     */
    override fun getWrapView(): View? {
        return commentDetailsBinding?.rv
    }

    /**
     * 特别需要注意返回值：
     * 1.如果使用StatusLoader，请返回它的Adapter
     * 2.如果使用StatusPage，请返回new DefaultStatusAdapter()
     * 3.如果想禁用状态控制功能，请直接返回null
     * 4.其他返回值将会进行错误提示
     *
     * @return 状态控制Adapter
     */
    override fun getStatusLoaderAdapter(): StatusLoader.Adapter? {
        // Created once, the first time the comment binding exists; before that it returns null,
        // which the comment above treats as status control being off.
        val rvView = commentDetailsBinding
        //custom layout
        if (statusAdapter == null && rvView != null) {
            statusAdapter = BelnolioStatusAdapter(StatusBean(rvView.rv).apply {
                txt = "暂无评论~"
                imgSrcId = R.drawable.icon_no_message
            })
        }
        return statusAdapter
    }


    // 显示键盘
    private fun showSoftKeyboard(view: View) {
        // Runs 100 ms later on the view's message queue, after the caller has requested focus for
        // the field.
        view.postDelayed({
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }, 100)
    }


    // 显示评论弹窗
    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun showCommentDialog() {
        // Reply target for the next comment; null means a top-level comment. Only the variable
        // from the first call is captured by the listeners built below, so on later calls this
        // local goes unused and the first one keeps tracking the reply target.
        var commentId: String? = null
        // The dialog and its views are built once and then reused. On reuse, only the
        // empty/content state, the collapsed replies and the click tags are refreshed.
        if (mBottomSheetDialog != null) {
            if (queryCommentList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
                queryCommentList.forEach {
                    it.replyList = arrayListOf()
                }
                // The observer refilled queryCommentList in place, so the whole list is redrawn.
                adapter?.notifyDataSetChanged()
            }
            // The tags carry the video's args, so they are bound again for the video now shown.
            commentDetailsBinding?.let { view ->
                bindClickBizTag(view.ivClose, "short_video_comment_close", "关闭评论弹窗")
                bindClickBizTag(view.viewClose, "short_video_comment_mask_close", "点击蒙层关闭评论")
                bindClickBizTag(view.etMsg, "short_video_comment_input", "评论输入")
            }
            mBottomSheetDialog!!.show()
            return
        }
        // On the first build the replies are cleared too, so every comment starts collapsed.
        queryCommentList.forEach {
            it.replyList = arrayListOf()
        }


        // The dialog is created here only once per fragment instance and kept in
        // mBottomSheetDialog for reuse.
        mBottomSheetDialog = Dialog(requireContext(), R.style.CommonBottomDialog)
        commentDetailsBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.comment_details, null, false)
                ?: return
        // Must run after commentDetailsBinding is inflated, because getWrapView and
        // getStatusLoaderAdapter return null until then.
        initLoadingStatusViewIfNeed()
        // Chooses the empty-state view or the list according to the comments just loaded.
        if (queryCommentList.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        commentDetailsBinding!!.ivClose.also { v ->
            bindClickBizTag(v, "short_video_comment_close", "关闭评论弹窗")
        }.setOnClickListener {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog!!.dismiss()
            }
        }
        // 点击蒙层关闭评论弹窗
        commentDetailsBinding!!.viewClose.also { v ->
            bindClickBizTag(v, "short_video_comment_mask_close", "点击蒙层关闭评论")
        }.setOnClickListener {
            mBottomSheetDialog?.dismiss()
        }
        // Not logged in: the dialog is closed and a login event is sent instead of opening the
        // keyboard. Logged in: the field becomes focusable from touch, gains focus and the
        // keyboard is shown.
        commentDetailsBinding!!.etMsg.also { v ->
            bindClickBizTag(v, "short_video_comment_input", "评论输入")
        }.setOnClickListener {
            if (!ValidateUtils.isLogin()){
                mBottomSheetDialog?.dismiss()
                EventMassage.sendEvent(
                    EventBusBean(EventCode.INTENT_LOGIN, 0)
                )
                return@setOnClickListener
            }
            commentDetailsBinding!!.etMsg.apply {
                isFocusableInTouchMode = true
                isCursorVisible = true
                requestFocus()
            }
            showSoftKeyboard(commentDetailsBinding!!.etMsg)
        }
        // Limits the comment to 140 characters, counted after any run of two or more whitespace
        // characters is counted as one; the text in the field itself is not collapsed.
        commentDetailsBinding!!.etMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // For example "a   b" counts as 3. Deleting the tail fires this method again, and
            // since the trimmed text then counts 140 or fewer, no further delete happens.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val regex = Regex("\\s{2,}")
                val replacedText = text.replace(regex, " ")
                val limitLength = 140
                if (replacedText.length > limitLength) {
                    ToastUtil.toast("评论字数超过限制~")
                    // Trims the original text to its longest start that counts 140 or fewer; the
                    // original is never shorter than the collapsed text that exceeded 140.
                    s?.delete((limitLength..s.length).last { s.substring(0, it).replace(regex, " ").length <= limitLength }, s.length)
                }
            }

        })
        // Sends only on IME_ACTION_SEND, but returns true for every action, so every editor action
        // is consumed here. Only an empty string is rejected, so whitespace-only text is sent.
        commentDetailsBinding!!.etMsg.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val edText = commentDetailsBinding!!.etMsg.text.toString()
                if (edText.isNotEmpty()) {
                    // commentId is cleared after sending, so the next message is a top-level
                    // comment unless a reply is chosen again.
                    sendComment(edText, commentId)
                    commentId = null
                    commentDetailsBinding!!.etMsg.text?.clear()
                    // 隐藏键盘
                    hideSoftKeyboard(activity)
                }
            }
            true
        }
        // Type 1 loads the replies of a top-level comment; types 2 and 3 set the reply target from
        // a top-level comment or a reply and then click the input field, which reuses its login
        // check and keyboard handling.
        adapter = CommentDetailsAdapter(queryCommentList, object : OnWebActionClickListener {
            override fun onClick(binding: View, params: Map<String, Any>) {
                val position = params["position"] as Int
                val type = params["type"] as Int
                when (type) {
                    1 -> {
                        val response = params["data"] as QueryCommentResponse
                        queryComment = response
                        queryCommentPosition = position
                        mViewModel.queryCommentSonList(
                            response.resourceId, response.rootCommentId, null, "99"
                        )
                    }
                    2 -> {
                        val response = params["data"] as QueryCommentResponse
                        commentId = response.commentId
                        commentDetailsBinding!!.etMsg.performClick()
                    }
                    3 -> {
                        val response = params["data"] as QueryCommentSonResponse
                        commentId = response.commentId
                        commentDetailsBinding!!.etMsg.performClick()
                    }
                }

            }
        })
        // Comments are listed vertically in the dialog's recycler view.
        commentDetailsBinding!!.rv.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        commentDetailsBinding!!.rv.adapter = adapter

        // The dialog fills the screen; its own layout draws the sheet and the dimmed area whose
        // click closes it.
        mBottomSheetDialog?.setContentView(commentDetailsBinding!!.root)
        mBottomSheetDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The keyboard stays hidden when the dialog opens, and the window resizes when the
        // keyboard appears.
        mBottomSheetDialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // 将默认的白色背景换成透明
        mBottomSheetDialog!!.window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // Shows the dialog built on this first call; later calls take the reuse branch above.
        mBottomSheetDialog?.show()
    }

    /**
     * Sends a click event and then the comment. The video is the one at currentClickPosition, with
     * contentShowType defaulting to "SHORT_VIDEO", and the resource id is commentResourceId from
     * the last tap; a non-blank commentId marks a reply and is sent as parent_comment_id.
     */
    private fun sendComment(message: String, commentId: String?) {
        val isReply = !commentId.isNullOrBlank()
        val elementName = if (isReply) "回复评论" else "发表评论"
        val currentVideo = dataList.getOrNull(currentClickPosition)
        val contentShowType = currentVideo?.contentShowType ?: "SHORT_VIDEO"

        val businessArgs = linkedMapOf<String, Any?>(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to elementName,
            "element_type" to "input",
            "resourceId" to commentResourceId,
            "contentShowType" to contentShowType
        )
        if (isReply) {
            businessArgs["parent_comment_id"] = commentId
        }
        SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), elementName, businessArgs)

        mViewModel.sendComment(commentResourceId, commentId, message)
    }

    /**
     * Counter text and icon of the last tapped control, with the like and collect counts seeded
     * from that video in onClick; the result observers update them.
     */
    private var textView: TextView? = null
    private var collectionNum = 0
    private var imageView: ImageView? = null
    private var likeNum = 0
    /**
     * Each observer below turns a view model result into list changes, view updates, dialogs or
     * tracking events, relying on the state set in onClick.
     */
    override fun createObserver() {
        super.createObserver()
        // The video is read when the share data arrives, and the share result is reported with the
        // channel chosen in the dialog.
        mViewModel.postShareLiveData.observe(this) {
            if (it != null) {
                val item = dataList.getOrNull(currentClickPosition)
                CustomerShareDialog(requireContext(), it, true) { ctx, channel, _ ->
                    if (item != null) {
                        QuickTrackingMediaClickReporter.reportShortShareResultFromShortVideoResponse(
                            context = ctx,
                            buttonName = "分享",
                            content = item,
                            shareChannelName = channel
                        )
                    }
                }.show()
            }
        }

        // After a successful send the comment list is queried again; its observer refills the list
        // and shows the reused dialog.
        mViewModel.sendCommentLiveData.observe(this) {
            if (it == null) return@observe
            ToastUtil.success("评论成功~")
            mViewModel.queryCommentList(commentResourceId, null, null, "99")
        }
        // Every comment list result opens or re-shows the comment dialog, both from a comment tap
        // and after sending.
        mViewModel.queryCommentListLiveData.observe(this) {
            if (it == null) return@observe

            queryCommentList.clear()
            queryCommentList.addAll(it)
            showCommentDialog()
        }
        // An empty reply list is ignored, leaving any replies already shown. The binding exists
        // here because replies are only requested from inside the comment dialog.
        mViewModel.queryCommentSonListLiveData.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            queryComment?.replyList?.clear()
            queryComment?.replyList?.addAll(it)
            commentDetailsBinding!!.rv.adapter?.notifyItemChanged(queryCommentPosition)
        }
        // isLoadingMore is reset and the refresh spinner stopped before the null and empty checks,
        // so a failed or empty page still ends the loading state.
        mViewModel.queryShortVideoLiveData.observe(this) {
            isLoadingMore = false
            if (pageNo == 1) {
                mDatabind.refreshLayout.finishRefresh()
            }
            if (it == null) return@observe
            if (it.isEmpty()) {
                return@observe
            }
            if (pageNo == 1) {
                dataList.clear()
                // A fresh adapter is built for every first page, so a refresh starts again from an
                // empty pager.
                viewPagerAdapter = ShortVideoViewPagerAdapter(dataList, this, loadingDialog)
                mDatabind.viewPager2.adapter = viewPagerAdapter
            }
            // 记录当前数据源的长度
            val oldSize = dataList.size
            // The cursor for the next page is the last id of this page. For example, with 10 items
            // and a page of 8, the range 10..17 is notified and the cursor becomes the id of item
            // 17.
            lastResourceId = it.last().resourceId
            dataList.addAll(it)
            // 追加数据时局部刷新
            if (oldSize > 0) {
                viewPagerAdapter?.notifyItemRangeInserted(oldSize, it.size)
            } else {
                viewPagerAdapter?.notifyDataSetChanged()
            }
        }

        // 关注
        mViewModel.postAppAddFollowLiveData.observe(this) {
            if (it == true) {
                dataList[currentClickPosition].isFollow = true
                imageView?.isSelected = true
                ToastUtil.success("关注成功~")
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "关注",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "success"
                )
            } else if (it == false) {
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "关注",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "error"
                )
            }
        }
        // 取消关注
        mViewModel.postAppCancelFollowLiveData.observe(this) {
            // Mirrors the follow observer, clearing isFollow and the icon's selected state.
            if (it == true) {
                dataList[currentClickPosition].isFollow = false
                imageView?.isSelected = false
                ToastUtil.success("已取消关注~")
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "取消关注",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "success"
                )
            } else if (it == false) {
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "取消关注",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "error"
                )
            }
        }
        // 点赞
        mViewModel.postAppLikeLiveData.observe(this) {
            // likeNum was seeded from the video's totalLikes in onClick; for example 12 becomes
            // 13, and that value is stored in the item and shown in the tapped text view.
            if (it == true) {
                likeNum++
                dataList[currentClickPosition].isLike = true
                dataList[currentClickPosition].totalLikes = likeNum
                textView?.text =likeNum.toString()
                imageView?.isSelected = true
                ToastUtil.success("点赞成功~")
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "点赞",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "success"
                )
            } else if (it == false) {
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "点赞",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "error"
                )
            }
        }
        // 取消点赞
        mViewModel.postAppLikeCancelLiveData.observe(this) {
            // Counts down from the value seeded in onClick; for example 13 becomes 12.
            if (it == true) {
                likeNum--
                dataList[currentClickPosition].isLike = false
                dataList[currentClickPosition].totalLikes = likeNum
                textView?.text = likeNum.toString()
                imageView?.isSelected = false
                ToastUtil.success("已取消点赞~")
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "取消点赞",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "success"
                )
            } else if (it == false) {
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "取消点赞",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "error"
                )
            }
        }
        // 收藏
        mViewModel.postAppCollectionsAddLiveData.observe(this) {
            // Same pattern as likes, using collectionNum seeded from totalCollections; for example
            // 4 becomes 5.
            if (it == true) {
                collectionNum++
                dataList[currentClickPosition].isCollect = true
                dataList[currentClickPosition].totalCollections = collectionNum
                textView?.text =collectionNum.toString()
                imageView?.isSelected = true
                ToastUtil.success("收藏成功~")
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "收藏",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "success"
                )
            } else if (it == false) {
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "收藏",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "error"
                )
            }
        }
        // 取消收藏
        mViewModel.postAppCollectionsCancelLiveData.observe(this) {
            // Counts collections down from the seeded value; for example 5 becomes 4.
            if (it == true) {
                collectionNum--
                dataList[currentClickPosition].isCollect = false
                dataList[currentClickPosition].totalCollections = collectionNum
                textView?.text = collectionNum.toString()
                imageView?.isSelected = false
                ToastUtil.success("已取消收藏~")
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "取消收藏",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "success"
                )
            } else if (it == false) {
                val context = context ?: return@observe
                QuickTrackingMediaClickReporter.reportShortInteractionResultFromShortVideoResponse(
                    context = context,
                    buttonName = "取消收藏",
                    content = dataList.getOrNull(currentClickPosition),
                    interactionResult = "error"
                )
            }
        }
        // Only the first product is shown; a null or empty product list shows nothing.
        mViewModel.queryShopLiveData.observe(this) {
            if (it != null) {
                if (it.productInfo.isNullOrEmpty() == true) {
                    return@observe
                }
                showShopDialog(it.productInfo?.get(0))
            }
        }
    }

    /**
     * Requests the first page with the current paging state and listing id.
     */
    override fun initData() {
        super.initData()
        mViewModel.queryShortVideoNew(pageNo, sortRule, queryId, lastResourceId)

    }
    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    /**
     * Called by the pager adapter with the video, its position, the tapped text and image views
     * and a type code. The shared fields are set before dispatching, so the result observers and
     * the comment code act on this video; a type not listed below only updates those fields.
     */
    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        val response = params["data"] as ShortVideoResponse
        currentClickPosition = params["position"] as Int
        textView = params["textView"] as TextView?
        imageView = params["imageView"] as ImageView?
        commentResourceId = response.resourceId
        // The type is read from the map as Any?, so each branch matches by equality with a boxed
        // Int.
        when (params["type"]) {
            1 -> {
                // Whether to like or unlike is decided by the tapped view's selected state, which
                // the observers set after each success.
                likeNum = response.totalLikes
                context?.let {
                    val actionName = if (view.isSelected) "取消点赞" else "点赞"
                    QuickTrackingMediaClickReporter.reportShortClickFromShortVideoResponse(
                        context = it,
                        buttonName = actionName,
                        content = response
                    )
                }
                if (view.isSelected) {
                    mViewModel.postAppLikeCancel(response.resourceId)
                } else {
                    mViewModel.postAppLike(response.resourceId)
                }
            }
            2 -> {
                // Uses the resource id recorded just above; the result opens the comment dialog
                // through its observer.
                mViewModel.queryCommentList(commentResourceId, null, null, "99")
            }
            3 -> {
                // Collect or uncollect follows the same selected-state rule as likes, sending the
                // video's contentShowType as well.
                collectionNum = response.totalCollections
                context?.let {
                    val actionName = if (view.isSelected) "取消收藏" else "收藏"
                    QuickTrackingMediaClickReporter.reportShortClickFromShortVideoResponse(
                        context = it,
                        buttonName = actionName,
                        content = response
                    )
                }
                if (view.isSelected) {
                    mViewModel.postAppCollectionsCancel(response.resourceId, response.contentShowType)
                } else {
                    mViewModel.postAppCollectionsAdd(response.resourceId, response.contentShowType)
                }
            }
            4 -> {
                context?.let {
                    QuickTrackingMediaClickReporter.reportShortClickFromShortVideoResponse(
                        context = it,
                        buttonName = "分享",
                        content = response
                    )
                }
                // Share data is fetched first; its observer opens the share dialog.
                mViewModel.postShare(
                    response.resourceId, response.contentShowType, "category"
                )
            }
            5 -> {
                context?.let {
                    val actionName = if (view.isSelected) "取消关注" else "关注"
                    QuickTrackingMediaClickReporter.reportShortClickFromShortVideoResponse(
                        context = it,
                        buttonName = actionName,
                        content = response
                    )
                }
                // Follow and unfollow are keyed by the video author's userId, not by the resource
                // id.
                if (view.isSelected) {
                    mViewModel.postCancelFollow(response.userId)
                } else {
                    mViewModel.postAddFollow(response.userId)
                }
            }
            6 -> {
                // The product is looked up by resource id, and the product dialog opens only if
                // the result has at least one product.
                mViewModel.queryShopByResourceId(response.resourceId)
            }
        }
    }

    /**
     * Builds a new dialog on every call, unlike the comment dialog. The context is checked first
     * so that requireContext below cannot throw.
     */
    private fun showShopDialog(productInfo: QueryShopResponse.ProductInfo?) {
        val shopData = productInfo ?: return
        if (context == null) return
        val shopDialog = Dialog(requireContext(), R.style.CommonBottomDialog)
        val shopBind =
            DataBindingUtil.inflate<ShopDialogBinding>(layoutInflater, R.layout.shop_dialog, null, false)
                ?: return
        GlideUtil.load(shopBind.ivCover.context, shopData.productImgs, shopBind.ivCover)
        shopBind.tvDesc.text = shopData.productName
        shopBind.tvPrice.text = "¥" + shopData.price
        // The close button and the dimmed area send the same click event name before closing.
        shopBind.ivClose.also { v ->
            bindClickBizTag(v, "short_video_shop_close", "关闭商品弹窗")
        }.setOnClickListener {
            buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
            SpmUploadUtil.getInstance().setClickEvent(buySpmPositionBean, "关闭商品弹窗", shopData)
            shopDialog.dismiss()
        }
        // The buy button names the third-party platform from the product data; tapping it closes
        // the dialog and opens the product link.
        shopBind.tvBuy.text = "去" + shopData.thirdPlatformTypeName + "购买"
        shopBind.tvBuy.also { v ->
            bindClickBizTag(v, "short_video_shop_buy", "购买挂载商品")
        }.setOnClickListener {
            shopDialog.dismiss()
            jumpBrowserBuy(shopData)
        }
        shopBind.viewNoContent.also { v ->
            bindClickBizTag(v, "short_video_shop_mask_close", "点击蒙层关闭商品弹窗")
        }.setOnClickListener {
            buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
            SpmUploadUtil.getInstance().setClickEvent(buySpmPositionBean, "关闭商品弹窗", shopData)
            shopDialog.dismiss()
        }
        // One exposure event is sent each time the dialog is built, before it is shown.
        buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
        val exposureTime = System.currentTimeMillis().toString()
        SpmUploadUtil.getInstance().setExposureEvent(buySpmPositionBean, "商品弹窗曝光", exposureTime, shopData,null)
        shopDialog.setContentView(shopBind.root)
        shopDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 将默认的白色背景换成透明
        shopDialog.window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        shopDialog.show()
    }
    // 跳转浏览器
    private fun jumpBrowserBuy(item: QueryShopResponse.ProductInfo) {
        // Sends the buy click event first, so it is recorded even when no app can open the link.
        buySpmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
        SpmUploadUtil.getInstance().setClickEvent(buySpmPositionBean, "购买挂载商品", item, "2005")
        val uri = Uri.parse(item.productLink)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets the viewer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 检查是否有能处理这个 Intent 的 App
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            ToastUtil.toast("当前设备不支持打开该链接")
        }
    }

    /**
     * Returns false; this fragment sends its own per-video page open/close events through
     * reportShortVideoPageIn and reportShortVideoPageOut.
     */
    override fun spmFragmentTrackEnabled(): Boolean {
        return false
    }

    /**
     * Closes any open dwell interval before the view goes away, and resets the cached position so
     * the next selection after the view is recreated counts as a change.
     */
    override fun onDestroyView() {
        reportShortVideoPageOut()
        currentSpmVideoPosition = -1
        super.onDestroyView()
    }
    /**
     * Uses isRealVisible rather than the visible argument to decide which branch runs. The visible
     * branch resumes playback and opens a dwell interval; the hidden branch closes it, pauses
     * playback and resets the tab background.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (isRealVisible()) {

            // For example, if the user swiped to item 3 while hidden, onPageSelected cached 3
            // without an open time, so here a page-in is sent for item 3.
            val position = mDatabind.viewPager2.currentItem
            if (position in dataList.indices) {
                if (currentSpmVideoPosition != position) {
                    currentSpmVideoPosition = position
                }
                if (currentSpmVideoOpenTime == null) {
                    reportShortVideoPageIn(position)
                }
            }
            // Resets the page tracking code each time the fragment is shown.
            spmPositionBean.cntSpm = SpmUploadPage.HomeVideo + ".0.0"
            (mActivity as HomeActivity).changeTabBackground(true)
            val adapter = mDatabind.viewPager2.adapter as? ShortVideoViewPagerAdapter
            adapter?.resume()
        } else {
            // Closes the interval before pausing, so the close event covers the time up to hiding.
            reportShortVideoPageOut()
            val adapter = mDatabind.viewPager2.adapter as? ShortVideoViewPagerAdapter
            adapter?.pause()
            (mActivity as? HomeActivity)?.changeTabBackground(false)
        }
    }
}
