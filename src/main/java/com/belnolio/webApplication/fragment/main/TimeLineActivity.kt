/*
 * Shows a paged, pull-to-refresh list of hour content items for the navigationId passed in the
 * intent, with an optional date and sort also taken from the intent. initView reads the extras,
 * wires the scroll, refresh, load-more and click handlers, and derives formattedDate.
 * createObserver then sends the first page query and appends each page the view model returns into
 * dataList, which the adapter holds by reference. Refresh resets pageNo and clears the list, while
 * load-more increments pageNo and passes lastResourceId. A rotating tips text, filled from search
 * recommendations, supplies the AI chat message and the voice screen's tips.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.adapter.MainSonTimeLine3Adapter
import com.belnolio.webApplication.databinding.ActivityTimeLineBinding
import com.belnolio.webApplication.net.bean.HourContentQueryResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.belnolio.webview.ui.WebViewFragment
import permission.PermissionConfig
import permission.getPermission
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TimeLineActivity : BaseMvvmActivity<MainSonTimeLineViewModel, ActivityTimeLineBinding>(),
    OnClickListener {

    override fun getWrapView(): View {
        return mDatabind.refreshLayout
    }

    private var selectedDate: String? = null
    private var selectedDay: Int = 0
    private var selectedMonth: Int = 0
    private var selectedYear: Int = 0
    /**
     * The adapter gets this same list instance, so every change here must be followed by a notify
     * call on the adapter.
     */
    private var dataList: ArrayList<HourContentQueryResponse> = ArrayList()
    /**
     * Holds the resourceId of the last item of the newest non-empty page; only load-more sends it,
     * while the first query and refresh send null.
     */
    private var lastResourceId:String="";
    /**
     * Stays null when no selectedDate extra is given, and is then passed as null in every query.
     */
    private var formattedDate: String? = null
    private var pageNo: Int = 1
    /**
     * Null when the sort extra is missing or equals -1; otherwise it is sent unchanged with each
     * query.
     */
    private var sort: Int? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll collapses the floating view; purely horizontal movement
                // leaves it open.
                if (dy != 0) {
                    mDatabind.floatView.collapse()
                }
            }
        })
        mDatabind.tvTips.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                // Logged-in users without an agent token are sent to phone binding, and the chat
                // page is not opened.
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // The currently shown tip is URL-encoded as UTF-8 into the message parameter, so
                // spaces and Chinese characters survive in the URL.
                WebViewFragment.startWebFragmentInActivity(
                    this,
                    com.belnolio.comon.Constants.AI_CHAT_PAGE + "?message=" + URLEncoder.encode(
                        mDatabind.tvTips.text.toString(),
                        "UTF-8"
                    )
                )
            } else {
                // When not logged in, only INTENT_LOGIN is posted and no page opens here.
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // The voice screen opens only when RECORD_AUDIO is granted, and it receives a copy
                // of every tip as a string list extra.
                getPermission(PermissionConfig.RECORD_AUDIO) { allGranted, _, _ ->
                    if (allGranted) {
                        val intent = Intent(this, AIVoiceActivity::class.java)
                        intent.putStringArrayListExtra(
                            "tips",
                            ArrayList(mDatabind.tvTips.getAnnouncements())
                        )
                        startActivity(intent)
                    } else {
                        ToastUtil.toast("当前功能需要您同意录音权限");
                    }
                }
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }

        // 获取传递的 sort 值，若传递 -1 则设置为 null
        val sortValue = intent?.getIntExtra("sort", -1)
        // -1 is also the getIntExtra default, so a missing extra and an explicit -1 both give
        // null.
        sort = if (sortValue == -1) null else sortValue
        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            // 刷新逻辑
            pageNo = 1
            // The list is cleared and the adapter notified before the request, so the observer
            // then sees startIndex 0 and does a full refresh.
            dataList.clear()
            mDatabind.rvV.adapter?.notifyDataSetChanged()
            mViewModel.getHourContentQuery(
                pageNo, null,
                intent?.getStringExtra("navigationId"),
                formattedDate,
                sort,
            )
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // 加载更多逻辑
            pageNo++
            mViewModel.getHourContentQuery(
                pageNo,
                lastResourceId,
                intent?.getStringExtra("navigationId"),
                formattedDate,
                sort,
            )
        }
        mDatabind.rvV.apply {
            // 设置 LayoutManager
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // 设置适配器
            adapter = MainSonTimeLine3Adapter(dataList, this@TimeLineActivity)
            setHasFixedSize(true)
        }
        selectedDate = intent.getStringExtra("selectedDate")
        // With no date, the header shows only the title and hides the month and weekday views.
        if (selectedDate.isNullOrEmpty()) {
            mDatabind.tvDd.text = intent.getStringExtra("title")
            mDatabind.tvDd.visibility = View.VISIBLE
            mDatabind.tvMmYyyy.visibility = View.GONE
            mDatabind.tvWeek.visibility = View.GONE
        } else {
            mDatabind.tvDd.visibility = View.VISIBLE
            mDatabind.tvMmYyyy.visibility = View.VISIBLE
            mDatabind.tvWeek.visibility = View.VISIBLE

            // java.util.Date(String) parses the extra with the legacy date parser and throws
            // IllegalArgumentException if the text cannot be parsed.
            val date = Calendar.getInstance().apply { time = Date(selectedDate) }

            // 提取日
            selectedDay = date.get(Calendar.DAY_OF_MONTH)
            mDatabind.tvDd.text = "$selectedDay"

            // 提取月和年，并显示为 "10.2024"
            selectedMonth = date.get(Calendar.MONTH) + 1 // Calendar.MONTH是从0开始的，所以要+1
            selectedYear = date.get(Calendar.YEAR)
            // For example, March 2024 is shown as "03.2024".
            mDatabind.tvMmYyyy.setText(String.format("%02d.%d", selectedMonth, selectedYear))

            // 提取周几
            val dayOfWeekArray = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            val dayOfWeekIndex = date.get(Calendar.DAY_OF_WEEK) - 1 // Calendar.DAY_OF_WEEK从1开始，数组从0开始，所以要减1
            // Sunday has DAY_OF_WEEK 1, which gives index 0, so it maps to 周日.
            mDatabind.tvWeek.text = dayOfWeekArray[dayOfWeekIndex]
            // 提取年、月、日
            val year = date.get(Calendar.YEAR)
            val month = date.get(Calendar.MONTH) + 1  // 月份是从0开始的，所以要加1
            // For example, March 5, 2024 becomes "2024-03-05" in formattedDate, which every later
            // query sends.
            val day = date.get(Calendar.DAY_OF_MONTH)

            // 格式化为 "yyyy-MM-dd"
            formattedDate = String.format("%04d-%02d-%02d", year, month, day)
        }
    }

    override fun createObserver() {
        // 查询一小时内容列表返回消息
        mViewModel.getHourContentQueryLiveData.observe(this) {
            // Both finish calls run for any result, so whichever of refresh or load-more is active
            // stops.
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()
            if (it != null && it.records.isNotEmpty()) {
                showContent()
                // startIndex is where the new rows start; with 20 rows held and 10 arriving, the
                // range insert is (20, 10), while 0 means a first page and gets a full notify.
                val startIndex = dataList.size
                dataList.addAll(it.records)
                lastResourceId=it.records.last().resourceId
                if (startIndex == 0) {
                    mDatabind.rvV.adapter?.notifyDataSetChanged()
                } else {
                    mDatabind.rvV.adapter?.notifyItemRangeInserted(startIndex, it.records.size)
                }
            } else {
                // A null or empty page ends load-more; the empty state is shown only if no rows
                // were loaded before.
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                if (dataList.isEmpty()) {
                    showEmpty()
                }
            }
        }
        // The first page query is sent after the observer is registered, so the observer handles
        // its response.
        mViewModel.getHourContentQuery(
            pageNo, null,
            intent?.getStringExtra("navigationId"),
            formattedDate,
            sort,
        )
        mViewModel.getSearchRecommendationsLiveData.observe(this) {
            if (it != null) {
                // Each recommendation's content becomes one rotating tip, and both the chat link
                // and the voice screen read from this set.
                mDatabind.tvTips.setAnnouncements(it.map { it.content })
            }
        }
        mViewModel.getSearchRecommendations()
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // The cast throws ClassCastException if the adapter puts anything other than a
        // HourContentQueryResponse under "data".
        val contentShowType =
            (params["data"] as HourContentQueryResponse).contentShowType
        val resourceId =
            (params["data"] as HourContentQueryResponse).resourceId

        // The destination is chosen from the item's contentShowType, and its resourceId is passed
        // along.
        NavigationUtil.navigateByContentType(
            this,
            contentShowType,
            resourceId
        )
    }

    override fun needTranslucentStatusBar(): Boolean {
        // 当前页面需要透明状态栏
        return true
    }

}
