/*
 * Shows a vertical list of series search results for a keyword and content type taken from the
 * fragment arguments. The first fetch goes through SearchViewModel. Each LiveData update clears
 * and refills dataList, the list handed to SearchSeriesAdapter, passes the current keyword to the
 * adapter and redraws. A null or empty result shows the empty state instead, and onSearch reruns
 * the query with a new keyword.
 */
package com.belnolio.webApplication.fragment.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.activity.search.SearchViewModel
import com.belnolio.webApplication.databinding.FragmentSearchSeriesBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchSeriesFragment : BaseMvvmFragment<SearchViewModel, FragmentSearchSeriesBinding>(), OnClickListener {

    private var dataList: ArrayList<SearchResponse> = arrayListOf()

    private var keyword = ""

    override fun getWrapView(): View {
        return mDatabind.rv
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! calls throw unless the fragment was built through newInstance, which puts keyword
        // and contentType into its arguments.
        keyword = arguments!!.getString("keyword")!!

        mDatabind.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SearchSeriesAdapter(dataList, keyword, this@SearchSeriesFragment)
            setHasFixedSize(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.getSearchLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                showEmpty()
                dataList.clear()
                (mDatabind.rv.adapter as SearchSeriesAdapter).setKey(keyword)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            } else {
                showContent()
                dataList.clear()
                dataList.addAll(it)
                (mDatabind.rv.adapter as SearchSeriesAdapter).setKey(keyword)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getSearch(arguments!!.getString("keyword")!!, arguments!!.getString("contentType")!!)
    }

    fun onSearch(keyword: String) {
        // The keyword is stored before the request, so the observer passes it to the adapter when
        // these results arrive and the highlights match the query.
        this.keyword = keyword
        mViewModel.getSearch(keyword, arguments!!.getString("contentType")!!)
    }

    companion object {
        fun newInstance(keyword: String, contentType: String): SearchSeriesFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putString("contentType", contentType)
            val fragment = SearchSeriesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
