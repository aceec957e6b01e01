/*
 * Shows the comments for the resource held by the host TvDetailsActivity and lets a logged-in user
 * post a comment or a reply. Text typed in the edit box goes through the send action to
 * sendComment, which logs a click event and asks the view model to post it. The view model's live
 * data then drive the list refreshes in createObserver. A type 1 tap from the adapter stores
 * queryComment and queryCommentPosition before it starts the reply query, so the reply observer
 * knows which list item to fill and redraw.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.databinding.FragmentTvMessageBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener

class TvMessageFragment : BaseMvvmFragment<TvDetailsViewModel, FragmentTvMessageBinding>(),
    OnClickListener {
    /**
     * Once set by a type 2 or 3 tap, this is cleared after sending, so only the next message is
     * sent as a reply to that comment.
     */
    var parentCommentId: String? = null
    /**
     * The comment whose replies were last requested; the reply observer writes into its replyList
     * in place.
     */
    private var queryComment: QueryCommentResponse? = null
    /**
     * Adapter index of queryComment, used only to redraw that one row.
     */
    private var queryCommentPosition: Int = 0

    // 显示软键盘
    private fun showSoftKeyboard(view: View) {
        // The show request runs 100 ms later on the view's thread, after the requestFocus call in
        // the click listener has returned.
        view.postDelayed({
            // 获取 InputMethodManager
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // 显示软键盘
            imm.showSoftInput(view, 0) // 0 代表直接显示键盘
        }, 100) // 可以根据需要调整延迟时间
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When logged out, a tap only sends the login event and leaves the field's focus and
        // cursor settings unchanged.
        mDatabind.et.setOnClickListener {
            if (!ValidateUtils.isLogin()) {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
                return@setOnClickListener
            }
            mDatabind.et.isFocusableInTouchMode = true
            mDatabind.et.isCursorVisible = true
            mDatabind.et.requestFocus()
            showSoftKeyboard(mDatabind.et)
        }
        mDatabind.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val comment: String = s?.toString() ?: ""
                // The check counts runs of whitespace as one character, and the cut keeps the
                // longest start of the raw text that counts 140 or fewer. The deletion fires this
                // watcher again, and the check then fails, so it stops.
                if (comment.replace("\\s{2,}".toRegex(), " ").length > 140) {
                    ToastUtil.toast("评论字数超过限制~")
                    // Since a normalised prefix is never longer than the raw one, index 140 always
                    // qualifies, so last() always finds a match. Example: 145 raw characters with
                    // one run of three spaces normalise to 143, so the prefixes that pass have up
                    // to 142 characters, and 142 are kept.
                    s?.delete((140..s.length).last { s.substring(0, it).replace("\\s{2,}".toRegex(), " ").length <= 140 }, s.length)
                }
            }
        })

        // The listener returns true for every action, not only for send. The reply target is
        // passed to sendComment before it is cleared.
        mDatabind.et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val comment = mDatabind.et.text.toString()
                if (comment.isNotEmpty()) {
                    sendComment(comment, parentCommentId)
                    parentCommentId = null
                    mDatabind.et.text?.clear()
                    hideSoftKeyboard()
                }
            }
            true
        }

        mDatabind.rv.layoutManager =
            LinearLayoutManager(
                mDatabind.rv.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        // The adapter holds this same list instance. Each tap delivers "position", "type" and
        // "data" in params, and a cast throws if any of them is missing or has another type. Type
        // 1 loads a comment's replies, type 2 replies to a top-level comment and type 3 replies to
        // a reply.
        mDatabind.rv.adapter = CommentDetailsAdapter(
            queryCommentList,
            object : OnWebActionClickListener {
                override fun onClick(binding: View, params: Map<String, Any>) {
                    val position = params["position"] as Int
                    when (params["type"] as Int) {
                        1 -> {
                            val data = params["data"] as QueryCommentResponse
                            queryComment = data
                            queryCommentPosition = position
                            // The stored comment and position must be set before this call,
                            // because the result arrives in queryCommentSonListLiveData and is
                            // written into queryComment.
                            mViewModel.queryCommentSonList(
                                data.resourceId,
                                data.rootCommentId,
                                null,
                                "99"
                            )
                        }

                        2 -> {
                            val data = params["data"] as QueryCommentResponse
                            parentCommentId = data.commentId
                            mDatabind.et.requestFocus()
                            // This opens the keyboard at once, without the login check or the
                            // delay used for a tap on the box.
                            val imm =
                                mDatabind.et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(mDatabind.et, 0)
                        }

                        3 -> {
                            val data = params["data"] as QueryCommentSonResponse
                            parentCommentId = data.commentId
                            mDatabind.et.requestFocus()
                            val imm =
                                mDatabind.et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(mDatabind.et, 0)
                        }
                    }
                }
            }
        )
        mDatabind.rv.setHasFixedSize(true)
        mDatabind.rv.visibility = View.VISIBLE
    }

    private fun sendComment(message: String, parentCommentId: String?) {
        // A blank id counts the same as null: no parent id goes into the log parameters and the
        // label is the top-level one. The id still reaches the view model as it is.
        val isReply = !parentCommentId.isNullOrBlank()
        val elementName = if (isReply) "回复评论" else "发表评论"
        // The cast throws if the fragment is hosted by any other activity. contentShowType comes
        // from the activity's intent, not from the fragment arguments.
        val resourceId = (activity as TvDetailsActivity).resourceId
        val contentShowtype = activity?.intent?.getStringExtra("contentShowType")
        val extraParams = linkedMapOf<String, Any?>(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to elementName,
            "element_type" to "input",
            "resourceId" to resourceId,
            "contentShowType" to contentShowtype
        )
        if (isReply) {
            extraParams["parent_comment_id"] = parentCommentId
        }
        SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), elementName, extraParams)
        mViewModel.sendComment(resourceId, parentCommentId, message)
    }

    override fun createObserver() {
        super.createObserver()
        // After a successful send the whole list is requested again, and that reload resets every
        // comment's replies.
        mViewModel.sendCommentLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            ToastUtil.success("评论成功~")
            mViewModel.queryCommentList(
                (activity as TvDetailsActivity).resourceId,
                null,
                null,
                "99"
            )
        }
        mViewModel.queryCommentSonListLiveData.observe(this) {
            // A null or empty reply result is ignored, so any replies already shown stay in place.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // The list is cleared and refilled in place, so the object the adapter holds sees the
            // new replies without being replaced.
            this.queryComment?.replyList?.clear()
            this.queryComment?.replyList?.addAll(it)
            mDatabind.rv.adapter?.notifyItemChanged(queryCommentPosition)
        }
        mViewModel.queryCommentListLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                mDatabind.llEmpty.visibility = View.VISIBLE
                return@observe
            }
            mDatabind.llEmpty.visibility = View.GONE
            queryCommentList.clear()
            queryCommentList.addAll(it)
            // Every comment starts with a new empty list, so replies show only after a type 1
            // query. This also keeps replyList non-null, so the clear and addAll above are not
            // skipped by the safe calls.
            for (queryCommentResponse in queryCommentList) {
                queryCommentResponse.replyList = ArrayList()
            }
            mDatabind.rv.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only mutate this list in place: assigning a new list here would leave the adapter drawing
     * the old one.
     */
    private var queryCommentList = arrayListOf<QueryCommentResponse>()

    override fun lazyLoadData() {
        super.lazyLoadData()
        // This is the first load of the top-level comments for the activity's resource.
        mViewModel.queryCommentList((activity as TvDetailsActivity).resourceId, null, null, "99")
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // The keyboard is closed whenever the fragment stops being really visible.
        if (!isRealVisible()) {
            hideSoftKeyboard()
        }
    }

    fun hideSoftKeyboard() {
        // If the fragment has no context, this does nothing.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(mDatabind.et.windowToken, 0)
        }
    }

    companion object {
        /**
         * Stores both strings in the fragment arguments under the keys "resourceId" and
         * "contentShowType".
         */
        fun newInstance(resourceId: String?, contentShowType: String?): TvMessageFragment {
            val args = Bundle()
            args.putString("resourceId", resourceId)
            args.putString("contentShowType", contentShowType)
            val fragment = TvMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
