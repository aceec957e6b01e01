/*
 * Shows a search result screen that loads results page by page and has shortcuts into AI chat and
 * voice. A search starts from the keyword passed in the intent, from the search button or from
 * pull-to-refresh, and each one runs through resetAndSearch, then requestSearch, then the view
 * model. The result comes back through the LiveData observer in createObserver. Because isLoading,
 * currentPageNo and requestedPageNo are shared between requesting and observing, only one request
 * is in flight at a time, and each reply is matched to the page it asked for. Click tracking
 * metadata is stored as a view tag on each tracked control.
 */
package com.belnolio.webApplication.activity.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivitySearchNewBinding
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.fragment.search.SearchNewsAdapter
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment
import com.xuexiang.xui.utils.StatusBarUtils
import permission.PermissionConfig
import permission.getPermission
import java.net.URLEncoder

/**
 * 新的搜索类
 */
class NewSearchActivity : BaseMvvmActivity<SearchViewModel, ActivitySearchNewBinding>(),
    OnClickListener ,
    SpmPageTrackProvider{

    /**
     * Holds every result page loaded so far; the adapter receives this same list and shows it
     * after each notifyDataSetChanged.
     */
    private var dataList = ArrayList<SearchResponse>()
    private var keyword: String = ""
    private val pageSize = 20
    private var currentPageNo = 1
    /**
     * A copy of currentPageNo taken when a request is sent, so the observer knows which page the
     * reply belongs to even if currentPageNo has changed since.
     */
    private var requestedPageNo = 1
    /**
     * Blocks refresh, load-more and request calls while a search is in flight; only the search
     * observer sets it back to false.
     */
    private var isLoading = false
    /**
     * Becomes false when a page comes back with fewer than pageSize items, and loadNextPage then
     * stops sending requests.
     */
    private var hasMore = true

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)
        mDatabind.refreshLayout.setOnRefreshListener {
            resetAndSearch(keyword)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadNextPage()
        }
        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll, up or down, collapses the floating view.
                if(dy!=0){
                    mDatabind.floatView.collapse()
                }

            }
        })
        bindClickBizTag(
            mDatabind.ivBack,
            "search_result_back",
            "搜索结果返回",
            mapOf("spm_area" to "nav", "spm_points" to "back", "element_name" to "搜索结果返回", "element_type" to "icon")
        )
        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        bindClickBizTag(
            mDatabind.tvTips,
            "search_result_ai_tips",
            "猜你想聊",
            mapOf("spm_area" to "nav", "spm_points" to "chat_open", "element_name" to "猜你想聊", "element_type" to "button")
        )
        mDatabind.tvTips.setOnClickListener {
            // Login is checked first and the AI agent token second, so a user who is not logged in
            // goes to login before the phone-binding screen.
            if (!ValidateUtils.isLogin()) {
                //跳转到登录界面
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
                return@setOnClickListener
            }
            if (ValidateUtils.noAiAgentToken()) {
                ActivityUtil.startBingPhoneActivity(this@NewSearchActivity, false)
                return@setOnClickListener
            }
            // The chat page gets the tip text currently shown as a URL-encoded UTF-8 message query
            // parameter.
            WebViewFragment.startWebFragmentInActivity(
                this,
                Constants.AI_CHAT_PAGE+"?message="+ URLEncoder.encode(mDatabind.tvTips.text.toString(),"UTF-8")
            )
        }
        bindClickBizTag(
            mDatabind.imgFloatingWindow,
            "search_result_ai_voice",
            "全域语音",
            mapOf("spm_area" to "nav", "spm_points" to "voice_open", "element_name" to "全域语音", "element_type" to "icon")
        )
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (!ValidateUtils.isLogin()) {
                //跳转到登录界面
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
                return@setOnClickListener
            }
            if (ValidateUtils.noAiAgentToken()) {
                ActivityUtil.startBingPhoneActivity(this@NewSearchActivity, false)
                return@setOnClickListener
            }
            getPermission(PermissionConfig.RECORD_AUDIO) { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    //所有权限被授予
                    val intent = Intent(this, AIVoiceActivity::class.java)
                    // The full list of rotating tips is passed to the voice screen under the
                    // "tips" extra.
                    val array = ArrayList<String?>(mDatabind.tvTips.getAnnouncements())
                    intent.putStringArrayListExtra("tips", array)
                    startActivity(intent)
                } else {
                    //权限不足
                    ToastUtil.toast("当前功能需要您同意录音权限")
                }
            }

        }
        // When the intent has no keyword this stays empty, and the first resetAndSearch call then
        // sends no request.
        keyword = intent.getStringExtra("keyword") ?: ""
        mDatabind.etSearch.setText(keyword)
        bindClickBizTag(
            mDatabind.tvSearch,
            "search_result_submit",
            "搜索",
            mapOf("spm_area" to "nav", "spm_points" to "search_submit", "element_name" to "搜索", "element_type" to "button")
        )
        mDatabind.tvSearch.setOnClickListener {
            val searchContent = mDatabind.etSearch.text.toString().trim()
            // The input is trimmed before it is checked, so text made only of spaces shows the
            // toast instead of starting a search.
            if (ValidateUtils.isNotEmptyString(searchContent)) {
                onSearch(searchContent)
            } else {
                ToastUtil.toast("请输入关键字")
            }
        }
        mDatabind.rv.layoutManager = LinearLayoutManager(mDatabind.rv.context, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with the keyword from the intent; the observer sends it the current
        // keyword through setKey on each reply.
        mDatabind.rv.adapter = SearchNewsAdapter(dataList, keyword, this)
        mDatabind.rv.setHasFixedSize(true)

    }

    /**
     * Builds the tracking map for a view with default spm_area and spm_points taken from destId,
     * then lets the entries in extra replace them.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // The branches are tested in order and the first match wins. For example,
        // "search_result_ai_voice" contains "search", so it gets search_submit here, and the extra
        // map's spm_points "voice_open" then overwrites that through putAll.
        val (spmArea, spmPoints) = when {
            destId.contains("back") -> "nav" to "back"
            destId.contains("search") -> "nav" to "search_submit"
            destId.contains("voice") -> "nav" to "voice_open"
            destId.contains("tips") -> "nav" to "chat_open"
            else -> "cell" to "content_open"
        }
        view.setTag(
            R.id.spm_business_args_tag,
            linkedMapOf<String, Any?>(
                "destId" to destId,
                "destName" to destName,
                "spm_area" to spmArea,
                "spm_points" to spmPoints,
                "element_name" to destName,
                "element_type" to "button"
            ).apply {
                putAll(extra)
            }
        )
    }


    override fun getWrapView(): View {
        return mDatabind.refreshLayout
    }

    private fun onSearch(keyword: String) {
        mDatabind.etSearch.clearFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            mDatabind.etSearch,
            0
        )
        resetAndSearch(keyword)

    }

    private fun resetAndSearch(keyword: String) {
        // On an early return the refresh indicator is still finished, so pull-to-refresh never
        // keeps spinning.
        if (isLoading || keyword.isBlank()) {
            mDatabind.refreshLayout.finishRefresh()
            return
        }
        this.keyword = keyword
        currentPageNo = 1
        hasMore = true
        // Turns load-more back on after an earlier page marked the list as having no more data.
        mDatabind.refreshLayout.setNoMoreData(false)
        requestSearch()
    }

    private fun loadNextPage() {
        if (!hasMore || isLoading || keyword.isBlank()) {
            // Finishes load-more as unsuccessful so the footer stops spinning when no request is
            // sent.
            mDatabind.refreshLayout.finishLoadMore(false)
            return
        }
        // The page number moves forward before the request; if the reply is empty, the observer
        // moves it back.
        currentPageNo++
        requestSearch()
    }

    private fun requestSearch() {
        if (isLoading || keyword.isBlank()) return
        isLoading = true
        requestedPageNo = currentPageNo
        // Passes null as the second argument and the fixed page size of 20.
        mViewModel.getSearch(keyword, null, currentPageNo, pageSize)
    }

    override fun createObserver() {
        mViewModel.getSearchLiveData.observe(this) {
            isLoading = false
            mDatabind.refreshLayout.finishRefresh()
            // Load-more state only matters for later pages. For example, if page 2 returns 20
            // items the footer finishes normally, and if it returns 7 the footer shows no more
            // data.
            if (requestedPageNo > 1) {
                if (!it.isNullOrEmpty() && it.size >= pageSize) {
                    mDatabind.refreshLayout.finishLoadMore(true)
                } else {
                    mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            if (it.isNullOrEmpty()) {
                if (requestedPageNo == 1) {
                    showEmpty()
                    dataList.clear()
                    (mDatabind.rv.adapter as SearchNewsAdapter).setKey(keyword)
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                    hasMore = false
                } else {
                    // Moves the page counter back when a later page comes back empty. For example,
                    // an empty reply for page 3 sets currentPageNo to 2, so the next load-more
                    // asks for page 3 again.
                    currentPageNo = requestedPageNo - 1
                }
                return@observe
            }
            showContent()
            if (requestedPageNo == 1) {
                // Page 1 replaces the list, and later pages are appended to it.
                dataList.clear()
            }
            dataList.addAll(it)
            // With pageSize 20, a full page of 20 keeps paging on, while 13 items stop it.
            hasMore = it.size >= pageSize
            (mDatabind.rv.adapter as SearchNewsAdapter).setKey(keyword)
            mDatabind.rv.adapter?.notifyDataSetChanged()
        }
        // Runs the first search only after the observer is registered, so the reply is always
        // handled.
        resetAndSearch(keyword)
        mViewModel.getSearchRecommendationsLiveData.observe(this) {
            it?.let {
                // Each recommendation's content becomes one of the rotating tips, which the chat
                // and voice shortcuts then use.
                mDatabind.tvTips.setAnnouncements(it.map { it.content })

            }
        }
        mViewModel.getSearchRecommendations()
    }

    override fun needTranslucentStatusBar(): Boolean = true
    override fun spmPageNameForTrack(): String = "search_result"

    override fun spmPageArgsForTrack(): Any? =
        linkedMapOf<String, Any>().apply {
            // The keyword is added to the page tracking args only when it is not blank; otherwise
            // an empty map is returned.
            keyword.takeIf { it.isNotBlank() }?.let { put("keyword", it) }
        }

}
