/*
 * Shows the comment list for the resource of the host TvSingleDetailsActivity and lets the user
 * post top-level comments or replies. lazyLoadData asks the view model for the list, and the
 * observers in createObserver copy the results into queryCommentList, which the adapter shares.
 * Tapping a row's type-1 action stores that comment and its position, then requests its replies so
 * that the reply observer can fill that one row. Types 2 and 3 set parentCommentId and open the
 * keyboard, and the IME send action posts the text. A successful send reloads the whole list.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.databinding.FragmentTvMessageBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.net.bean.SendCommentResponse
import com.belnolio.webview.ui.adapter.CommentDetailsAdapter
import com.belnolio.webview.ui.adapter.OnWebActionClickListener
import kotlin.text.Regex

class TvSingleMessageFragment : BaseMvvmFragment<TvDetailsViewModel, FragmentTvMessageBinding>(),
    OnClickListener {

    /**
     * The same instance is handed to the adapter, so the observers clear and refill it in place
     * and then notify; replacing the reference would leave the adapter on the old list.
     */
    private val queryCommentList: ArrayList<QueryCommentResponse> = ArrayList()

    companion object {
        // Puts both values, which may be null, into the arguments Bundle under the keys
        // "resourceId" and "contentShowType".
        fun newInstance(
            resourceId: String?,
            contentShowType: String?
        ): TvSingleMessageFragment {
            val bundle = Bundle()
            bundle.putString("resourceId", resourceId)
            bundle.putString("contentShowType", contentShowType)
            val fragment = TvSingleMessageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null or blank means the next send is a top-level comment. A type-2 or type-3 tap sets it to
     * the target comment's commentId.
     */
    var parentCommentId: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // For example, "a" followed by five spaces is stored as six characters but counts as
            // two, because the spaces collapse to one.
            override fun afterTextChanged(s: Editable?) {
                var result = s?.toString() ?: ""
                // Runs of whitespace count as a single character towards the 140 limit
                result = result.replace(Regex("\\s{2,}"), " ")
                if (result.length > 140) {
                    ToastUtil.toast("评论字数超过限制~")
                    // Trims the raw text to its longest start that counts 140 or fewer. The
                    // delete fires this watcher again, and it then stops. For example, 150 plain
                    // characters are cut to 140.
                    s?.delete((140..s.length).last { s.substring(0, it).replace(Regex("\\s{2,}"), " ").length <= 140 }, s.length)
                }
            }
        })

        // Returns true for every action, so the editor action is always consumed, even when the
        // text is empty or the action is not SEND.
        mDatabind.et.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val resultStr = mDatabind.et.text.toString()
                // Empty text sends nothing and keeps the keyboard open. A pending parentCommentId
                // is cleared after sending.
                if (resultStr.isNotEmpty()) {
                    sendComment(resultStr, parentCommentId)
                    parentCommentId = null
                    mDatabind.et.text?.clear()
                    hideSoftKeyboard()
                }
            }
            true
        }
        mDatabind.rv.let {
            val layoutManager =
                LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.layoutManager = layoutManager
            val commentRvAdapter = CommentDetailsAdapter(queryCommentList, object : OnWebActionClickListener {
                override fun onClick(binding: View, params: Map<String, Any>) {
                    // The adapter must put Int values under "position" and "type"; otherwise these
                    // casts throw.
                    val position = params["position"] as Int
                    when (params["type"] as Int) {
                        1 -> {
                            val comment = params["data"] as QueryCommentResponse
                            // These are stored before the request because the replies arrive later
                            // through queryCommentSonListLiveData. If a second row is tapped
                            // before the response arrives, the replies go into that later row
                            // instead.
                            queryCommentResponse = comment
                            queryCommentPosition = position
                            mViewModel.queryCommentSonList(
                                comment.resourceId,
                                comment.rootCommentId,
                                null,
                                "99"
                            )
                        }
                        2 -> {
                            val comment = params["data"] as QueryCommentResponse
                            // Only marks the target; nothing is sent until the IME send action,
                            // which then clears it.
                            parentCommentId = comment.commentId

                            mDatabind.et.apply {
                                // The view is focused first so the keyboard opens for this editor.
                                requestFocus()
                                val inputMethodManager =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.showSoftInput(mDatabind.et, 0)
                            }
                        }
                        3 -> {
                            // Type 3 carries a reply row (QueryCommentSonResponse) rather than a
                            // top-level comment, and its commentId becomes the parent in the same
                            // way.
                            val comment = params["data"] as QueryCommentSonResponse

                            parentCommentId = comment.commentId

                            mDatabind.et.apply {
                                requestFocus()
                                val inputMethodManager =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.showSoftInput(mDatabind.et, 0)
                            }
                        }
                    }
                }
            })

            // The host activity must be a TvSingleDetailsActivity; the casts here and in the
            // observers throw ClassCastException otherwise.
            it.setHasFixedSize(true)
            it.adapter = commentRvAdapter
            it.visibility = View.VISIBLE
        }
    }

    private fun sendComment(msg: String, parentCommentId: String?) {
        // An empty or whitespace-only id is treated like null, so the post is sent as a top-level
        // comment under the "发表评论" element name.
        val isReply = !parentCommentId.isNullOrBlank()
        val elementName = if (isReply) "回复评论" else "发表评论"
        // The resource id comes from the host activity, and contentShowType comes from its intent
        // extra, which may be absent and therefore null.
        val resourcesId = (activity as TvSingleDetailsActivity).resourceId
        val contentShowType = activity?.intent?.getStringExtra("contentShowType")

        val ext = mutableMapOf<String, Any?>(
            "spm_area" to "comment",
            "spm_points" to "content_comment",
            "element_name" to elementName,
            "element_type" to "input",
            "resourceId" to resourcesId,
            "contentShowType" to contentShowType
        )

        if (isReply) {
            // Only replies carry parent_comment_id in the reported extras.
            ext["parent_comment_id"] = parentCommentId
        }

        // The click event is reported before the send request, whatever that request's outcome
        // turns out to be.
        SpmUploadUtil.getInstance().setClickEvent(SpmPositionBean(), elementName, ext)
        mViewModel.sendComment(resourcesId, parentCommentId, msg)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.sendCommentLiveData.observe(this) {
            // Null emissions are skipped. Any non-null result reloads the full list, which also
            // collapses every reply list that was open.
            it ?: return@observe
            ToastUtil.success("评论成功~")
            mViewModel.queryCommentList(
                (activity as TvSingleDetailsActivity).resourceId, null, null, "99"
            )
        }

        mViewModel.queryCommentSonListLiveData.observe(this) {
            // A null or empty reply result leaves the stored replies as they are. Otherwise only
            // the row at queryCommentPosition is redrawn.
            if (!it.isNullOrEmpty()) {
                queryCommentResponse?.replyList?.clear()
                queryCommentResponse?.replyList?.addAll(it)
                mDatabind.rv.adapter?.notifyItemChanged(queryCommentPosition)
            }
        }

        mViewModel.queryCommentListLiveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mDatabind.llEmpty.visibility = View.GONE
                queryCommentList.clear()
                queryCommentList.addAll(it)
                // Every top-level comment gets a fresh empty replyList, so replies appear only
                // after a type-1 tap. map is used here only for its side effect.
                queryCommentList.map { s -> s.replyList = arrayListOf() }
                mDatabind.rv.adapter?.notifyDataSetChanged()
            } else {
                // An empty or null result shows the empty view but keeps the previous items in the
                // list.
                mDatabind.llEmpty.visibility = View.VISIBLE
            }

        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Issues the first list request for the host activity's resource.
        mViewModel.queryCommentList((activity as TvSingleDetailsActivity).resourceId, null, null, "99")
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        // Closes the keyboard whenever the fragment stops being really visible, so it does not
        // stay open over another page.
        if (!isRealVisible()) {
            hideSoftKeyboard()
        }
    }

    fun hideSoftKeyboard() {
        // The cast yields null when there is no context, and then nothing is hidden.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(mDatabind.et.windowToken, 0)
    }

    /**
     * Holds the comment whose replies were last requested; the reply observer writes into its
     * replyList.
     */
    private var queryCommentResponse: QueryCommentResponse? = null
    /**
     * Holds the adapter position of that comment and is used for notifyItemChanged. It starts at
     * 0.
     */
    private var queryCommentPosition: Int = 0
}
