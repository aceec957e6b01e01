/*
 * Shows a recommendation feed as a two-column staggered vertical list of content items above a
 * horizontal strip of subjects. Both lists are filled from the view model's LiveData. A random
 * queryId is made when the view is set up and again on each pull-to-refresh, and it goes with
 * every request. lastResourceId, the resourceId of the last content item received, is the cursor
 * for load-more. The adapters hold the same ArrayList objects this fragment changes, so each
 * update edits a list in place and then notifies its adapter. Item taps come back through onClick,
 * which reports a tracking event and navigates.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.adapter.MainSonOtherAdapter
import com.belnolio.webApplication.adapter.MainSonZTAdapter
import com.belnolio.webApplication.databinding.FragmentMainSonBinding
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import java.util.UUID

class MainSonFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonBinding>(),
    OnClickListener {

    /**
     * Only the content observer appends to this list and only refresh clears it, so adapter
     * positions always match list indices.
     */
    private var recommendContentList: ArrayList<RecommendContentListResponse> = arrayListOf()
    private var recommendSubjectList: ArrayList<RecommendContentListResponse> = arrayListOf()
    /**
     * Empty until a page arrives; the first page is requested with null rather than this value.
     */
    private var lastResourceId = ""
    private var queryId = ""

    override fun initView(savedInstanceState: Bundle?) {
        queryId = UUID.randomUUID().toString()
        // This gap strategy lets the layout move items between the two columns to close the gaps
        // that uneven item heights leave.
        mDatabind.rvV.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
        mDatabind.rvV.adapter = MainSonOtherAdapter(recommendContentList, this)
        // Tells RecyclerView that adapter changes do not change the list's own size, so it can
        // skip a relayout of its parent.
        mDatabind.rvV.setHasFixedSize(true)
        mDatabind.rvV.visibility = View.VISIBLE

        mDatabind.rvH.layoutManager = LinearLayoutManager(mDatabind.rvH.context, RecyclerView.HORIZONTAL, false)
        mDatabind.rvH.adapter = MainSonZTAdapter(recommendSubjectList, this)
        mDatabind.rvH.setHasFixedSize(true)
        mDatabind.rvH.visibility = View.VISIBLE

        // 设置下拉刷新监听器
        mDatabind.refreshLayout.setOnRefreshListener {
            // A fresh queryId marks the refreshed feed as a new query, and clearing the cursor
            // restarts paging from the first page.
            queryId = UUID.randomUUID().toString()
            lastResourceId = ""
            mViewModel.getRecommendSubjectList(queryId)
            // Clearing before the request means the observer sees oldSize 0 and redraws the whole
            // list, so stale items never sit in front of the new first page.
            recommendContentList.clear()
            mDatabind.rvV.adapter?.notifyDataSetChanged()
            mViewModel.getRecommendContentList(null, queryId)
        }
        
        // 设置上拉加载更多监听器
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // If no page has arrived yet, the cursor sent here is "" rather than the null used for
            // a first page.
            mViewModel.getRecommendContentList(lastResourceId, queryId)
        }
    }

    override fun createObserver() {
        // A null response is ignored, and otherwise the subject list is replaced as a whole rather
        // than appended.
        mViewModel.getRecommendSubjectListLiveData.observe(this) { response ->
            response?.let {
                recommendSubjectList.clear()
                recommendSubjectList.addAll(it)
                mDatabind.rvH.adapter?.notifyDataSetChanged()
            }
        }

        mViewModel.getRecommendContentListLiveData.observe(this) { response ->
            // 停止刷新和加载更多动画
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()
            response?.let { newList ->
                if (newList.isNotEmpty()) {
                    // 记录添加前的列表大小
                    val oldSize = recommendContentList.size
                    recommendContentList.addAll(newList)
                    // Example: with 10 items shown and a page of 6, oldSize is 10, positions 10 to
                    // 15 are inserted, and lastResourceId becomes the id of the 16th item.
                    lastResourceId = newList.last().resourceId
                    if (oldSize == 0) {
                        // 首次加载，使用 notifyDataSetChanged
                        mDatabind.rvV.adapter?.notifyDataSetChanged()
                    } else {
                        // 加载更多，只插入新增的项
                        mDatabind.rvV.adapter?.notifyItemRangeInserted(oldSize, newList.size)
                    }
                } else {
                    // 没有更多数据了
                    mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // 初始化数据
        mViewModel.getRecommendSubjectList(queryId)
        mViewModel.getRecommendContentList(null,queryId)
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // This cast throws if "data" is missing or holds another type, so every adapter that
        // reports to this listener must put a RecommendContentListResponse under "data".
        val data = params["data"] as RecommendContentListResponse
        context?.let {
            QuickTrackingHomeClickReporter.report(
                context = it,
                articleId = data.resourceId,
                articleName = data.title,
                articleType = data.contentShowType,
                articleAuthor = data.userName,
                createDate = data.dateStr
            )
            // The tracking event is reported before navigating, and nothing happens at all while
            // the fragment has no context.
            NavigationUtil.navigateByContentType(it, data.contentShowType, data.resourceId)
        }
    }

    companion object {
        /**
         * Both values are stored as arguments, and null values are stored as null.
         */
        fun newInstance(destId: String?, destName: String?): MainSonFragment {
            val fragment = MainSonFragment()
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
