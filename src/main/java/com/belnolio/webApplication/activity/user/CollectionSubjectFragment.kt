/*
 * Lists collected subjects of one content type in a fixed two-column grid fed by
 * CollectionViewModel. The content type reaches the fragment through the arguments Bundle that
 * newInstance fills. Loading starts in lazyLoadData and runs again whenever the fragment turns
 * really visible. The observer swaps the records into the list the adapter shares and switches
 * between content and empty states. Vertical scrolling collapses the host CollectionActivity.
 */
package com.belnolio.webApplication.activity.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentCollectionSubjectBinding
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener

class CollectionSubjectFragment :
    BaseMvvmFragment<CollectionViewModel, FragmentCollectionSubjectBinding>(),
    OnClickListener {

    /**
     * The adapter keeps a reference to this list, so the observer only mutates it and never
     * replaces it.
     */
    private var dataList = ArrayList<CollectionResponse.Record>()

    companion object {
        fun newInstance(contentType: String): CollectionSubjectFragment {
            val args = Bundle()
            args.putString("contentType", contentType)
            val fragment = CollectionSubjectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rv.apply {
            // Uses two equal columns. Unlike the staggered layout, cells in a row line up.
            layoutManager = GridLayoutManager(context, 2)
            adapter = CollectionSubjectAdapter(dataList, this@CollectionSubjectFragment)
            setHasFixedSize(true)
        }

        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Horizontal-only scrolls are ignored. The cast fails if the fragment is hosted
                // outside CollectionActivity.
                if (dy != 0) {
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
        // An empty or null result clears old rows before the empty view is shown, so no stale
        // subjects remain.
        mViewModel.getCollectionLiveData.observe(this, { response ->
            if (response != null && response.records.isNotEmpty()) {
                showContent()
                dataList.clear()
                dataList.addAll(response.records)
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
        // The !! calls throw when the contentType argument is missing.
        mViewModel.getCollection(arguments!!.getString("contentType")!!, null)
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // Reloads on each change to really visible, so the list stays current when the user
        // switches back to this page.
        if (isRealVisible()) {
            mViewModel.getCollection(arguments!!.getString("contentType")!!, null)
        }
    }

}
