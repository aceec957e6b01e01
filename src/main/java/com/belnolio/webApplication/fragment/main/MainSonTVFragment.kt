/*
 * Shows a vertical list of channel display items above a three-column grid of paged records, each
 * backed by a list that this class changes in place and then redraws with notifyDataSetChanged.
 * The first load and pull-to-refresh request both queries, while load-more requests only the next
 * page of records, passing pageNo and the lastRelId cursor of the last full page. The two
 * observers copy each result into its list, show or hide the matching view, and end the refresh
 * layout's refresh and load-more states.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.adapter.MainSonFlyTVAdapter
import com.belnolio.webApplication.adapter.MainSonTVAdapter
import com.belnolio.webApplication.databinding.FragmentMainSonTvBinding
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelResponse
import com.belnolio.webApplication.net.bean.QueryFlyTvResponse
import com.belnolio.webApplication.ui.OnClickListener

class MainSonTVFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonTvBinding>(),
    OnClickListener {

    /**
     * Grid records; the observers fill this same object that initView hands to MainSonTVAdapter,
     * so it is cleared and appended to rather than reassigned.
     */
    private var dataList = arrayListOf<QueryFlyTvResponse.Record>()
    private var dataFlyList = arrayListOf<QueryDisplayByChannelResponse>()
    /**
     * 1 means the first page: refresh resets it and load-more increments it before each request.
     */
    private var pageNo = 1
    /**
     * Paging cursor: null for the first page and only updated after a page of 20 or more records.
     */
    private var lastResourceId: String? = null

    companion object {
        fun newInstance(destId: String?, destName: String?): MainSonTVFragment {
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            val fragment: MainSonTVFragment = MainSonTVFragment()
            fragment.setArguments(bundle)
            return fragment
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            rvV.layoutManager = GridLayoutManager(rvV.context, 3)
            rvV.adapter = MainSonTVAdapter(dataList, this@MainSonTVFragment)
            rvV.setHasFixedSize(true)
            rvV.isNestedScrollingEnabled = false

            rvBanner.layoutManager =
                LinearLayoutManager(rvBanner.context, LinearLayoutManager.VERTICAL, false)
            rvBanner.adapter = MainSonFlyTVAdapter(dataFlyList, this@MainSonTVFragment, this@MainSonTVFragment)
            rvBanner.setHasFixedSize(true)
            rvBanner.isNestedScrollingEnabled = false

            // Empties both lists and redraws before re-requesting, so old items are gone while the
            // new results load.
            refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                pageNo = 1
                lastResourceId = null
                dataFlyList.clear()
                dataList.clear()

                rvBanner?.adapter?.notifyDataSetChanged()
                rvV?.adapter?.notifyDataSetChanged()
                mViewModel.queryFlyTV(pageNo, lastResourceId)
                mViewModel.queryDisplayByChannel()
            }

            // The cursor sent here is the one saved from the previous full page.
            refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                pageNo++
                mViewModel.queryFlyTV(pageNo, lastResourceId)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A null result changes nothing; an empty one hides the channel list without clearing it.
        mViewModel.queryDisplayByChannelLiveData.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    dataFlyList.clear()
                    dataFlyList.addAll(it)
                    mDatabind.rvBanner.adapter?.notifyDataSetChanged()
                    mDatabind.rvBanner.visibility = View.VISIBLE
                } else {
                    mDatabind.rvBanner.visibility = View.GONE
                }
            }
        }

        mViewModel.queryFlyTvLiveData.observe(this) {
            // Called on every result, so a load-more result also ends any running refresh.
            mDatabind.refreshLayout.finishRefresh()
            // The grid is hidden only when nothing was loaded before, so an empty later page keeps
            // earlier pages on screen.
            if (it?.records == null || it.records.isEmpty()) {
                if (dataList.isEmpty()) mDatabind.rvV.visibility = View.GONE
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                return@observe
            }
            mDatabind.rvV.visibility = View.VISIBLE

            // Page 1 replaces the list; later pages append and scroll to the first new item, e.g.
            // 20 shown plus 20 more gives origin 20, the 21st item.
            if (pageNo == 1) {
                dataList.clear()
                dataList.addAll(it.records)
                mDatabind.rvV.adapter?.notifyDataSetChanged()
            } else {
                val origin = dataList.size
                dataList.addAll(it.records)
                mDatabind.rvV.adapter?.notifyDataSetChanged()
                mDatabind.rvV.scrollToPosition(origin)
            }

            // A short page ends paging: 13 records stops load-more, while 20 saves the cursor and
            // allows another load.
            if (it.records.size < 20) {
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                lastResourceId = it.lastRelId
                mDatabind.refreshLayout.finishLoadMore(true)
            }
        }
    }

    /**
     * Starts with the current pageNo and cursor, which are 1 and null until a refresh or load-more
     * changes them.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.queryFlyTV(pageNo, lastResourceId)
        mViewModel.queryDisplayByChannel()
    }

}
