/*
 * Lists collection records of one content type in a vertical RecyclerView backed by
 * CollectionSeriesAdapter. The contentType saved by newInstance is read back whenever data is
 * requested, on lazy load and again each time the fragment becomes really visible. The view
 * model's getCollectionLiveData result replaces the shared dataList or leaves it empty. Vertical
 * scrolling collapses the host CollectionActivity.
 */
package com.belnolio.webApplication.activity.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentCollectionSeriesBinding
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 串联
 */
class CollectionSeriesFragment : BaseMvvmFragment<CollectionViewModel, FragmentCollectionSeriesBinding>(), OnClickListener {
    /**
     * Shared with CollectionSeriesAdapter by reference. It is cleared and refilled rather than
     * reassigned, so notifyDataSetChanged shows the new contents.
     */
    private val dataList = arrayListOf<CollectionResponse.Record>()
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rv.layoutManager = LinearLayoutManager(mDatabind.rv.context, LinearLayoutManager.VERTICAL, false)
        mDatabind.rv.adapter = CollectionSeriesAdapter(dataList, this)
        mDatabind.rv.setHasFixedSize(true)
        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any nonzero dy, positive or negative, collapses the app bar. The host must be a
            // CollectionActivity or the cast fails.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) { // 只要手指触发上下滑动时，则让 appBarLayout 折叠起来
                    (activity as CollectionActivity).collapse()
                }
            }
        })
    }

    override fun getWrapView(): View {
        return mDatabind.rv
    }

    override fun createObserver() {
        super.createObserver()
        // An empty or null result still clears dataList before notifying, so no earlier records
        // remain under the empty view. A result with 5 records shows exactly those 5.
        mViewModel.getCollectionLiveData.observe(this, Observer { record ->
            if (record != null && record.records.isNotEmpty()) {
                showContent()
                dataList.clear()
                dataList.addAll(record.records)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            } else {
                showEmpty()
                dataList.clear()
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
        })
    }
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getCollection(arguments!!.getString("contentType")!!,null)
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        // Each time the fragment becomes really visible, a fresh request is made with the same
        // contentType, so returning to this page reloads the list.
        if(isRealVisible()){
            mViewModel.getCollection(arguments!!.getString("contentType")!!,null)
        }
    }

    companion object {
        fun newInstance(contentType: String): CollectionSeriesFragment {
            val arguments = Bundle()
            arguments.putString("contentType", contentType)
            val fragment = CollectionSeriesFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
