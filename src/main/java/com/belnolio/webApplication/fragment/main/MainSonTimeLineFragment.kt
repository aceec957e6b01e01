/*
 * Shows a paged, vertically scrolling timeline of HourContentQueryResponse items for one
 * navigation id, with a date header. initView wires refresh and load-more to the view model's
 * getHourContentQuery, lazyLoadData issues the first request, and createObserver appends each
 * returned page to dataList, the list given to the adapter, which is changed in place and then
 * notified. A scroll listener rewrites the header from the dateStr of the topmost visible item,
 * while tapping the header opens a date picker that launches TimeLineActivity. Item clicks arrive
 * through onClick, which reports tracking data and then navigates by content type.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.adapter.MainSonTimeLineAdapter
import com.belnolio.webApplication.databinding.FragmentMainSonTimelineBinding
import com.belnolio.webApplication.net.bean.HourContentQueryResponse
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class MainSonTimeLineFragment : BaseMvvmFragment<MainSonTimeLineViewModel, FragmentMainSonTimelineBinding>(),
    OnClickListener {

    companion object {
        /**
         * The id is read back under the key "navigationId" in initView, lazyLoadData and the
         * picker callback, so these key strings must stay in step.
         */
        fun newInstance(destId: String?, destName: String?): MainSonTimeLineFragment {
            val args = Bundle().apply {
                putString("navigationId", destId)
                putString("destName", destName)
            }
            val fragment = MainSonTimeLineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Header date fields; currentMonth is stored 1-based after adding one to Calendar.MONTH.
     */
    private var currentDay = 0
    private var currentMonth = 0
    private var currentYear = 0

    /**
     * The same list is given to MainSonTimeLineAdapter, so it is cleared and appended in place,
     * with adapter notifications, rather than reassigned.
     */
    private var dataList = ArrayList<HourContentQueryResponse>()
    /**
     * Page numbers start at 1; refresh resets to 1 and load-more increments before requesting.
     */
    private var pageNo = 1
    /**
     * Cursor taken from the resourceId of the last record of the most recent non-empty page; it is
     * sent only on load-more, while refresh passes null instead.
     */
    private var lastResourceId = ""
    
    /**
     * Keeps the date header in sync with the topmost visible item while scrolling.
     */
    private fun setupRecyclerViewScrollListener() {
        mDatabind.rvV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // childCount counts attached child views, not adapter items, so the loop below
                // scans only views currently laid out.
                val visibleItemCount = layoutManager.childCount
                if (visibleItemCount == 0) return                
                
                // Find the visible child with the smallest top
                var topmostPosition: Int = -1
                var smallestTop = Int.MAX_VALUE
                
                for (i in 0 until visibleItemCount) {
                    val childView = layoutManager.getChildAt(i)
                    if (childView != null) {
                        // For example, with children at tops -40 and 120, the one at -40, partly
                        // scrolled off, is chosen.
                        val position = layoutManager.getPosition(childView)
                        val childTop = childView.top
                        if (childTop < smallestTop) {
                            smallestTop = childTop
                            topmostPosition = position
                        }
                    }
                }
                
                // The adapter position is used as an index into dataList, so positions outside its
                // bounds, as can happen right after a refresh clears it, end the update.
                if (topmostPosition == -1 || topmostPosition < 0 || topmostPosition >= dataList.size) return
                
                val topEntity = dataList[topmostPosition]
                
                // dateStr is formatted as yyyy-MM-dd HH:mm:ss
                val dateStr = topEntity.dateStr
                if (dateStr.isNullOrEmpty()) return
                
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                try {
                    val date = sdf.parse(dateStr)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so one is added for display.
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    
                    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                    val weekDays = arrayOf(
                        "\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09",
                        "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d"
                    )
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
                    // indexes the seven labels in order.
                    val weekDayName = weekDays[dayOfWeek - 1]
                    
                    // Update day, month.year and weekday in the header
                    mDatabind.tvDd.text = day.toString()
                    // Month is zero-padded to two digits before a dot and the year; month 3 gives
                    // "03." followed by the year.
                    mDatabind.tvMmYyyy.text = String.format("%02d.%d", month, year)
                    mDatabind.tvWeek.text = weekDayName
                } catch (e: ParseException) {
                    // On a parse failure the header keeps its previous values.
                    e.printStackTrace()
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRecyclerViewScrollListener()

        // Clearing and notifying before the request empties the list at once; the next observed
        // page then arrives with oldSize 0 and triggers a full adapter refresh.
        mDatabind.refreshLayout.setOnRefreshListener {
            pageNo = 1
            dataList.clear()
            mDatabind.rvV.adapter?.notifyDataSetChanged()
            mViewModel.getHourContentQuery(pageNo, null, arguments?.getString("navigationId"), null, null)
        }

        mDatabind.refreshLayout.setOnLoadMoreListener {
            pageNo++
            mViewModel.getHourContentQuery(pageNo, lastResourceId, arguments?.getString("navigationId"), null, null)
        }

        mDatabind.rvV.layoutManager =
            LinearLayoutManager(mDatabind.rvV.context, LinearLayoutManager.VERTICAL, false)
        mDatabind.rvV.adapter = MainSonTimeLineAdapter(dataList, this)
        mDatabind.rvV.setHasFixedSize(true)

        // The header starts at today's date; the scroll listener later replaces it with the
        // topmost item's date.
        val calendar = Calendar.getInstance()
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        mDatabind.tvDd.text = currentDay.toString()
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentYear = calendar.get(Calendar.YEAR)

        
        mDatabind.tvMmYyyy.text = String.format("%02d.%d", currentMonth, currentYear)

        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val weekDays = arrayOf(
            "\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09",
            "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d"
        )
        val weekDayName = weekDays[dayOfWeek - 1]
        mDatabind.tvWeek.text = weekDayName

        mDatabind.llDate.setOnClickListener {
            // The picker is limited to the span from one year ago up to now and opens on now.
            val endDate = Calendar.getInstance()
            val oneYearAgo = Calendar.getInstance()
            oneYearAgo.add(Calendar.YEAR, -1)
            val pvTime = TimePickerBuilder(this@MainSonTimeLineFragment.context) { date, v ->
                if (date != null) {
                    // The chosen date is passed as Date.toString() text along with the navigation
                    // id.
                    this@MainSonTimeLineFragment.context?.startActivity(Intent(this@MainSonTimeLineFragment.context, TimeLineActivity::class.java).putExtra("selectedDate", date.toString()).putExtra("navigationId", arguments?.getString("navigationId")))
                }
            }.setRangDate(oneYearAgo,endDate).setDate(endDate).build()
            pvTime.show()
        }
    }

    override fun createObserver() {
        mViewModel.getHourContentQueryLiveData.observe(this) {
            // Both indicators are finished on every emission, since either a refresh or a
            // load-more may have triggered it.
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()
            if (it != null && it.records.isNotEmpty()) {
                var oldSize = dataList.size
                dataList.addAll(it.records)
                lastResourceId = it.records.last().resourceId
                if (oldSize == 0) {
                    mDatabind.rvV.adapter?.notifyDataSetChanged()
                } else {
                    // With 20 items already shown and 10 new records, this notifies an insert of
                    // 10 starting at position 20.
                    mDatabind.rvV.adapter?.notifyItemRangeInserted(oldSize, it.records.size)
                }
            } else {
                // A null result or an empty page marks the list as having no more data.
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Uses the current pageNo, 1 unless a refresh or load-more ran first, with no cursor.
        mViewModel.getHourContentQuery(pageNo, null, arguments?.getString("navigationId"), null, null)
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // The cast throws if the params carry no HourContentQueryResponse under "data".
        val itemData = params["data"] as HourContentQueryResponse

        // Tracking and navigation both run only while the fragment has a context, reporting first,
        // then navigating.
        context?.let { context ->
            QuickTrackingHomeClickReporter.report(
                context,
                itemData.resourceId,
                itemData.title,
                itemData.contentShowType,
                itemData.userName,
                itemData.dateStr
            )
            NavigationUtil.navigateByContentType(context, itemData.contentShowType, itemData.resourceId)
        }
    }
}
