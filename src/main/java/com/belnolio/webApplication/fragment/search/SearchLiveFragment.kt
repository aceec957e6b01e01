/*
 * Shows live search results in a two-column grid for the keyword and content type passed in its
 * arguments. initView builds the adapter over the fragment's own list, initData starts the first
 * search, createObserver refills that list from the view model's results and refreshes the grid,
 * and onSearch starts later searches. The list and the keyword field are shared between these
 * steps, so the adapter must exist before any result arrives.
 */
package com.belnolio.webApplication.fragment.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.activity.search.SearchViewModel
import com.belnolio.webApplication.databinding.FragmentSearchLiveBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchLiveFragment : BaseMvvmFragment<SearchViewModel, FragmentSearchLiveBinding>(),
    OnClickListener {

    private var dataList = ArrayList<SearchResponse>()
    private var keyword = ""

    override fun getWrapView(): View? {
        return mDatabind.rv
    }

    companion object {
        /**
         * Both values must be stored here, because initView, initData and onSearch read them with
         * !! and throw if either is missing.
         */
        fun newInstance(keyword: String, contentType: String): SearchLiveFragment {
            val bundle = Bundle().apply {
                putString("keyword", keyword)
                putString("contentType", contentType)
            }
            return SearchLiveFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        keyword = arguments?.getString("keyword")!!
        mDatabind.rv.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = SearchLiveAdapter(dataList, keyword, this@SearchLiveFragment)
            setHasFixedSize(true)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission replaces the whole list rather than appending; null and empty both switch
        // to the empty state and drop old rows.
        mViewModel.getSearchLiveData.observe(this) { data ->
            when {
                data.isNullOrEmpty() -> {
                    showEmpty()
                    dataList.clear()
                    (mDatabind.rv.adapter as SearchLiveAdapter).setKey(keyword)
                    // The refresh only shows the new rows if the adapter reads this same list
                    // instance; it rebinds every row with the keyword just passed in.
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                }

                else -> {
                    showContent()
                    dataList.clear()
                    dataList.addAll(data)
                    (mDatabind.rv.adapter as SearchLiveAdapter).setKey(keyword)
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getSearch(arguments?.getString("keyword")!!,
            arguments?.getString("contentType")!!)
    }

    fun onSearch(keyword: String) {
        // The new keyword is only stored here and reaches the adapter when results arrive, so
        // current rows are not highlighted with a keyword they were not found by.
        this.keyword = keyword
        mViewModel.getSearch(keyword, arguments?.getString("contentType")!!)

    }
}
