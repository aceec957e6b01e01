/*
 * Shows search results as a vertical list of subjects in a fragment that shares SearchViewModel
 * with its host. Keyword and content type come from the arguments Bundle built by newInstance.
 * initData starts the search, and onSearch repeats it with a new keyword and the original content
 * type. The observer replaces dataList with each result, hands the current keyword to
 * SearchSubjectAdapter and redraws the list. initView must create the adapter before results
 * arrive, since the observer casts rv.adapter to that type.
 */
package com.belnolio.webApplication.fragment.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.activity.search.SearchViewModel
import com.belnolio.webApplication.databinding.FragmentSearchSubjectBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class SearchSubjectFragment : BaseMvvmFragment<SearchViewModel, FragmentSearchSubjectBinding>(),
    OnClickListener {
    private var dataList = ArrayList<SearchResponse>()
    private var keyword: String = ""
    override fun onClick(view: View, objects: Map<String, Any>) {
        super.onClick(view, objects)
    }

    companion object {
        fun newInstance(keyword: String, contentType: String) =
            SearchSubjectFragment().apply {
                arguments = Bundle().apply {
                    putString("keyword", keyword)
                    putString("contentType", contentType)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both arguments are required: the !! calls throw if the fragment was created without the
        // keyword and contentType entries that newInstance puts in.
        keyword = arguments!!.getString("keyword")!!
        with(mDatabind.rv) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = SearchSubjectAdapter(dataList, keyword,this@SearchSubjectFragment)
            setHasFixedSize(true)
        }
    }

    override fun getWrapView(): View {
        return mDatabind.rv
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getSearchLiveData.observe(this, Observer {
            // A null or empty result clears dataList and notifies the adapter, so rows from the
            // previous search do not remain behind the empty view.
            if (it.isNullOrEmpty()) {
                showEmpty()
                dataList.clear()
                (mDatabind.rv.adapter as SearchSubjectAdapter).setKey(keyword)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            } else {
                showContent()
                dataList.clear()
                dataList.addAll(it)
                (mDatabind.rv.adapter as SearchSubjectAdapter).setKey(keyword)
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
        // The keyword is stored before the request, so the observer passes the new term to setKey
        // when results arrive; the contentType argument stays fixed.
        this.keyword = keyword
        mViewModel.getSearch( keyword,arguments!!.getString("contentType")!!)
    }
}
