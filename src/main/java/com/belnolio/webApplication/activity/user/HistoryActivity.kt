/*
 * Shows a two-column, paged list of history records and an AI prompt area. The first load and
 * pull-to-refresh request with a null cursor, while load-more passes the cursor saved from the
 * last non-empty response. The observer in createObserver appends each page to dataList, which the
 * adapter shares by reference, then notifies the adapter and switches between the empty and
 * content views. Row taps come back through onClick and navigate by the record's content type. The
 * tips view and the floating button both require a login and an agent token before they open the
 * chat page or the voice screen.
 */
package com.belnolio.webApplication.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.databinding.ActivityHistoryBinding
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.net.bean.HistoryResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webview.ui.WebViewFragment
import com.xuexiang.xui.utils.StatusBarUtils

import permission.PermissionConfig
import permission.getPermission

class HistoryActivity : BaseMvvmActivity<HistoryViewModel, ActivityHistoryBinding>(), OnClickListener {
    /**
     * HistoryAdapter receives this same list instance, so any change here is what the grid shows,
     * and every change must be followed by an adapter notify call.
     */
    private var dataList = ArrayList<HistoryResponse.Record>()
    /**
     * Set only from responses that contain records, so it keeps its last value after an empty
     * page.
     */
    private var nextCursor: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        mDatabind.ivBack.setOnClickListener {
            this.finish()
        }

        mDatabind.rvHistory.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = HistoryAdapter(dataList, this@HistoryActivity)
            setHasFixedSize(true)
        }


        mDatabind.rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll collapses the floating view; a scroll event with dy of zero
                // leaves it as it is.
                if (dy != 0) {
                    mDatabind.floatView.collapse()
                }
            }
        })

        mDatabind.refreshLayout.run {
            setOnRefreshListener {
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once and the observer sees startIndex 0, which makes it do a full
                // refresh.
                dataList.clear()
                mDatabind.rvHistory.adapter?.notifyDataSetChanged()
                mViewModel.getHistory(null)
            }
            setOnLoadMoreListener {
                // Because nextCursor is still null until a page with records arrives, a load-more
                // at that point asks for the first page again.
                mViewModel.getHistory(nextCursor)
            }
        }

        // The first page is requested here, and the response is handled by the getHistoryLiveData
        // observer set up in createObserver.
        mViewModel.getHistory(null)
        mDatabind.tvTips.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // The tip text is URL-encoded as UTF-8 so that spaces and non-ASCII characters
                // survive in the message query parameter; for example, "a b" becomes "a+b".
                WebViewFragment.startWebFragmentInActivity(
                    this,
                    Constants.AI_CHAT_PAGE + "?message=" + java.net.URLEncoder.encode(
                        mDatabind.tvTips.text.toString(),
                        "UTF-8"
                    )
                )
            } else {
                // When the user is not logged in, only a login-request event is sent and no page
                // opens.
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))

            }
        }
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // The voice screen opens only when every requested audio permission is granted;
                // any denial shows a toast instead.
                getPermission(PermissionConfig.RECORD_AUDIO) { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        val intent = Intent(this, AIVoiceActivity::class.java)
                        // The tips currently shown are passed along so the voice screen receives
                        // the same prompts.
                        intent.putStringArrayListExtra(
                            "tips",
                            ArrayList(mDatabind.tvTips.getAnnouncements())
                        )
                        this.startActivity(intent)
                    } else {
                        ToastUtil.toast("当前功能需要您同意录音权限")
                    }
                }
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }
    }

    override fun getWrapView(): View {
        return mDatabind.refreshLayout
    }

    override fun createObserver() {
        mViewModel.getHistoryLiveData.observe(this) {
            // Both loading indicators are stopped on every response, whichever action triggered
            // the request.
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()
            // A null or empty page is treated as the end of the data, and nextCursor is left
            // unchanged.
            if (it == null || it.records.isNullOrEmpty()) {
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                val startIndex = dataList.size
                dataList.addAll(it.records)
                nextCursor = it.nextCursor
                // A startIndex of 0 means the list was empty (the first load or just after a
                // refresh), so the whole list is redrawn; otherwise only the new range is
                // inserted, e.g. with 10 existing rows the insertion starts at index 10.
                if (startIndex == 0) {
                    mDatabind.rvHistory.adapter?.notifyDataSetChanged()
                } else {
                    mDatabind.rvHistory.adapter?.notifyItemRangeInserted(startIndex, it.size)
                }
            }

            // The empty state is rechecked after every response, so a refresh that returns no
            // records shows the empty view.
            if (dataList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
        }
        mViewModel.getSearchRecommendationsLiveData.observe(this) {
            if (it != null) {
                val contentList = it.map { it.content }

                mDatabind.tvTips.setAnnouncements(contentList)
            }
        }
        // Recommendations are requested once, right after the observers are attached, and the
        // result fills the tips view.
        mViewModel.getSearchRecommendations()
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // The cast relies on the "data" entry holding a Record, as HistoryAdapter supplies; if the
        // entry is missing or of another type, the cast throws.
        val record = params.get("data") as HistoryResponse.Record
        NavigationUtil.navigateByContentType(this, record.contentShowType, record.resourceId)
    }


    override fun needTranslucentStatusBar(): Boolean {
        return true
    }
}
