/*
 * Builds one channel's home feed as a single RecyclerView whose ConcatAdapter stacks one child
 * adapter per component the view model returns. The first page arrives through
 * getHomeLongLiveData, which picks an adapter by componentType and displayMode and records the
 * last component's displayMode and placementGradeList. When the last component allows paging, it
 * at once asks for page 1, and each next-page result appends another adapter or, in mode 6, feeds
 * the shared flip-card adapter. Pull-to-refresh resets the paging state and empties the
 * ConcatAdapter before reloading. Live reservation clicks go through onHomeLiveReserve, and the
 * book and cancel observers then update HomeLiveReservationStore and rebind the list.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.adapter.MainCardTimeLineAdapter
import com.belnolio.webApplication.databinding.FragmentMainSonNewBinding
import com.belnolio.webApplication.fragment.main.card.MainCardAdapte3
import com.belnolio.webApplication.fragment.main.card.MainCardAdapter1
import com.belnolio.webApplication.fragment.main.card.MainCardAdapter41
import com.belnolio.webApplication.fragment.main.card.MainCardAdapter42
import com.belnolio.webApplication.fragment.main.card.MainSonCard21Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard22Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard23Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard24Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard25Adapter
import com.belnolio.webApplication.fragment.main.card.MainSonCard27Adapter
import com.belnolio.webApplication.fragment.main.card.MainTvCardAdapter42
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.HomeLiveBookCoordinator
import com.belnolio.webApplication.util.HomeLiveReservationStore
import com.belnolio.webApplication.util.HomeLiveReservePermissions
import com.belnolio.webview.net.bean.HomeLongNewResponse
import com.belnolio.webview.net.bean.HomeLongNextPageResponse
import com.belnolio.webview.net.bean.HomeLongResponse

@Suppress("DEPRECATION")
class MainSonFragmentNew : BaseMvvmFragment<MainSonViewModel, FragmentMainSonNewBinding>(),
    OnClickListener {

    /**
     * Child adapters are added in response order, first page then each next page, and are all
     * removed on refresh.
     */
    private var concatAdapter = ConcatAdapter()
    /**
     * Taken from the last first-page component (null becomes 1) and used to choose the adapter for
     * every next page; a value outside 1..7 appends nothing.
     */
    private var displayMode = 1

    override fun onClick(v: View, value: Map<String, Any>) {
        super.onClick(v, value)
    }

    // 翻转卡片的adapter
    private lateinit var flyAdapter: MainTvCardAdapter42
    /**
     * The same list object is handed to flyAdapter, so clear() and addAll() here change what that
     * adapter shows.
     */
    private var flyDataList = arrayListOf<HomeLongResponse.Item>()

    /** 最近一次点击预约/取消的 ID，用于 LiveData 观察到结果时回调 */
    private var pendingHomeLiveReserveId: String? = null

    /**
     * This one lambda instance is registered, unregistered and passed to the card adapters, so it
     * must stay the same reference. The id is stored before either request so the LiveData
     * observers know which entry to update; booking waits until the notification permission helper
     * runs its callback, while cancelling is sent at once.
     */
    private val onHomeLiveReserve: (String, Boolean) -> Unit = { liveId, alreadyReserved ->
        pendingHomeLiveReserveId = liveId
        if (alreadyReserved) {
            mViewModel.homeLiveCancelBook(liveId)
        } else {
            HomeLiveReservePermissions.runWithNotificationForBook(this) {
                mViewModel.homeLiveBook(liveId)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Created once per initView around flyDataList and reused across refreshes; mode 6 re-adds
        // it to the ConcatAdapter rather than building a new one.
        flyAdapter = MainTvCardAdapter42(flyDataList)

        mDatabind.rv.apply {
            // 使用ConcatAdapter进行组件加载
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            // 使用性能优化设置
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Without an item animator, the frequent notifyDataSetChanged calls redraw the rows
            // with no change animations.
            itemAnimator = null
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            // Resetting the cursor and page makes the reload start from the first page again.
            pageNo = 0
            lastResourceId = null
            flyDataList.clear()
            flyAdapter.setTitle(null)
            flyAdapter.notifyDataSetChanged()
            // Removes the first child until none remain, so the new first page is not appended
            // after the old content.
            while (true) {
                if (concatAdapter.adapters.size > 0) {
                    concatAdapter.removeAdapter(concatAdapter.adapters[0])
                } else {
                    break
                }
            }
            mViewModel.getHomeLongContent(arguments?.getString("channelCode"))
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request, so with an automatic load already done
            // after page 0, a manual load-more asks for page 2.
            pageNo += 1
            mViewModel.getHomeLongNextPager(pageNo, arguments?.getString("channelCode"), placementGradeList, lastResourceId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is registered only while the fragment is resumed and is removed in onPause
        // with the same reference.
        HomeLiveBookCoordinator.register(onHomeLiveReserve)
    }

    override fun onPause() {
        HomeLiveBookCoordinator.unregister(onHomeLiveReserve)
        super.onPause()
    }

    /**
     * Page 0 is the content loaded by getHomeLongContent; next-page requests start at 1.
     */
    private var pageNo = 0

    override fun createObserver() {
        // Only an explicit true counts; false or null leaves the store and the list unchanged.
        mViewModel.homeLiveBookLiveData.observe(this) { success ->
            if (success == true) {
                ToastUtil.success("预约成功")
                pendingHomeLiveReserveId?.let { HomeLiveReservationStore.set(it, 1) }
                // Notifies the whole ConcatAdapter, so every card rebinds rather than only the
                // reserved one.
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
        }
        mViewModel.homeLiveCancelBookLiveData.observe(this) { ok ->
            if (ok == true) {
                ToastUtil.success("取消成功")
                pendingHomeLiveReserveId?.let { HomeLiveReservationStore.set(it, 0) }
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
        }
        mViewModel.getHomeLongNextPageLiveData.observe(this) {

            // A null response or empty records ends paging.
            if (it?.records.isNullOrEmpty()) {
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // The last record's resourceId becomes the cursor for the next request; it is null
                // if that record has no contentDataResponse.
                lastResourceId = it?.records!!.last().contentDataResponse?.resourceId
                // Row count before appending, needed for the mode 6 insert range.
                val itemCount = concatAdapter.itemCount
                when (displayMode) {
                    1 -> concatAdapter.addAdapter(MainSonCard21Adapter(it.records, onLiveReserve = onHomeLiveReserve))
                    2 -> concatAdapter.addAdapter(MainSonCard22Adapter(it.records, onLiveReserve = onHomeLiveReserve))
                    3 -> concatAdapter.addAdapter(MainSonCard23Adapter(it.records, onLiveReserve = onHomeLiveReserve))
                    4 -> concatAdapter.addAdapter(MainSonCard24Adapter(it.records, onLiveReserve = onHomeLiveReserve))
                    5 -> concatAdapter.addAdapter(MainSonCard25Adapter(it.records, onLiveReserve = onHomeLiveReserve))
                    6 -> flyAdapter.refreshAdapter(it.records)
                    7 -> concatAdapter.addAdapter(MainSonCard27Adapter(it.records, onLiveReserve = onHomeLiveReserve))
                }
                // Mode 6 adds no new child and grows flyAdapter instead, so the insert is reported
                // by hand: with 40 rows before and 61 after, 21 rows are inserted at position 40.
                if (displayMode == 6) concatAdapter.notifyItemRangeInserted(itemCount, concatAdapter.itemCount - itemCount)
                // A page of 21 or more records allows another load; 20 or fewer ends paging.
                if (it.records.size < 21)
                    mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                else
                    mDatabind.refreshLayout.finishLoadMore(true)
            }

        }
        // First-page handler for initial load and refresh; it builds all child adapters from
        // componentItemData.
        mViewModel.getHomeLongLiveData.observe(this) { response ->
            mDatabind.refreshLayout.finishLoadMore(true)
            // An empty or null page stops the refresh spinner here, since the block below is
            // skipped.
            if (response?.componentItemData.isNullOrEmpty()) mDatabind.refreshLayout.finishRefresh()
            response?.let { res ->
                if (res.componentItemData.isNullOrEmpty().not()) {
                    // Component types 1 to 5 map to adapters, and type 2 and type 4 also branch on
                    // displayMode; other types add nothing.
                    res.componentItemData!!.forEach { bean ->
                        if (bean.componentType == 1) {
                            concatAdapter.addAdapter(MainCardAdapter1(bean.items))
                        } else if (bean.componentType == 2) {
                            when (bean.displayMode) {
                                1 -> concatAdapter.addAdapter(MainSonCard21Adapter(bean.items, onLiveReserve = onHomeLiveReserve))
                                2 -> concatAdapter.addAdapter(MainSonCard22Adapter(bean.items, onLiveReserve = onHomeLiveReserve))
                                3 -> concatAdapter.addAdapter(MainSonCard23Adapter(bean.items, onLiveReserve = onHomeLiveReserve))
                                4 -> concatAdapter.addAdapter(MainSonCard24Adapter(bean.items, onLiveReserve = onHomeLiveReserve))
                                5 -> concatAdapter.addAdapter(MainSonCard25Adapter(bean.items, onLiveReserve = onHomeLiveReserve))
                                6 -> {
                                    flyAdapter.setTitle(bean.title)
                                    // Items are appended to the shared list, not replaced, and the
                                    // list was cleared on refresh.
                                    flyDataList.addAll(bean.items!!)
                                    flyAdapter.notifyDataSetChanged()
                                    concatAdapter.addAdapter(flyAdapter)
                                }

                                7 -> concatAdapter.addAdapter(MainSonCard27Adapter(bean.items, onLiveReserve = onHomeLiveReserve))
                            }
                        } else if (bean.componentType == 3) {
                            concatAdapter.addAdapter(MainCardAdapte3(bean.items, onLiveReserve = onHomeLiveReserve))
                        } else if (bean.componentType == 4) {
                            if (bean.displayMode == 1)
                                concatAdapter.addAdapter(MainCardAdapter41(bean.items, bean.title))
                            else
                                concatAdapter.addAdapter(MainCardAdapter42(bean.items, bean.title))
                        } else if (bean.componentType == 5) {
                            concatAdapter.addAdapter(MainCardTimeLineAdapter(bean.items, bean, res.id))
                        }
                    }
                    // The last component's grades are sent with every later next-page request.
                    placementGradeList = res.componentItemData!!.last().placementGradeList
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                    mDatabind.refreshLayout.finishRefresh()

                    val lastItem = res.componentItemData!!.last()
                    // 判断有没有下一页
                    hasNext = (lastItem.componentType == 2 && lastItem.placementNumFlag == 0)
                    displayMode = res.componentItemData!!.last().displayMode ?: 1
                    if (hasNext) {
                        mDatabind.refreshLayout.finishLoadMore()
                        // 如果有更多数据，自动加载下一页
                        pageNo += 1
                        // Loads page 1 right away; after a refresh lastResourceId is still null
                        // here, because only the next-page observer sets it.
                        mViewModel.getHomeLongNextPager(pageNo, arguments?.getString("channelCode"), placementGradeList, lastResourceId)
                    } else {
                        mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

        }
    }

    /**
     * Written and read only inside the first-page observer.
     */
    private var hasNext: Boolean = false

    private var lastResourceId: String? = null

    /**
     * Starts empty, so a load-more before any first page sends an empty list.
     */
    private var placementGradeList = arrayListOf<Int>()

    companion object {

        // channelCode is read from these arguments on every content and next-page request.
        fun newInstance(channelCode: String?, destName: String?): MainSonFragmentNew {
            val args = Bundle()
            args.putString("channelCode", channelCode)
            args.putString("destName", destName)
            val fragment = MainSonFragmentNew()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The first page is requested from here; refresh later repeats the same call.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // 获取数据
        mViewModel.getHomeLongContent(arguments?.getString("channelCode"))
    }
}
