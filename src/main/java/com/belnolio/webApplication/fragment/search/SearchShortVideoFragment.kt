/*
 * Shows search results as a two-column staggered grid of short videos in a fragment that shares
 * SearchViewModel with its host. Keyword and content type arrive through the arguments Bundle
 * built by newInstance. initData runs the first search, and onSearch reruns it with a new keyword.
 * The observer in createObserver copies each result list into dataList, passes the current keyword
 * to the adapter and refreshes the grid. initView must have built the adapter before the first
 * result arrives, because the observer casts rv.adapter to SearchShortVideoAdapter.
 */
package com.belnolio.webApplication.fragment.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.activity.search.SearchViewModel
import com.belnolio.webApplication.databinding.FragmentSearchShortVideoBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchShortVideoFragment : BaseMvvmFragment<SearchViewModel, FragmentSearchShortVideoBinding>(),
    OnClickListener {
    /**
     * Backing list handed to the adapter in initView; the observer refills this same list in place
     * rather than assigning a new one.
     */
    private var dataList = ArrayList<SearchResponse>()
    /**
     * Current search term, set from the arguments in initView and replaced by onSearch; the
     * observer forwards it to the adapter on every result.
     */
    private var keyword: String = ""
    override fun onClick(view: View, objects: Map<String, Any>) {
        super.onClick(view, objects)
    }

    companion object {
        fun newInstance(keyword: String, contentType: String) =
            SearchShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("keyword", keyword)
                    putString("contentType", contentType)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        keyword = arguments!!.getString("keyword")!!
        with(mDatabind.rv) {
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            ).apply {
                // Lets the grid move items between the two columns to close gaps left by items of
                // different heights.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = SearchShortVideoAdapter(dataList,keyword,this@SearchShortVideoFragment)
            setHasFixedSize(true)
        }
    }

    override fun getWrapView(): View {
        return mDatabind.rv
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getSearchLiveData.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                // A null or empty result still clears the old rows and notifies the adapter, so
                // items from the previous search do not stay visible under the empty state.
                showEmpty()
                dataList.clear()
                (mDatabind.rv.adapter as SearchShortVideoAdapter).setKey(keyword)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            } else {
                showContent()
                dataList.clear()
                dataList.addAll(it)
                (mDatabind.rv.adapter as SearchShortVideoAdapter).setKey(keyword)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        super.initData()
        mViewModel.getSearch(
            arguments!!.getString("keyword")!!,
            arguments!!.getString("contentType")!!
        )
    }

    // 接收新的搜索关键词并更新数据
    fun onSearch(keyword: String) {
        this.keyword = keyword
        mViewModel.getSearch(keyword, arguments!!.getString("contentType")!!)
    }
}
