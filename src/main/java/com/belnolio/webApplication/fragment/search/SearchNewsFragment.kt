/*
 * Lists news search results vertically for the keyword and content type given in its arguments.
 * initView creates the adapter over the fragment's list, initData runs the first search,
 * createObserver swaps the view model's results into that list and refreshes it, and onSearch
 * triggers later searches. Because the observer casts the adapter and mutates the shared list,
 * initView has to have run before results are delivered.
 */
package com.belnolio.webApplication.fragment.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.activity.search.SearchViewModel
import com.belnolio.webApplication.databinding.FragmentSearchNewsBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchNewsFragment : BaseMvvmFragment<SearchViewModel, FragmentSearchNewsBinding>(),
    OnClickListener {

    private var dataList = ArrayList<SearchResponse>()
    private var keyword = ""
    override fun getWrapView(): View? {
        return mDatabind.rv
    }
    companion object {
        /**
         * initView, initData and onSearch all read these arguments with !!, so a fragment created
         * without them crashes.
         */
        fun newInstance(keyword: String,contentType: String): SearchNewsFragment {
            val bundle = Bundle().apply {
                putString("keyword", keyword)
                putString("contentType",contentType)
            }
            return SearchNewsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        keyword = arguments?.getString("keyword")!!
        mDatabind.rv.apply {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false )
            adapter = SearchNewsAdapter(dataList,keyword, this@SearchNewsFragment)
            setHasFixedSize(true)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Null and empty results are treated alike: the empty state is shown and previous rows are
        // cleared.
        mViewModel.getSearchLiveData.observe(this){data->
            when {
                data.isNullOrEmpty() -> {
                    showEmpty()
                    dataList.clear()
                    (mDatabind.rv.adapter as SearchNewsAdapter).setKey(keyword)
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                }
                else -> {
                    showContent()
                    dataList.clear()
                    dataList.addAll(data)
                    (mDatabind.rv.adapter as SearchNewsAdapter).setKey(keyword)
                    // The adapter picks up the refilled rows only if it reads this same list
                    // instance; every row is rebound with the keyword set just before.
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getSearch(arguments?.getString("keyword")!!,arguments?.getString("contentType")!!)
    }

    fun onSearch(keyword: String) {
        // Storing the keyword now and handing it to the adapter only when results arrive keeps
        // highlights matched to the rows they belong to.
        this.keyword = keyword
        mViewModel.getSearch(keyword,arguments?.getString("contentType")!!)

    }
}
