/*
 * Shows channel display items and paged records in one vertical list by joining a header adapter
 * and a content adapter in a ConcatAdapter. Requests run in a chain: the first load and refresh
 * ask only for channel display items, and that observer then asks for a page of records, so
 * records are always requested after the header result. Load-more asks for the next page with the
 * cursor from the previous page. Both observers append to lists held by the adapters and notify
 * those adapters.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentMainSonTvNewBinding
import com.belnolio.webApplication.fragment.main.card.MainTVCardAdapter
import com.belnolio.webApplication.fragment.main.card.MainTvCardAdapter41
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelResponse
import com.belnolio.webApplication.net.bean.QueryFlyTvResponse
import com.belnolio.webApplication.ui.OnClickListener

class MainSonTVFragmentNew : BaseMvvmFragment<MainSonViewModel, FragmentMainSonTvNewBinding>(),
    OnClickListener {

    private var bannerDataList = arrayListOf<QueryDisplayByChannelResponse>()
    private var dataList = arrayListOf<QueryFlyTvResponse.Record>()
    private var pageNo = 1
    private var lastResourceId: String? = null
    private var hasNext: Boolean = false
    /**
     * Replaced in initView by one that joins the two adapters.
     */
    private var concatAdapter = ConcatAdapter()
    private lateinit var headerAdapter: MainTVCardAdapter
    private lateinit var contentAdapter: MainTvCardAdapter41

    companion object {
        fun newInstance(channelCode: String?, destName: String?): MainSonTVFragmentNew {
            val bundle = Bundle()
            bundle.putString("channelCode", channelCode)
            bundle.putString("destName", destName)
            val fragment: MainSonTVFragmentNew = MainSonTVFragmentNew()
            fragment.setArguments(bundle)
            return fragment
        }

    }

    override fun initView(savedInstanceState: Bundle?) {

        headerAdapter = MainTVCardAdapter(bannerDataList, this@MainSonTVFragmentNew, this@MainSonTVFragmentNew)
        contentAdapter = MainTvCardAdapter41(dataList, this@MainSonTVFragmentNew)
        // Header items come first, then the records.
        concatAdapter = ConcatAdapter(headerAdapter, contentAdapter)

        mDatabind.apply {
            rv.layoutManager = LinearLayoutManager(
                rv.context, LinearLayoutManager.VERTICAL, false
            )
            rv.adapter = concatAdapter
            rv.setHasFixedSize(true)
            rv.isNestedScrollingEnabled = false
            rv.itemAnimator = null

            // Both lists are emptied, then only the channel query runs; its observer requests the
            // first page of records.
            refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                lastResourceId = null
                pageNo = 1
                bannerDataList.clear()
                dataList.clear()

                // Removing every adapter and adding both back makes the ConcatAdapter recount the
                // emptied lists in the same header-then-content order.
                while (concatAdapter.adapters.size > 0) {
                    concatAdapter.removeAdapter(concatAdapter.adapters[0]);
                }
                concatAdapter.addAdapter(headerAdapter)
                concatAdapter.addAdapter(contentAdapter)
                mViewModel.queryDisplayByChannel()
            }

            refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                pageNo++
                mViewModel.queryFlyTV(pageNo, lastResourceId)
            }
        }
    }

    override fun createObserver() {
        // Appends without clearing, since refresh has already emptied the list; the record request
        // below runs even for a null or empty result.
        mViewModel.queryDisplayByChannelLiveData.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    bannerDataList.addAll(it)
                    headerAdapter.notifyDataSetChanged()
                }
            }
            mViewModel.queryFlyTV(pageNo, lastResourceId)
        }

        mViewModel.queryFlyTvLiveData.observe(this) { entity ->
            mDatabind.refreshLayout.finishRefresh()
            // The cursor is taken from every non-empty page, and records are always appended
            // because refresh already cleared the list.
            if (entity != null && !entity.records.isNullOrEmpty()) {
                lastResourceId = entity.lastRelId
                dataList.addAll(entity.records!!)
                contentAdapter.notifyDataSetChanged()
                // Fewer than 20 records marks the last page, e.g. 7 records stops load-more.
                if (entity.records!!.size < 20) {
                    mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mDatabind.refreshLayout.finishLoadMore(true)
                }
            } else {
                // A null or empty page ends paging but keeps the records already shown.
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Only the channel query starts here; the first record page follows from its observer.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.queryDisplayByChannel()
    }

}
